/*
 * Reads and writes rows of the User table, where the password column also serves as the lookup
 * key: getUserByPass finds a user by the password text, and update selects the rows to change by
 * the old password. Each method opens its own DBConn helper and closes the database before
 * returning. getUser maps a positioned cursor row to a User in DBConn.COLUMNS_USER order, and the
 * single-row lookups return null when nothing matches.
 */
package com.garbeZo.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garbeZo.database.DBConn;
import com.garbeZo.model.User;

import java.text.ParseException;
import java.util.ArrayList;

public class CtrUser {
	
	private static final String table = DBConn.TABLE_USER;
	private static final String[] fields = DBConn.COLUMNS_USER;
	
	/**
	 * Only the password is stored, so pergunta and resposta stay null; returns false when insert
	 * reports -1.
	 */
	public static boolean addUser ( User u, Context c ) {
		DBConn helper = new DBConn( c );
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put( fields[1], u.getPass() );
		long i = db.insert( table, null, values );
		db.close();
		return i != -1;
	}
	
	public static boolean update( User u, String new_pass, Context c ) {
		DBConn helper = new DBConn( c );
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put( fields[1], new_pass );
		// Every row whose pass equals u's password is rewritten, not only the row with u's id.
		long i = db.update( table, values, "pass = ?", new String[] {u.getPass()} );
		db.close();
		return i != -1;
	}
	
	private static User getUser( Cursor cursor, Context context ) {
		User user = new User();
		user.setId( cursor.getInt( 0 ) );
		user.setPass( cursor.getString( 1 ) );
		user.setPergunta( cursor.getString( 2 ) );
		user.setResposta( cursor.getString( 3 ) );
		return user;
	}
	
	/**
	 * Returns the first row whose pass matches exactly, or null when none does.
	 */
	public static User getUserByPass( Context context, String pass ) {
		DBConn helper = new DBConn( context );
		SQLiteDatabase db = helper.getWritableDatabase();
		User user = null;
		Cursor cursor = db.query( table, fields, "pass = ?", new String[] {pass},
								  null, null, null, null );
		if( cursor != null ) {
			cursor.moveToFirst();
			if( cursor.getCount() > 0 ) {
				user = getUser( cursor, context );
			}
		}
		cursor.close();
		db.close();
		return user;
	}
	
	/**
	 * Looks up by primary key and returns null when the id has no row; CtrEntry calls this once
	 * for every entry it reads.
	 */
	public static User getUserById( Context context, int idUser ) {
		DBConn helper = new DBConn( context );
		SQLiteDatabase db = helper.getWritableDatabase();
		User user = null;
		Cursor cursor = db.query( table, fields, "_id = ?", new String[] {String.valueOf( idUser )},
								  null, null, null, null );
		if( cursor != null ) {
			cursor.moveToFirst();
			if( cursor.getCount() > 0 ) {
				user = getUser( cursor, context );
			}
		}
		cursor.close();
		db.close();
		return user;
	}
	
	/**
	 * Reads all users in table order; an empty table yields an empty list because isAfterLast is
	 * true on a cursor with no rows.
	 */
	public static ArrayList<User> getAllUsers( Context context ) throws ParseException {
		ArrayList<User> list = new ArrayList<User>();
		DBConn helper = new DBConn( context );
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor query = db.query( table, fields, null, null, null, null, null, null );
		query.moveToFirst();
		while( !query.isAfterLast() ) {
			User user = getUser( query, context );
			list.add( user );
			query.moveToNext();
		}
		query.close();
		db.close();
		return list;
	}
	
}
