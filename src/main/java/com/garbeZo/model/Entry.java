/*
 * Plain data holder for one diary entry: the owning user, a title, a date and a message text, each
 * stored exactly as given by its setter with no checks.
 */
package com.garbeZo.model;

import java.util.Date;

public class Entry {
	
	private int id;
	private User user;
	private String titulo;
	/**
	 * Callers compare only the calendar day, round-tripping it through Converter's yyyy-MM-dd
	 * form.
	 */
	private Date data;
	private String mensagem;
	
	public void setId( int id ) {
		this.id = id;
	}
	
	public User getUser() {
		return user;
	}
	
	public void setUser( User user ) {
		this.user = user;
	}
	
	public String getTitulo() {
		return titulo;
	}
	
	public void setTitulo( String titulo ) {
		this.titulo = titulo;
	}
	
	public Date getData() {
		return data;
	}
	
	public void setData( Date data ) {
		this.data = data;
	}
	
	public String getMensagem() {
		return mensagem;
	}
	
	public void setMensagem( String mensagem ) {
		this.mensagem = mensagem;
	}
	
}
