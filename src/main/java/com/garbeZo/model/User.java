/*
 * Plain data holder for a user: a numeric id, a password, and a question and answer pair, stored
 * as given with no checks.
 */
package com.garbeZo.model;

public class User {
	
	private int id;
	private String pass;
	private String pergunta;
	private String resposta;
	
	public int getId() {
		return id;
	}
	
	public void setId( int id ) {
		this.id = id;
	}
	
	public String getPass() {
		return pass;
	}
	
	public void setPass( String pass ) {
		this.pass = pass;
	}
	
	public void setPergunta( String pergunta ) {
		this.pergunta = pergunta;
	}
	
	public void setResposta( String resposta ) {
		this.resposta = resposta;
	}
	
}
