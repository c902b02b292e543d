/*
 * Plain holder for one team's data: name, email, phone, the four per-role counts and the team
 * value. Every field is kept as a String, with no parsing or checks. The constructor sets all of
 * them, and only the name can be changed afterwards.
 */
package it.prisavio.FantacalcioHelper;

public class Squadra {
	
	private String nomeSquadra;
	private String email;
	private String telefono;
	
	private String numeroPortieri;
	private String numeroDifensori;
	private String numeroCentrocampisti;
	private String numeroAttaccanti;
	private String valoreSquadra;
	
	/**
	 * A public flag that starts false; nothing in this class reads or sets it.
	 */
	public boolean isRisultato = false;
	
	//COSTRUTTORE SQUADRA
	public Squadra(String nomeSquadra, String email, String telefono, String numPort, String numDif, String numCentr, String numAtt, String valoreSquadra){
		
		this.nomeSquadra = nomeSquadra;
		this.email = email;
		this.telefono = telefono;
		
		this.numeroPortieri = numPort;
		this.numeroDifensori = numDif;
		this.numeroCentrocampisti = numCentr;
		this.numeroAttaccanti = numAtt;
		this.valoreSquadra = valoreSquadra;
	}
	
	//GETTER E SETTER
	public String getNomeSquadra() {
        return nomeSquadra;
    }
	
	public String getEmail() {
		return email;
	}
	
	public String getNumeroDiTelefono() {
        return telefono;
    }
	
    /**
     * The only setter; every other field is fixed once the object is built.
     */
    public void setNomeSquadra( String nomeSquadra ) {
        this.nomeSquadra = nomeSquadra;
    }
    
    public String getNumeroPortieri(){
    	return numeroPortieri;
    }
    
    public String getNumeroDifensori(){
    	return numeroDifensori;
    }
    
    public String getNumeroCentrocampisti(){
    	return numeroCentrocampisti;
    }
    
    public String getNumeroAttaccanti(){    	
    	return numeroAttaccanti;
    }
    
    public String getValoreSquadra(){
    	return valoreSquadra;
    }
}
