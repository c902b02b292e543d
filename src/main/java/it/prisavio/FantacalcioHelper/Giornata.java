/*
 * Holds one fixture row of a giornata: its number, the home and away team names, and a drawable
 * resource id for each team. The ids are resolved from the names through
 * CustomTabActivity.getResourceSquadrafromNomeSquadra at construction. is_Titolo marks an instance
 * used as a heading row rather than a match.
 */
package it.prisavio.FantacalcioHelper;

public class Giornata {
	private String numero_Giornata;
	private String nome_Squadra_Casa;
	private String nome_Squadra_Trasferta;
	/**
	 * Resource ids are fixed at construction. setNomeSquadraCasa and setNomeSquadraTrasferta do
	 * not refresh them, so changing a name also needs the matching setResource...FromNomeSquadra
	 * call.
	 */
	private int squadra_Casa_Res;
	private int squadra_Trasferta_Res;
	public boolean is_Titolo = false;

	public Giornata(String numero_Giornata, String nome_Squadra_Casa,
			String nome_Squadra_Trasferta) {
		this.numero_Giornata = numero_Giornata;
		this.nome_Squadra_Casa = nome_Squadra_Casa;
		this.squadra_Casa_Res = CustomTabActivity
				.getResourceSquadrafromNomeSquadra(nome_Squadra_Casa);

		this.nome_Squadra_Trasferta = nome_Squadra_Trasferta;
		this.squadra_Trasferta_Res = CustomTabActivity
				.getResourceSquadrafromNomeSquadra(nome_Squadra_Trasferta);
	}

	public String getNumeroGiornata() {
		return this.numero_Giornata;
	}

	public void setNumeroGiornata(String numero_Giornata) {
		this.numero_Giornata = numero_Giornata;
	}

	public String getNomeSquadraCasa() {
		return this.nome_Squadra_Casa;
	}

	public void setNomeSquadraCasa(String nome_Squadra_Casa) {
		this.nome_Squadra_Casa = nome_Squadra_Casa;
	}

	public String getNomeSquadraTrasferta() {
		return this.nome_Squadra_Trasferta;
	}

	public void setNomeSquadraTrasferta(String nome_Squadra_Trasferta) {
		this.nome_Squadra_Trasferta = nome_Squadra_Trasferta;
	}
	
	public int getSquadraCasaRes() {
		return this.squadra_Casa_Res;
	}

	/**
	 * The name passed here is only used for the lookup and is not stored, so it can differ from
	 * nome_Squadra_Casa.
	 */
	public void setResourceSquadraCasaFromNomeSquadra(String nome_Squadra_Casa) {
		this.squadra_Casa_Res = CustomTabActivity
				.getResourceSquadrafromNomeSquadra(nome_Squadra_Casa);
	}
	
	public int getSquadraTrasfertaRes() {
		return this.squadra_Trasferta_Res;
	}

	public void setResourceSquadraTrasfertaFromNomeSquadra(String nome_Squadra_Trasferta) {
		this.squadra_Trasferta_Res = CustomTabActivity
				.getResourceSquadrafromNomeSquadra(nome_Squadra_Trasferta);
	}
}
