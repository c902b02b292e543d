/*
 * Creates six tables on first use and serves them through one shared handle, db, which open() must
 * set before any other call and close() clears again. Most public methods are thin wrappers over a
 * few private helpers: q binds every argument as text, str, num and has read the first cell of a
 * result with a fallback, lista turns giocatori rows into Giocatore objects, and classifica builds
 * the ranking queries. Players are linked across tables by idGazzetta, which valori, rosa and
 * formazioni hold as id_giocatore, while teams are linked by squadre._id. Export and import copy
 * the whole database file to and from external storage, closing the handle first.
 */
package it.prisavio.FantacalcioHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

/**
 * The app's SQLite store: real players (internal id = numeric idGazzetta), their values per
 * matchday, fantasy teams, rosters, lineups and the Serie A fixtures.
 */
public class MyDatabase extends SQLiteOpenHelper {

	/**
	 * Public column names of calendario, shared by the table definition and by every calendar
	 * query, so a rename here changes both.
	 */
	public static final String NUMERO_GIORNATA = "numero_giornata", SQUADRA_CASA = "squadra_casa", SQUADRA_OSPITE = "squadra_ospite";
	/**
	 * FV averages fantavoto over the alias x that classifica gives to valori, so it only works
	 * inside that query.
	 */
	private static final String NOME = "FantacalcioHelperDB", FV = "AVG(x.fantavoto)";
	/**
	 * The order is fixed: onCreate types the columns by index, and valori(v) stores v[i] in
	 * VALORI[i], so callers must pass all 21 values in exactly this order.
	 */
	private static final String[] VALORI = { "id_giocatore", "giornata", "presenze", "voto", "fantavoto", "golFatti", "golSubiti", "assist",
			"ammonizioni", "espulsioni", "rigoriParati", "rigoriSbagliati", "rigoriTirati", "autogol", "golVittoria", "golPareggio",
			"subentrato", "titolare", "piu25", "meno25", "casa" };
	/**
	 * Takes one parameter, the team id; rosa appends further conditions, and getSpesaMiaSquadra
	 * uses it as a subquery.
	 */
	private static final String ROSA = "SELECT g.* FROM rosa r JOIN giocatori g ON g.idGazzetta=r.id_giocatore WHERE r.id_squadra=?";

	private final Context context;
	/**
	 * Stays null until open() and again after close(); any query made meanwhile throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase db;

	public MyDatabase(Context c) {
		// Version 1 with no cursor factory; the file is created lazily by the first
		// getWritableDatabase call, which triggers onCreate.
		super(c, NOME, null, 1);
		context = c;
	}

	@Override
	public void onCreate(SQLiteDatabase d) {
		// The first two columns are written out so that the loop can start at index 2 and type the
		// rest: index 3 (voto) and 4 (fantavoto) become REAL, every other column INTEGER.
		String valori = "id_giocatore INTEGER, giornata INTEGER";
		for (int i = 2; i < VALORI.length; i++)
			valori += ", " + VALORI[i] + (i == 3 || i == 4 ? " REAL" : " INTEGER");
		d.execSQL("CREATE TABLE giocatori (idGazzetta INTEGER PRIMARY KEY, nome TEXT, idSquadra TEXT, ruolo TEXT, quotazione INTEGER, attivo TEXT)");
		// The composite key allows one row per player per matchday, which lets valori() replace
		// rather than duplicate.
		d.execSQL("CREATE TABLE valori (" + valori + ", PRIMARY KEY (id_giocatore, giornata))");
		d.execSQL("CREATE TABLE squadre (_id INTEGER PRIMARY KEY, nome_squadra TEXT, email_squadra TEXT, numero_telefono_squadra TEXT)");
		d.execSQL("CREATE TABLE rosa (_id INTEGER PRIMARY KEY, id_giocatore INTEGER, id_squadra INTEGER)");
		d.execSQL("CREATE TABLE formazioni (_id INTEGER PRIMARY KEY, id_giocatore INTEGER, giornata INTEGER, tipo TEXT, modulo TEXT, id_squadra INTEGER)");
		d.execSQL("CREATE TABLE calendario (_id INTEGER PRIMARY KEY, " + NUMERO_GIORNATA + " INTEGER, " + SQUADRA_CASA + " TEXT, " + SQUADRA_OSPITE + " TEXT)");
		// A new database holds the default team, which the application reads as the current one at start.
		d.insert("squadre", null, cv("nome_squadra", "Squadra1", "email_squadra", "", "numero_telefono_squadra", ""));
	}

	/**
	 * SQLiteOpenHelper calls this only when the constructor's version is higher than the stored
	 * one; with the version fixed at 1 it has nothing to do.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase d, int vecchia, int nuova) {
	}

	public void open() {
		// Must be called before any other method; after exportDatabase or importDatabase it has to
		// be called again, because both close the handle.
		db = getWritableDatabase();
	}

	@Override
	public void close() {
		// The base class closes the open database; clearing db afterwards makes isOpen report
		// false and keeps later calls from reaching a closed handle.
		super.close();
		db = null;
	}

	public boolean isOpen() {
		return db != null && db.isOpen();
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		// The guard makes a call with no open transaction harmless, so callers can use it in a
		// finally block even when beginTransaction failed first.
		if (db.inTransaction())
			db.endTransaction();
	}

	/**
	 * Each argument is bound through String.valueOf, so ints and Strings can be mixed; SQLite's
	 * column affinity still compares numeric text against INTEGER columns as numbers.
	 */
	private Cursor q(String sql, Object... a) {
		String[] s = new String[a.length];
		for (int i = 0; i < a.length; i++)
			s[i] = String.valueOf(a[i]);
		return db.rawQuery(sql, s);
	}

	/**
	 * Returns def when there is no row or the first cell is NULL, which is what MAX, SUM and AVG
	 * give over no rows. Float cells go through getDouble, so an average of 6 and 7 comes back as
	 * "6.5".
	 */
	private String str(String def, String sql, Object... a) {
		Cursor c = q(sql, a);
		try {
			if (!c.moveToFirst() || c.isNull(0))
				return def;
			// The type check keeps a REAL value in its full double form rather than in the
			// cursor's own text conversion.
			return c.getType(0) == Cursor.FIELD_TYPE_FLOAT ? String.valueOf(c.getDouble(0)) : c.getString(0);
		} finally {
			c.close();
		}
	}

	private int num(String sql, Object... a) {
		// Parses as double and truncates, so a SUM that came back as "12" gives 12 and an average
		// of "6.5" gives 6; no rows gives the fallback "0", so 0.
		return (int) Double.parseDouble(str("0", sql, a));
	}

	private boolean has(String sql, Object... a) {
		// True when the query yields at least one row whose first column is not NULL; the callers
		// select the constant 1 to test existence.
		return str(null, sql, a) != null;
	}

	private ArrayList<String> colonna(String sql, Object... a) {
		ArrayList<String> l = new ArrayList<String>();
		Cursor c = q(sql, a);
		while (c.moveToNext())
			l.add(c.getString(0));
		c.close();
		return l;
	}

	/**
	 * Columns are looked up by name, so any query passed here must return every giocatori column
	 * under its own name (g.* does); all values are read as strings.
	 */
	private ArrayList<Giocatore> lista(String sql, Object... a) {
		ArrayList<Giocatore> l = new ArrayList<Giocatore>();
		Cursor c = q(sql, a);
		while (c.moveToNext())
			l.add(new Giocatore(c.getString(c.getColumnIndex("idGazzetta")), c.getString(c.getColumnIndex("nome")),
					c.getString(c.getColumnIndex("idSquadra")), c.getString(c.getColumnIndex("ruolo")),
					c.getString(c.getColumnIndex("quotazione")), c.getString(c.getColumnIndex("attivo"))));
		c.close();
		return l;
	}

	/**
	 * Takes alternating key and value pairs and stores every value as text, except that null stays
	 * a real NULL; an odd count makes the last kv[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	private static ContentValues cv(Object... kv) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < kv.length; i += 2)
			v.put((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
		return v;
	}

	private static void copia(File da, File a) throws IOException {
		InputStream in = new FileInputStream(da);
		OutputStream out = new FileOutputStream(a);
		try {
			byte[] b = new byte[8192];
			// Copies until read returns -1 at end of file; the buffer size only affects speed.
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	private File backup() {
		// The single backup location, shared by export and import, inside a FantacalcioHelper
		// folder on external storage.
		return new File(Environment.getExternalStorageDirectory(), "FantacalcioHelper/FantacalcioHelperDB.crypt");
	}

	public void clearDatabase() {
		// Empties the player, value, team and lineup tables but keeps calendario; this also
		// removes the default team that onCreate inserted.
		for (String t : new String[] { "giocatori", "valori", "squadre", "rosa", "formazioni" })
			db.delete(t, null, null);
	}

	public boolean exportDatabase() throws IOException {
		File f = backup();
		// Creates the FantacalcioHelper folder if needed, since FileOutputStream cannot create
		// missing parent folders.
		f.getParentFile().mkdirs();
		// Closes first so that no open connection writes to the file while it is copied; the
		// caller must reopen before the next query.
		close();
		copia(context.getDatabasePath(NOME), f);
		return true;
	}

	public boolean importDatabase() throws IOException {
		File f = backup();
		// With no backup present the database is left untouched and still open.
		if (!f.exists())
			return false;
		close();
		// Overwrites the live database file with the backup; the next open() then reads the
		// imported data.
		copia(f, context.getDatabasePath(NOME));
		return true;
	}

	public int getUltimaGiornataScaricata() {
		String g = str(null, "SELECT MAX(giornata) FROM valori");
		// Three cases: the highest matchday that has values; 0 when players exist but no values
		// yet; -1 when even the player table is empty.
		return g != null ? Integer.parseInt(g) : has("SELECT 1 FROM giocatori") ? 0 : -1;
	}

	public Cursor fetchGiocatori() {
		return q("SELECT * FROM giocatori");
	}

	public Cursor getGiocatoreFromId(String id) {
		return q("SELECT * FROM giocatori WHERE idGazzetta=?", id);
	}

	public boolean giocatoreGiaInserito(String idGazzetta) {
		return has("SELECT 1 FROM giocatori WHERE idGazzetta=?", idGazzetta);
	}

	public void insertGiocatore(String idGazzetta, String nome, String squadra, String ruolo, String quotazione, String attivo) {
		// CONFLICT_IGNORE keeps an existing row with the same idGazzetta unchanged, so
		// re-inserting a known player does not overwrite its data.
		db.insertWithOnConflict("giocatori", null, cv("idGazzetta", idGazzetta, "nome", nome, "idSquadra", squadra, "ruolo", ruolo,
				"quotazione", quotazione, "attivo", attivo), SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void updateGiocatore(String idGazzetta, String squadra, String quotazione, String ruolo, String attivo) {
		// The player's name is left untouched here; only team, price, role and active flag change.
		db.update("giocatori", cv("idSquadra", squadra, "quotazione", quotazione, "ruolo", ruolo, "attivo", attivo), "idGazzetta=?",
				new String[] { idGazzetta });
	}

	/**
	 * Uses no table: the internal id is the idGazzetta as a number, so " 0042 " gives "42" and
	 * non-numeric text gives "-1".
	 */
	public String getIdGiocatoreFromIDGazzetta(String idGazzetta) {
		try {
			return String.valueOf(Long.parseLong(idGazzetta.trim()));
		} catch (NumberFormatException e) {
			return "-1";
		}
	}

	public int getIdGiocatoreFromGiocatore(String nome, String squadra, String ruolo) {
		// All three fields must match exactly; the first match wins, and "-1" comes back when none
		// exists.
		return Integer.parseInt(str("-1", "SELECT idGazzetta FROM giocatori WHERE nome=? AND idSquadra=? AND ruolo=?", nome, squadra, ruolo));
	}

	public String getQuotazioneFromIdGiocatore(String id) {
		return str("0", "SELECT quotazione FROM giocatori WHERE idGazzetta=?", id);
	}

	private ArrayList<Giocatore> casuali(String ruolo, int n) {
		// n goes straight into LIMIT, and RANDOM() ordering gives a different sample on each call;
		// fewer than n players of that role simply gives a shorter list.
		return lista("SELECT * FROM giocatori WHERE ruolo=? ORDER BY RANDOM() LIMIT " + n, ruolo);
	}

	public ArrayList<Giocatore> getPortieriRandom(int n) {
		return casuali("Portiere", n);
	}

	public ArrayList<Giocatore> getDifensoriRandom(int n) {
		return casuali("Difensore", n);
	}

	public ArrayList<Giocatore> getCentrocampistiRandom(int n) {
		return casuali("Centrocampista", n);
	}

	public ArrayList<Giocatore> getAttaccantiRandom(int n) {
		return casuali("Attaccante", n);
	}

	public ArrayList<Giocatore> fetchGiocatoriSenzaSquadra() {
		// A player counts as owned if any team's roster lists him, so the two lists split all
		// players between them.
		return lista("SELECT * FROM giocatori WHERE idGazzetta NOT IN (SELECT id_giocatore FROM rosa)");
	}

	public ArrayList<Giocatore> fetchGiocatoriConSquadra() {
		return lista("SELECT * FROM giocatori WHERE idGazzetta IN (SELECT id_giocatore FROM rosa)");
	}

	private void valori(String[] v) {
		ContentValues c = new ContentValues();
		for (int i = 0; i < VALORI.length; i++)
			c.put(VALORI[i], v[i]);
		// CONFLICT_REPLACE deletes any row with the same player and matchday before inserting, so
		// insert and update below both act as an upsert.
		db.insertWithOnConflict("valori", null, c, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void insertValoriGiocatoreAllaGiornata(String... v) {
		valori(v);
	}

	public void updateValoriGiocatoreAllaGiornata(String... v) {
		valori(v);
	}

	/**
	 * Both values are compared as text-bound parameters, so "5" and 5 both match matchday 5.
	 */
	public boolean giocatoreGiaInseritoInGiocatoreGiornata(String id, String giornata) {
		return has("SELECT 1 FROM valori WHERE id_giocatore=? AND giornata=?", id, giornata);
	}

	private String gio(String col, String id, Object giornata) {
		// col is concatenated into the SQL and must be a column name of valori; a missing row
		// reads as "0".
		return str("0", "SELECT " + col + " FROM valori WHERE id_giocatore=? AND giornata=?", id, giornata);
	}

	private int gioN(String col, String id, Object giornata) {
		// Goes through double because a REAL or averaged cell comes back with a decimal point,
		// which Integer.parseInt would reject.
		return (int) Double.parseDouble(gio(col, id, giornata));
	}

	public boolean haGiocato(String id, String giornata) {
		return gioN("presenze", id, giornata) > 0;
	}

	public boolean isGiocatoreSV(String id, int giornata) {
		// A player who appeared but has a voto of 0 is the case tested here; a missing row gives
		// false.
		return has("SELECT 1 FROM valori WHERE id_giocatore=? AND giornata=? AND presenze>0 AND voto=0", id, giornata);
	}

	public double getVotoGiornataFromIDGiocatore(String id, int giornata) {
		return Double.parseDouble(gio("voto", id, giornata));
	}

	public String getFantaVotoGiocatoreAllaGiornata(String id, String giornata) {
		// The round trip normalises the text, so a stored 6 comes back as "6.0" and a missing row
		// as "0.0".
		return String.valueOf(Double.parseDouble(gio("fantavoto", id, giornata)));
	}

	public int getPresenzeGiornataFromIDGiocatore(String id, int g) {
		return gioN("presenze", id, g);
	}

	public int getGolFattiGiornataFromIDGiocatore(String id, int g) {
		return gioN("golFatti", id, g);
	}

	public int getGolSubitiGiornataFromIDGiocatorea(String id, int g) {
		return gioN("golSubiti", id, g);
	}

	public int getAssistGiornataFromIDGiocatore(String id, int g) {
		return gioN("assist", id, g);
	}

	public int getAmmonizioniGiornataFromIDGiocatore(String id, int g) {
		return gioN("ammonizioni", id, g);
	}

	public int getEspulsioniGiornataFromIDGiocatore(String id, int g) {
		return gioN("espulsioni", id, g);
	}

	public int getRigoriParatiGiornataFromIDGiocatore(String id, int g) {
		return gioN("rigoriParati", id, g);
	}

	public int getRigoriTiratiGiornataFromIDGiocatore(String id, int g) {
		return gioN("rigoriTirati", id, g);
	}

	public int getRigoriSbagliatiGiornataFromIDGiocatore(String id, int g) {
		return gioN("rigoriSbagliati", id, g);
	}

	public int getAutogolGiornataFromIDGiocatore(String id, int g) {
		return gioN("autogol", id, g);
	}

	public int getGolVittoriaGiornataFromIDGiocatore(String id, int g) {
		return gioN("golVittoria", id, g);
	}

	public int getGolPareggioGiornataFromIDGiocatore(String id, int g) {
		return gioN("golPareggio", id, g);
	}

	public int getTitolareGiornataFromIDGiocatore(String id, int g) {
		return gioN("titolare", id, g);
	}

	public int getSubentratoGiornataFromIDGiocatore(String id, int g) {
		return gioN("subentrato", id, g);
	}

	public int getPiu25GiornataFromIDGiocatore(String id, int g) {
		return gioN("piu25", id, g);
	}

	public int getMeno25GiornataFromIDGiocatore(String id, int g) {
		return gioN("meno25", id, g);
	}

	public int getCasaGiornataFromIDGiocatore(String id, int g) {
		return gioN("casa", id, g);
	}

	public ArrayList<Integer> getGiornateInCuiIlGiocatoreHaGiocato(String id) {
		ArrayList<Integer> l = new ArrayList<Integer>();
		// Only matchdays with presenze > 0 are listed, in ascending order.
		for (String g : colonna("SELECT giornata FROM valori WHERE id_giocatore=? AND presenze>0 ORDER BY giornata", id))
			l.add(Integer.valueOf(g));
		return l;
	}

	private int tot(String col, String id) {
		// Sums over every matchday of the player, whether or not he played; no rows gives 0.
		return num("SELECT SUM(" + col + ") FROM valori WHERE id_giocatore=?", id);
	}

	private Double media(String col, String id) {
		// Averages only over matchdays he played, so non-played rows do not drag the mean down; no
		// such rows gives 0.0.
		return Double.valueOf(str("0", "SELECT AVG(" + col + ") FROM valori WHERE presenze>0 AND id_giocatore=?", id));
	}

	public int getPresenzeFromIDGiocatore(String id) {
		return tot("presenze", id);
	}

	public Double getMediaVotoFromIDGiocatore(String id) {
		return media("voto", id);
	}

	public Double getMediaFantaVotoFromIDGiocatore(String id) {
		return media("fantavoto", id);
	}

	public int getGolFattiFromIDGiocatore(String id) {
		return tot("golFatti", id);
	}

	public int getGolSubitiFromIDGiocatore(String id) {
		return tot("golSubiti", id);
	}

	public int getAssistFromIDGiocatore(String id) {
		return tot("assist", id);
	}

	public int getAmmonizioniFromIDGiocatore(String id) {
		return tot("ammonizioni", id);
	}

	public int getEspulsioniFromIDGiocatore(String id) {
		return tot("espulsioni", id);
	}

	public int getRigoriParatiFromIDGiocatore(String id) {
		return tot("rigoriParati", id);
	}

	public int getRigoriTiratiFromIDGiocatore(String id) {
		return tot("rigoriTirati", id);
	}

	public int getRigoriSbagliatiFromIDGiocatore(String id) {
		return tot("rigoriSbagliati", id);
	}

	public int getAutogolFromIDGiocatore(String id) {
		return tot("autogol", id);
	}

	public int getGolVittoriaFromIDGiocatore(String id) {
		return tot("golVittoria", id);
	}

	public int getGolPareggioFromIDGiocatore(String id) {
		return tot("golPareggio", id);
	}

	public int getTitolareFromIDGiocatore(String id) {
		return tot("titolare", id);
	}

	public int getSubentratoFromIDGiocatore(String id) {
		return tot("subentrato", id);
	}

	public int getPiu25FromIDGiocatore(String id) {
		return tot("piu25", id);
	}

	public int getMeno25FromIDGiocatore(String id) {
		return tot("meno25", id);
	}

	public int getCasaFromIDGiocatore(String id) {
		return tot("casa", id);
	}

	private ArrayList<Giocatore> classifica(String ruolo, String valore, Object giornata, boolean desc, int n) {
		// The presenze and optional matchday filters sit in the LEFT JOIN, not in WHERE, so
		// players without matching rows still appear with s NULL. "ORDER BY s IS NULL" puts those
		// last in either direction, and ties fall back to the name. Only lists of 10 add HAVING
		// s<>0, which drops both NULL and zero totals, so a top-scorer list skips players with no
		// goals.
		String sql = "SELECT g.*, " + valore + " AS s FROM giocatori g LEFT JOIN valori x ON x.id_giocatore=g.idGazzetta AND x.presenze>0"
				+ (giornata == null ? "" : " AND x.giornata=?") + " WHERE g.ruolo LIKE ? GROUP BY g.idGazzetta" + (n == 10 ? " HAVING s<>0" : "")
				+ " ORDER BY s IS NULL, s " + (desc ? "DESC" : "ASC") + ", g.nome LIMIT " + n;
		// Parameters follow the order of the placeholders: the matchday's ? comes before the
		// role's ? when present. A role of "%" matches every role through LIKE.
		return giornata == null ? lista(sql, ruolo) : lista(sql, giornata, ruolo);
	}

	private static Giocatore primo(ArrayList<Giocatore> l) {
		// An empty ranking, for example before any values are downloaded, returns a placeholder
		// with empty fields and "0" for price and active flag instead of failing.
		return l.isEmpty() ? new Giocatore("", "", "", "", "0", "0") : l.get(0);
	}

	public Giocatore getBestPortiereEver() {
		return primo(classifica("Portiere", FV, null, true, 1));
	}

	public ArrayList<Giocatore> get3BestDifensoriEver() {
		return classifica("Difensore", FV, null, true, 3);
	}

	public ArrayList<Giocatore> get4BestCentrocampistiEver() {
		return classifica("Centrocampista", FV, null, true, 4);
	}

	public ArrayList<Giocatore> get3BestAttaccantiEver() {
		return classifica("Attaccante", FV, null, true, 3);
	}

	public Giocatore getWorstPortiereEver() {
		return primo(classifica("Portiere", FV, null, false, 1));
	}

	public ArrayList<Giocatore> get3WorstDifensoriEver() {
		return classifica("Difensore", FV, null, false, 3);
	}

	public ArrayList<Giocatore> get4WorstCentrocampistiEver() {
		return classifica("Centrocampista", FV, null, false, 4);
	}

	public ArrayList<Giocatore> get3WorstAttaccantiEver() {
		return classifica("Attaccante", FV, null, false, 3);
	}

	public ArrayList<Giocatore> get10MarcatoriEver() {
		// Marcatori sums golFatti across all roles, best first; with HAVING, players with no goals
		// are left out, so fewer than 10 may come back.
		return classifica("%", "SUM(x.golFatti)", null, true, 10);
	}

	public ArrayList<Giocatore> get10AssistManEver() {
		return classifica("%", "SUM(x.assist)", null, true, 10);
	}

	public ArrayList<Giocatore> get10PiuAmmonitiEver() {
		return classifica("%", "SUM(x.ammonizioni)", null, true, 10);
	}

	public ArrayList<Giocatore> get10PiuEspulsiEver() {
		return classifica("%", "SUM(x.espulsioni)", null, true, 10);
	}

	public ArrayList<Giocatore> get10BestPortieriEver() {
		return classifica("Portiere", FV, null, true, 10);
	}

	public ArrayList<Giocatore> get10WorstPortieriEver() {
		return classifica("Portiere", FV, null, false, 10);
	}

	public ArrayList<Giocatore> get10TopDifensoriEver() {
		return classifica("Difensore", FV, null, true, 10);
	}

	public ArrayList<Giocatore> get10WorstDifensoriEver() {
		return classifica("Difensore", FV, null, false, 10);
	}

	public ArrayList<Giocatore> get10TopCentrocampistiEver() {
		return classifica("Centrocampista", FV, null, true, 10);
	}

	public ArrayList<Giocatore> get10WorstCentrocampistiEver() {
		return classifica("Centrocampista", FV, null, false, 10);
	}

	public ArrayList<Giocatore> get10TopAttaccantiEver() {
		return classifica("Attaccante", FV, null, true, 10);
	}

	public ArrayList<Giocatore> get10WorstAttaccantiEver() {
		return classifica("Attaccante", FV, null, false, 10);
	}

	public Giocatore getBestPortiereGiornata(int g) {
		return primo(classifica("Portiere", FV, g, true, 1));
	}

	public ArrayList<Giocatore> get3BestDifensoriGiornata(int g) {
		return classifica("Difensore", FV, g, true, 3);
	}

	public ArrayList<Giocatore> get4BestCentrocampistiGiornata(int g) {
		return classifica("Centrocampista", FV, g, true, 4);
	}

	public ArrayList<Giocatore> get3BestAttaccantiGiornata(int g) {
		return classifica("Attaccante", FV, g, true, 3);
	}

	public Giocatore getWorstPortiereGiornata(int g) {
		return primo(classifica("Portiere", FV, g, false, 1));
	}

	public ArrayList<Giocatore> get3WorstDifensoriGiornata(int g) {
		return classifica("Difensore", FV, g, false, 3);
	}

	public ArrayList<Giocatore> get4WorstCentrocampistiGiornata(int g) {
		return classifica("Centrocampista", FV, g, false, 4);
	}

	public ArrayList<Giocatore> get3WorstAttaccantiGiornata(int g) {
		return classifica("Attaccante", FV, g, false, 3);
	}

	public ArrayList<Giocatore> get10MarcatoriGiornata(String g) {
		// The matchday arrives as a String here; q binds it as text either way, so it behaves like
		// the int overloads.
		return classifica("%", "SUM(x.golFatti)", g, true, 10);
	}

	public ArrayList<Giocatore> get10AssistManGiornata(int g) {
		return classifica("%", "SUM(x.assist)", g, true, 10);
	}

	public ArrayList<Giocatore> get10PiuAmmonitiGiornata(String g) {
		return classifica("%", "SUM(x.ammonizioni)", g, true, 10);
	}

	public ArrayList<Giocatore> get10PiuEspulsioniGiornata(String g) {
		return classifica("%", "SUM(x.espulsioni)", g, true, 10);
	}

	public ArrayList<Giocatore> get10BestPortieriGiornata(int g) {
		return classifica("Portiere", FV, g, true, 10);
	}

	public ArrayList<Giocatore> get10WorstPortieriGiornata(int g) {
		return classifica("Portiere", FV, g, false, 10);
	}

	public ArrayList<Giocatore> get10TopDifensoriGiornata(int g) {
		return classifica("Difensore", FV, g, true, 10);
	}

	public ArrayList<Giocatore> get10WorstDifensoriGiornata(int g) {
		return classifica("Difensore", FV, g, false, 10);
	}

	public ArrayList<Giocatore> get10TopCentrocampistiGiornata(int g) {
		return classifica("Centrocampista", FV, g, true, 10);
	}

	public ArrayList<Giocatore> get10WorstCentrocampistiGiornata(int g) {
		return classifica("Centrocampista", FV, g, false, 10);
	}

	public ArrayList<Giocatore> get10TopAttaccantiGiornata(int g) {
		return classifica("Attaccante", FV, g, true, 10);
	}

	public ArrayList<Giocatore> get10WorstAttaccantiGiornata(int g) {
		return classifica("Attaccante", FV, g, false, 10);
	}

	public int getNumeroSquadre() {
		return num("SELECT COUNT(*) FROM squadre");
	}

	public void insertSquadra(String nome, String email, String telefono) {
		db.insert("squadre", null, cv("nome_squadra", nome, "email_squadra", email, "numero_telefono_squadra", telefono));
	}

	public void insertNuovaSquadra(String nome, String email, String telefono) {
		insertSquadra(nome, email, telefono);
	}

	public boolean isSquadraEsistente(String nome) {
		return has("SELECT 1 FROM squadre WHERE nome_squadra=?", nome);
	}

	public void updateSquadra(String id, String nome, String email, String telefono) {
		// Overwrites all three fields at once, so callers must pass the current values of any they
		// do not mean to change.
		db.update("squadre", cv("nome_squadra", nome, "email_squadra", email, "numero_telefono_squadra", telefono), "_id=?", new String[] { id });
	}

	public void deleteSquadra(String id) {
		// Removing a team also removes its roster rows and lineups, so no rosa or formazioni row
		// is left pointing at a missing team.
		db.delete("squadre", "_id=?", new String[] { id });
		deleteTabellaMiaSquadra(id);
		deleteFormazioni(id);
	}

	public void deleteTutteLeSquadre() {
		// Unlike deleteSquadra, this wipes the tables outright and leaves no default team behind.
		for (String t : new String[] { "squadre", "rosa", "formazioni" })
			db.delete(t, null, null);
	}

	public Cursor fetchSquadre() {
		return q("SELECT * FROM squadre ORDER BY _id");
	}

	public int getIdSquadra() {
		// The current team is the one with the lowest _id; with no team at all the fallback "1" is
		// returned.
		return Integer.parseInt(str("1", "SELECT MIN(_id) FROM squadre"));
	}

	public String getIdSquadraFromNomeSquadra(String nome) {
		return str("-1", "SELECT _id FROM squadre WHERE nome_squadra=?", nome);
	}

	private String squadra(String col, String id) {
		return str("", "SELECT " + col + " FROM squadre WHERE _id=?", id);
	}

	public String getNomeSquadraFromIDSquadra(String id) {
		return squadra("nome_squadra", id);
	}

	public String getEmailSquadra(String id) {
		return squadra("email_squadra", id);
	}

	public String getCellulareSquadra(String id) {
		return squadra("numero_telefono_squadra", id);
	}

	public Cursor fetchMiaSquadra(int idSquadra) {
		return q("SELECT * FROM rosa WHERE id_squadra=? ORDER BY _id", idSquadra);
	}

	public void insertGiocatoreInMiaSquadra(String nome, String squadra, String ruolo, int idSquadra) {
		// The player id is looked up by name, team and role, and stored as -1 when no player
		// matches; duplicates are not checked here, giocatoreGiaPresente serves that.
		db.insert("rosa", null, cv("id_giocatore", getIdGiocatoreFromGiocatore(nome, squadra, ruolo), "id_squadra", idSquadra));
	}

	public void deleteGiocatoreFromMiaSquadra(String id, int idSquadra) {
		db.delete("rosa", "id_giocatore=? AND id_squadra=?", new String[] { id, String.valueOf(idSquadra) });
	}

	public void deleteTabellaMiaSquadra(String idSquadra) {
		db.delete("rosa", "id_squadra=?", new String[] { idSquadra });
	}

	public boolean giocatoreGiaPresente(String id, String idSquadra) {
		return has("SELECT 1 FROM rosa WHERE id_giocatore=? AND id_squadra=?", id, idSquadra);
	}

	public int getIdGiocatoreMiaSquadraFromNomeGiocatore(String nome, String idSquadra) {
		// Returns the roster row's own _id, not the player id, for the first player with that name
		// in the team.
		return Integer.parseInt(str("-1", "SELECT r._id FROM rosa r JOIN giocatori g ON g.idGazzetta=r.id_giocatore WHERE g.nome=? AND r.id_squadra=?", nome, idSquadra));
	}

	private ArrayList<Giocatore> rosa(String idSquadra, String confronto, String ruolo) {
		// confronto is either LIKE or NOT LIKE and is concatenated into the SQL; ordering by r._id
		// keeps the order in which players were added. SQLite's LIKE ignores ASCII case.
		return lista(ROSA + " AND g.ruolo " + confronto + " ? ORDER BY r._id", idSquadra, ruolo);
	}

	public int getNumeroPortieriMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Portiere").size();
	}

	public int getNumeroDifensoriMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Difensore").size();
	}

	public int getNumeroCentrocampistiMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Centrocampista").size();
	}

	public int getNumeroAttaccantiMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Attaccante").size();
	}

	public int getSpesaMiaSquadra(String idSquadra) {
		// Sums the price of every player in the roster; an empty roster gives 0.
		return num("SELECT SUM(quotazione) FROM (" + ROSA + ")", idSquadra);
	}

	public ArrayList<Giocatore> getPortieriFromMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Portiere");
	}

	public ArrayList<Giocatore> getDifensoriFromMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Difensore");
	}

	public ArrayList<Giocatore> getCentrocampistiFromMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Centrocampista");
	}

	public ArrayList<Giocatore> getAttaccantiFromMiaSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "Attaccante");
	}

	public ArrayList<Giocatore> getGiocatoriFromMiaSquadraSenzaPortieri(String idSquadra) {
		return rosa(idSquadra, "NOT LIKE", "Portiere");
	}

	public ArrayList<Giocatore> getRosaFromIdSquadra(String idSquadra) {
		return rosa(idSquadra, "LIKE", "%");
	}

	public void insertGiocatoreMiaSquadraInFormazione(Giocatore g, String giornata, String tipo, String modulo, int idSquadra) {
		// Stores the player id found by name, team and role, as insertGiocatoreInMiaSquadra does;
		// every row of one lineup repeats the same modulo.
		db.insert("formazioni", null, cv("id_giocatore", getIdGiocatoreFromGiocatore(g.getNome(), g.getSquadra(), g.getRuolo()),
				"giornata", giornata, "tipo", tipo, "modulo", modulo, "id_squadra", idSquadra));
	}

	public boolean formazioneGiaInseritaAllaGiornata(int giornata, String idSquadra) {
		return has("SELECT 1 FROM formazioni WHERE giornata=? AND id_squadra=?", giornata, idSquadra);
	}

	private ArrayList<Giocatore> formazione(int giornata, String idSquadra, String tipo) {
		// tipo goes through LIKE, so "%" returns starters and bench together, in insertion order.
		return lista("SELECT g.* FROM formazioni f JOIN giocatori g ON g.idGazzetta=f.id_giocatore"
				+ " WHERE f.giornata=? AND f.id_squadra=? AND f.tipo LIKE ? ORDER BY f._id", giornata, idSquadra, tipo);
	}

	public ArrayList<Giocatore> getFormazioneAllaGiornata(int giornata, String idSquadra) {
		return formazione(giornata, idSquadra, "%");
	}

	public ArrayList<Giocatore> getTitolariAllaGiornata(int giornata, String idSquadra) {
		return formazione(giornata, idSquadra, "Titolare");
	}

	public ArrayList<Giocatore> getPanchinaAllaGiornata(int giornata, String idSquadra) {
		return formazione(giornata, idSquadra, "Panchina");
	}

	public String getModuloMiaFormazioneAllaGiornata(int giornata, String idSquadra) {
		// Reads the modulo from the first inserted row of that lineup; with no lineup it returns
		// "".
		return str("", "SELECT modulo FROM formazioni WHERE giornata=? AND id_squadra=? ORDER BY _id LIMIT 1", giornata, idSquadra);
	}

	public int getUltimaGiornataInCuiHoInseritoLaFormazione(String idSquadra) {
		// Returns 0 when the team has no lineup yet.
		return num("SELECT MAX(giornata) FROM formazioni WHERE id_squadra=?", idSquadra);
	}

	public ArrayList<String> getFormazioniInserite(String idSquadra) {
		return colonna("SELECT DISTINCT giornata FROM formazioni WHERE id_squadra=? ORDER BY giornata", idSquadra);
	}

	public void eliminoFormazioneAllaGiornata(String giornata, String idSquadra) {
		db.delete("formazioni", "giornata=? AND id_squadra=?", new String[] { giornata, idSquadra });
	}

	public void deleteFormazioneAllaGiornata(int giornata, String idSquadra) {
		eliminoFormazioneAllaGiornata(String.valueOf(giornata), idSquadra);
	}

	public void deleteFormazioni(String idSquadra) {
		db.delete("formazioni", "id_squadra=?", new String[] { idSquadra });
	}

	public Cursor fetchGiornate() {
		return q("SELECT * FROM calendario ORDER BY " + NUMERO_GIORNATA + ", _id");
	}

	public void delete_Calendario() {
		db.delete("calendario", null, null);
	}

	public void inserisciGiornateCampionato() {
		// One transaction makes the 380 inserts a single commit, which is much faster than one
		// commit per row.
		db.beginTransaction();
		for (int r = 0; r < 19; r++)
			for (int i = 0; i < 10; i++) {
				// A round-robin for 20 teams: team 19 stays fixed, and in round r it meets team r,
				// while pairs (r+i) and (r-i) mod 19 play the other nine matches. For r = 0 this
				// gives 19–0, 1–18, 2–17 up to 9–10.
				String casa = CustomTabActivity.getSquadraFromNumber(i == 0 ? 19 : (r + i) % 19);
				String ospite = CustomTabActivity.getSquadraFromNumber((r + 19 - i) % 19);
				db.insert("calendario", null, cv(NUMERO_GIORNATA, r + 1, SQUADRA_CASA, casa, SQUADRA_OSPITE, ospite));
				// Each match of round r + 1 is repeated in round r + 20 with home and away
				// swapped, so rounds 20 to 38 form the return half.
				db.insert("calendario", null, cv(NUMERO_GIORNATA, r + 20, SQUADRA_CASA, ospite, SQUADRA_OSPITE, casa));
			}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public boolean giocaInCasa(String squadra, int giornata) {
		// LIKE makes the team name match regardless of ASCII case.
		return has("SELECT 1 FROM calendario WHERE " + NUMERO_GIORNATA + "=? AND " + SQUADRA_CASA + " LIKE ?", giornata, squadra);
	}

	public String getAvversaria(String squadra, int giornata) {
		// The CASE returns the other side of the single match in which the team plays that
		// matchday; the four parameters follow the order of the placeholders, and "" comes back
		// when no match is found.
		return str("", "SELECT CASE WHEN " + SQUADRA_CASA + " LIKE ? THEN " + SQUADRA_OSPITE + " ELSE " + SQUADRA_CASA + " END FROM calendario WHERE "
				+ NUMERO_GIORNATA + "=? AND (" + SQUADRA_CASA + " LIKE ? OR " + SQUADRA_OSPITE + " LIKE ?)", squadra, giornata, squadra, squadra);
	}
}
