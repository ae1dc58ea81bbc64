/*
 * Changes the password. The save action reads the current password and the new one typed twice,
 * finds the user whose stored password equals the current one through CtrUser.getUserByPass, and
 * writes the new password with CtrUser.update. Empty fields give a toast, while a mismatch, an
 * unknown current password or a failed update each give an error dialog. On success it shows a
 * toast and starts the startup intent. The menu reuses mainmenu with the edit and about items
 * removed.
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

public class ChangePass extends Activity {
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.change_pass );
		getActionBar().setDisplayHomeAsUpEnabled( true );
		getActionBar().setTitle( R.string.bt_settings );
		getActionBar().setSubtitle( R.string.change_pass );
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
		switch ( item.getItemId() ) {
			case R.id.action_save:
				// Runs the password change implemented in addUser.
				addUser();
				break;
			default:
				execute = super.onOptionsItemSelected( item );
		}
		return execute;
	}
	
	public void addUser() {
		String cur_pass = ( ( EditText ) findViewById( R.id.et_current_senha ) ).getText().toString();
		String re_new_pass = ( ( EditText ) findViewById( R.id.et_change_retype_senha ) ).getText().toString();
		String new_pass = ( ( EditText ) findViewById( R.id.et_change_senha ) ).getText().toString();
		// All three fields must be filled before anything else is checked.
		if ( cur_pass.equals( "" ) || re_new_pass.equals( "" ) || new_pass.equals( "" ) ) {
			MessageManager.showToastMessage( this, getString( R.string.Warn_FillAllFields ) );
		} else if ( re_new_pass.equals( new_pass ) ) {
			// The current password itself identifies the user; null means no stored row has that
			// password.
			User u = CtrUser.getUserByPass( this, cur_pass );
			if ( u != null ) {
				// update rewrites every row whose password equals u's current one.
				if ( CtrUser.update( u, new_pass, this ) ) {
					MessageManager.showToastMessage( this, getString( R.string.Conf_passUpdated ) );
					goHome();
				} else {
					MessageManager.showErrorMessage( this,
							getString( R.string.Erro_title ),
							getString( R.string.Erro_PassNotUpdated ) );
				}
			} else {
				MessageManager.showErrorMessage( this,
						getString( R.string.Erro_title ),
						getString( R.string.Erro_UserNotFoundTitle ) );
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
