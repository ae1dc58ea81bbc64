/*
 * Shows the splash screen layout as an about page, with the action bar titled about and its up
 * button shown only when App.isLoged() is false.
 */
package com.garbeZo.diariogirls;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import com.garbeZo.utils.App;

public class About extends Activity {
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.splashscreen );
		ActionBar bar = getActionBar();
		bar.setTitle( R.string.about );
		if ( !App.isLoged() ) {
			bar.setDisplayHomeAsUpEnabled( true );
		} else {
			bar.setDisplayHomeAsUpEnabled( false );
		}
	}
	
}
