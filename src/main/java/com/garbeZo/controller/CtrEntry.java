/*
 * Stores and reads diary entries for the user returned by App.getUser(), opening a new DBConn
 * helper on each call and closing the database before the method returns. add turns the entry date
 * into text with Converter, then uses a getEntryByDate lookup to choose between insert and update,
 * so the Data text acts as a per-user key. getEntry turns a cursor row, positioned by
 * getEntryByDate or getAllEntries, into an Entry and loads its user through CtrUser. Cursor column
 * positions follow the DBConn.COLUMNS_ENTRY order.
 */
package com.garbeZo.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garbeZo.database.DBConn;
import com.garbeZo.model.Entry;
import com.garbeZo.utils.App;
import com.garbeZo.utils.Converter;

import java.text.ParseException;
import java.util.ArrayList;

public class CtrEntry {
	
	private static final String table = DBConn.TABLE_ENTRY;
	/**
	 * Indexes into this array must match DBConn.COLUMNS_ENTRY (0 _id, 1 idUser, 2 Titulo, 3 Data,
	 * 4 Mensagem), and getEntry reads cursor columns by the same positions.
	 */
	private static final String[] fields = DBConn.COLUMNS_ENTRY;
	
	public static void add( Entry e, Context c ) {
		String idUser = String.valueOf(e.getUser().getId());
		String data = Converter.fromDateToString(e.getData());
		DBConn helper = new DBConn( c );
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put( fields[1], idUser );
		values.put( fields[2], e.getTitulo() );
		values.put( fields[3], data );
		values.put( fields[4], e.getMensagem() );
		// One entry per user and date: insert if none exists yet, otherwise overwrite it
		Entry ent = getEntryByDate( c, data );
		// getEntryByDate returns a blank Entry when no row matches, so a null date means nothing
		// is stored yet; that lookup filters by App.getUser()'s id, while the stored idUser comes
		// from e.getUser().
		if( ent.getData() == null ) {
			db.insert( table, null, values );
		} else {
			db.update(table, values, "idUser = ? and Data = ?", new String[] {idUser, data});
		}
		db.close();
	}
	
	/**
	 * date is compared as text against Data, so it must be in the exact form
	 * Converter.fromDateToString produces.
	 */
	public static void remove( Context context, String date ) {
		Integer id = App.getUser().getId();
		DBConn helper = new DBConn( context );
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete( table, "idUser = ? and Data = ?", new String[] {id.toString(), date} );
		db.close();
	}
	
	private static Entry getEntry( Context context, Cursor cursor ) throws ParseException {
		Entry entry = new Entry();
		entry.setId( cursor.getInt( 0 ) );
		entry.setUser( CtrUser.getUserById( context, cursor.getInt( 1 ) ) );
		entry.setTitulo( cursor.getString( 2 ) );
		entry.setData( Converter.fromStringToDate( cursor.getString( 3 ) ) );
		entry.setMensagem( cursor.getString( 4 ) );
		return entry;
	}
	
	/**
	 * Returns an empty Entry (getData() null) rather than null when no row matches or the stored
	 * date fails to parse; only the first matching row is read.
	 */
	public static Entry getEntryByDate( Context c, String date ) {
		DBConn helper = new DBConn( c );
		SQLiteDatabase db = helper.getWritableDatabase();
		Entry entry = new Entry();
		Integer id = App.getUser().getId();
		Cursor cursor = db.query( table, fields, "idUser = ? and Data = ?", new String[] {id.toString(), date},
								  null, null, null, null );
		if( cursor != null ) {
			cursor.moveToFirst();
			if( cursor.getCount() > 0 ) {
				try{
					entry = getEntry( c, cursor );
				} catch ( ParseException e ) {
				}
			}
		}
		cursor.close();
		db.close();
		return entry;
	}
	
	/**
	 * Rows come newest first by the text ordering of Data; a ParseException from any row ends the
	 * call with no list returned.
	 */
	public static ArrayList<Entry> getAllEntries( Context context ) throws ParseException {
		ArrayList<Entry> list = new ArrayList<Entry>();
		DBConn helper = new DBConn( context );
		SQLiteDatabase db = helper.getWritableDatabase();
		Integer id = App.getUser().getId();
		Cursor query = db.query( table, fields, "idUser = " + id.toString(), null, null, null,
								 "Data DESC", null );
		// On an empty result isAfterLast is already true, so the loop body never runs and an empty
		// list is returned.
		query.moveToFirst();
		while( !query.isAfterLast() ) {
			Entry entry = getEntry( context, query );
			list.add( entry );
			query.moveToNext();
		}
		query.close();
		db.close();
		return list;
	}
	
}
