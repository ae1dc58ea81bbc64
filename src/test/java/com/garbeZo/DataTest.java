/*
 * Robolectric tests for the data layer: users and entries are added through the controllers on the
 * application Context, then lookups by date, ordering and removal are checked, each scoped to
 * whichever user App currently holds. The After hook clears the logged-in user and the update
 * flag, since both are static and would otherwise leak into the next test.
 */
package com.garbeZo;

import static org.junit.Assert.*;

import android.content.Context;

import com.garbeZo.controller.CtrEntry;
import com.garbeZo.controller.CtrUser;
import com.garbeZo.database.DBConn;
import com.garbeZo.model.Entry;
import com.garbeZo.model.User;
import com.garbeZo.utils.App;
import com.garbeZo.utils.Configuration;
import com.garbeZo.utils.Converter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith( RobolectricTestRunner.class )
public class DataTest {
	
	private final Context c = RuntimeEnvironment.getApplication();
	
	@After
	public void reset() {
		App.setUser( null );
		Configuration.updateDatabase = false;
	}
	
	/**
	 * Saves a user with this password, then logs in as the copy fetched back by password, so the
	 * returned user carries its stored id.
	 */
	private User login( String pass ) {
		User u = new User();
		u.setPass( pass );
		CtrUser.addUser( u, c );
		App.setUser( CtrUser.getUserByPass( c, pass ) );
		return App.getUser();
	}
	
	private void add( User u, String date, String titulo ) throws Exception {
		Entry e = new Entry();
		e.setUser( u );
		e.setTitulo( titulo );
		e.setData( Converter.fromStringToDate( date ) );
		e.setMensagem( "texto " + titulo );
		CtrEntry.add( e, c );
	}
	
	@Test
	public void entriesBelongToTheLoggedInUserOnePerDate() throws Exception {
		// The other user's entry on the same date must stay separate from the logged-in user's
		// entries.
		User other = login( "b" );
		add( other, "2024-03-02", "alheia" );
		User me = login( "a" );
		add( me, "2024-03-02", "primeira" );
		add( me, "2024-03-02", "segunda" );
		add( me, "2024-11-05", "nova" );
		add( me, "2023-12-31", "velha" );
		
		// Two adds on one date leave only the later one, so the lookup finds the second title.
		Entry e = CtrEntry.getEntryByDate( c, "2024-03-02" );
		assertEquals( "segunda", e.getTitulo() );
		assertEquals( "texto segunda", e.getMensagem() );
		assertEquals( me.getId(), e.getUser().getId() );
		assertEquals( "2024-03-02", Converter.fromDateToString( e.getData() ) );
		
		// Three entries remain for this user, newest first: 2024-11-05, 2024-03-02, 2023-12-31.
		ArrayList<Entry> all = CtrEntry.getAllEntries( c );
		assertEquals( 3, all.size() );
		assertEquals( "nova", all.get( 0 ).getTitulo() );
		assertEquals( "segunda", all.get( 1 ).getTitulo() );
		assertEquals( "velha", all.get( 2 ).getTitulo() );
		
		CtrEntry.remove( c, "2024-03-02" );
		// After removal the lookup returns an empty Entry rather than null, so its date is null.
		assertNull( CtrEntry.getEntryByDate( c, "2024-03-02" ).getData() );
		App.setUser( other );
		assertEquals( "alheia", CtrEntry.getEntryByDate( c, "2024-03-02" ).getTitulo() );
	}
	
	@Test
	public void openDatabaseRemakesEmptyTablesWhenUpdating() throws Exception {
		login( "a" );
		// Set after login so reopening rebuilds the tables and drops the user just added.
		Configuration.updateDatabase = true;
		DBConn conn = new DBConn( c );
		assertNotNull( conn.openDatabase() );
		conn.close();
		assertTrue( CtrUser.getAllUsers( c ).isEmpty() );
	}
	
}
