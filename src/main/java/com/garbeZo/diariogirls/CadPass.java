/*
 * Registers a password. The save action in the options menu reads both password fields, checks
 * that neither is empty and that they match, and stores a new User holding only the password
 * through CtrUser.addUser. On success it shows a confirmation toast and starts the startup intent;
 * otherwise it shows a toast or an error dialog. The menu reuses mainmenu with the edit and about
 * items removed.
 */
package com.garbeZo.diariogirls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.garbeZo.controller.CtrUser;
import com.garbeZo.model.User;
import com.garbeZo.utils.MessageManager;
import com.garbeZo.utils.Views;

public class CadPass extends Activity {
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.cad_pass );
		getActionBar().setDisplayHomeAsUpEnabled( true );
		getActionBar().setTitle( R.string.bt_settings );
		getActionBar().setSubtitle( R.string.cad_pass );
		// Has the options menu rebuilt so that onCreateOptionsMenu runs with this activity's
		// removals.
		invalidateOptionsMenu();
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.mainmenu, menu );
		menu.removeItem( R.id.action_edit );
		menu.removeItem( R.id.action_about );
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		boolean execute = true;
		switch( item.getItemId() ) {
			case R.id.action_save:
				addUser();
				break;
			default:
				// All other items, including the up button, go to the default Activity handling.
				execute = super.onOptionsItemSelected( item );
		}
		return execute;
	}
	
	public void addUser() {
		String pass = ( (EditText) findViewById( R.id.et_cad_senha ) ).getText().toString();
		String re_pass = ( (EditText) findViewById( R.id.et_retype_senha ) ).getText().toString();
		// Empty fields are checked before the mismatch, so a filled password with an empty retype
		// gives the fill-all-fields toast, not the mismatch error.
		if ( pass.equals( "" ) || re_pass.equals( "" ) ) {
			MessageManager.showToastMessage( this, getString( R.string.Warn_FillAllFields ) );
		} else if ( re_pass.equals( pass ) ) {
			User u = new User();
			u.setPass( pass );
			if ( CtrUser.addUser( u, this ) ) {
				MessageManager.showToastMessage( this, getString( R.string.Conf_addUser ) );
				goHome();
			} else {
				// Any insert that returns -1 is reported to the user as an already existing user.
				MessageManager.showErrorMessage( this,
						getString( R.string.Erro_title ),
						getString( R.string.Erro_UserAlreadyExists ) );
			}
		} else {
			MessageManager.showErrorMessage( this, 
					getString( R.string.Erro_title ),
					getString( R.string.Erro_PassDontMatch ) );
		}
	}
	
	public void goHome() {
		Intent i = new Intent( Views.startupIntent );
		startActivity( i );
	}
	
}
