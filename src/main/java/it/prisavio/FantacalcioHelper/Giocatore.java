/*
 * Holds one player's data as a Serializable value (name, role, quotazione, team, an id and an
 * active marker) plus public flags that callers also set directly. The team is kept both as a name
 * and as a resource id looked up through CustomTabActivity; the constructor fills both, but later
 * setters change only one of them.
 */
package it.prisavio.FantacalcioHelper;

import java.io.Serializable;

public class Giocatore implements Serializable {
	private String nome;
	private String ruolo;
	private String quotazione;
	private int squadraRes;
	private String nomequadra;
	private String attivo;
	public String nomeSquadraCasa;
	public String nomeSquadraTrasferta;
	private String id_gazzetta;
	/**
	 * Defaults: a new player counts as having played, and every other flag starts false.
	 */
	public boolean haGiocato = true;
	public boolean subentrato = false;
	public boolean isBonus = false;
	public boolean isTotale = false;
	public boolean isModificatoreDifesaUfficiale = false;
	public boolean isCapitano = false;
	public boolean isRetiSegnate = false;

	/**
	 * Argument order is id, name, team, role, quotazione, active; the team resource id is computed
	 * here from squadra.
	 */
	public Giocatore(String id_requested, String nome, String squadra, String ruolo, String quotazione, String active) {
		id_gazzetta = id_requested;
		this.nome = nome;
		nomequadra=squadra;
		squadraRes = CustomTabActivity.getResourceSquadrafromNomeSquadra(squadra);
		this.ruolo = ruolo;
		this.quotazione = quotazione;
		attivo=active;
	}

	/**
	 * getIdGazzetta and getId_gazzetta read and write the same field, so either pair can be used.
	 */
	public String getIdGazzetta() {
		return id_gazzetta;
	}

	public void setIdGazzetta(String idGazzetta) {
		id_gazzetta = idGazzetta;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getSquadraRes() {
		return squadraRes;
	}

	/**
	 * Recomputes only the resource id; the stored team name is left unchanged.
	 */
	public void setResourceSquadraFromNomeSquadra(String nomesquadra) {
		squadraRes = CustomTabActivity.getResourceSquadrafromNomeSquadra(nomesquadra);
	}

	public String getRuolo() {
		return ruolo;
	}

	public void setRuolo(String ruolo) {
		this.ruolo = ruolo;
	}

	public String getQuotazione() {
		return quotazione;
	}

	public void setQuotazione(String quotazione) {
		this.quotazione = quotazione;
	}

	public String getSquadra() {
		return nomequadra;
	}

	/**
	 * Changes only the name; call setResourceSquadraFromNomeSquadra as well if the resource id
	 * must match.
	 */
	public void setSquadra(String squadra) {
		this.nomequadra = squadra;
	}

	public String getAttivo() {
		return attivo;
	}

	public void setAttivo(String attivo) {
		this.attivo = attivo;
	}

	public String getId_gazzetta() {
		return id_gazzetta;
	}

	public void setId_gazzetta(String id_gazzetta) {
		this.id_gazzetta = id_gazzetta;
	}

	/**
	 * Same field as getSquadra and setSquadra.
	 */
	public String getNomequadra() {
		return nomequadra;
	}

	public void setNomequadra(String nomequadra) {
		this.nomequadra = nomequadra;
	}

	public boolean isHaGiocato() {
		return haGiocato;
	}

	public void setHaGiocato(boolean haGiocato) {
		this.haGiocato = haGiocato;
	}

	public boolean isSubentrato() {
		return subentrato;
	}

	public void setSubentrato(boolean subentrato) {
		this.subentrato = subentrato;
	}

	public boolean isBonus() {
		return isBonus;
	}

	public void setBonus(boolean isBonus) {
		this.isBonus = isBonus;
	}

	public boolean isTotale() {
		return isTotale;
	}

	public void setTotale(boolean isTotale) {
		this.isTotale = isTotale;
	}

	public boolean isModificatoreDifesaUfficiale() {
		return isModificatoreDifesaUfficiale;
	}

	public void setModificatoreDifesaUfficiale(boolean isModificatoreDifesaUfficiale) {
		this.isModificatoreDifesaUfficiale = isModificatoreDifesaUfficiale;
	}

	public boolean isCapitano() {
		return isCapitano;
	}

	public void setCapitano(boolean isCapitano) {
		this.isCapitano = isCapitano;
	}

	public boolean isRetiSegnate() {
		return isRetiSegnate;
	}

	public void setRetiSegnate(boolean isRetiSegnate) {
		this.isRetiSegnate = isRetiSegnate;
	}

	public String getNomeSquadraCasa() {
		return nomeSquadraCasa;
	}

	public void setNomeSquadraCasa(String nomeSquadraCasa) {
		this.nomeSquadraCasa = nomeSquadraCasa;
	}

	public String getNomeSquadraTrasferta() {
		return nomeSquadraTrasferta;
	}

	public void setNomeSquadraTrasferta(String nomeSquadraTrasferta) {
		this.nomeSquadraTrasferta = nomeSquadraTrasferta;
	}

	/**
	 * Sets the id directly with no lookup, so it may disagree with the stored team name.
	 */
	public void setSquadraRes(int squadraRes) {
		this.squadraRes = squadraRes;
	}
}
