/*
 * Robolectric tests for three screens: About shows its up arrow only while App holds no user, and
 * CadPass and ChangePass save through their single menu action, reporting problems by toast or
 * error dialog and opening About on success. Input is typed straight into the EditTexts, and each
 * check reads the latest toast, dialog or started intent from Robolectric's shadows, so every
 * assertion refers to the most recent action. The After hook logs out because App's user is
 * static.
 */
package com.garbeZo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;

import com.garbeZo.controller.CtrUser;
import com.garbeZo.diariogirls.About;
import com.garbeZo.diariogirls.CadPass;
import com.garbeZo.diariogirls.ChangePass;
import com.garbeZo.diariogirls.R;
import com.garbeZo.model.User;
import com.garbeZo.utils.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class ScreensTest {
	
	@After
	public void logout() {
		App.setUser( null );
	}
	
	@Test
	public void aboutShowsUpArrowOnlyWhileNoUserIsLoggedIn() {
		// DISPLAY_HOME_AS_UP is one bit of the display options, so it is masked out before
		// testing.
		int flags = Robolectric.setupActivity( About.class ).getActionBar().getDisplayOptions();
		assertTrue( ( flags & android.app.ActionBar.DISPLAY_HOME_AS_UP ) != 0 );
		App.setUser( new User() );
		flags = Robolectric.setupActivity( About.class ).getActionBar().getDisplayOptions();
		assertEquals( 0, flags & android.app.ActionBar.DISPLAY_HOME_AS_UP );
	}
	
	@Test
	public void cadPassSavesOnlyTwoEqualPasswords() {
		CadPass a = Robolectric.setupActivity( CadPass.class );
		Menu menu = new RoboMenu( a );
		a.onCreateOptionsMenu( menu );
		assertEquals( 1, menu.size() );
		assertNotNull( menu.findItem( R.id.action_save ) );
		
		// Only the first field is filled, so saving is refused with a toast before any comparison.
		type( a, R.id.et_cad_senha, "abc" );
		shadowOf( a ).clickMenuItem( R.id.action_save );
		assertEquals( a.getString( R.string.Warn_FillAllFields ), ShadowToast.getTextOfLatestToast() );
		
		type( a, R.id.et_retype_senha, "abd" );
		shadowOf( a ).clickMenuItem( R.id.action_save );
		assertDialog( a, R.string.Erro_PassDontMatch );
		// Mismatched passwords must store nothing.
		assertNull( CtrUser.getUserByPass( a, "abc" ) );
		
		type( a, R.id.et_retype_senha, "abc" );
		shadowOf( a ).clickMenuItem( R.id.action_save );
		assertNotNull( CtrUser.getUserByPass( a, "abc" ) );
		assertEquals( a.getString( R.string.Conf_addUser ), ShadowToast.getTextOfLatestToast() );
		assertStartsAbout( a );
	}
	
	@Test
	public void changePassNeedsTheCurrentPassword() {
		ChangePass a = Robolectric.setupActivity( ChangePass.class );
		User u = new User();
		u.setPass( "old" );
		CtrUser.addUser( u, a );
		// The current password matches no stored user, so the change is refused and no screen
		// starts.
		type( a, R.id.et_current_senha, "other" );
		type( a, R.id.et_change_senha, "new" );
		type( a, R.id.et_change_retype_senha, "new" );
		shadowOf( a ).clickMenuItem( R.id.action_save );
		assertDialog( a, R.string.Erro_UserNotFoundTitle );
		assertNull( shadowOf( a ).getNextStartedActivity() );
		
		// The new-password fields keep their values; only the current password is corrected.
		type( a, R.id.et_current_senha, "old" );
		shadowOf( a ).clickMenuItem( R.id.action_save );
		// The password is replaced, not added: the old one no longer finds a user.
		assertNull( CtrUser.getUserByPass( a, "old" ) );
		assertNotNull( CtrUser.getUserByPass( a, "new" ) );
		assertEquals( a.getString( R.string.Conf_passUpdated ), ShadowToast.getTextOfLatestToast() );
		assertStartsAbout( a );
	}
	
	private static void type( Activity a, int id, String text ) {
		( (EditText) a.findViewById( id ) ).setText( text );
	}
	
	/**
	 * Every error dialog shares one title string; only the message differs per case.
	 */
	private static void assertDialog( Activity a, int message ) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals( a.getString( R.string.Erro_title ), shadowOf( dialog ).getTitle().toString() );
		assertEquals( a.getString( message ), shadowOf( dialog ).getMessage().toString() );
	}
	
	/**
	 * Checks the activity the intent resolves to, not the intent's own fields.
	 */
	private static void assertStartsAbout( Activity a ) {
		Intent started = shadowOf( a ).getNextStartedActivity();
		assertEquals( About.class.getName(),
				a.getPackageManager().resolveActivity( started, 0 ).activityInfo.name );
	}
	
}
