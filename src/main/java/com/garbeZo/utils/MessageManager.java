/*
 * Shows feedback on the given Context: a short toast, or an alert dialog with a title and message
 * whose OK button has no listener, so tapping it only closes the dialog.
 */
package com.garbeZo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class MessageManager {
	
	public static void showToastMessage( Context context, String message ) {
		Toast.makeText( context, message, Toast.LENGTH_SHORT ).show();
	}
	
	public static void showErrorMessage( Context context, String title, String message ) {
		new AlertDialog.Builder( context )
				.setTitle( title )
				.setMessage( message )
				.setPositiveButton( android.R.string.ok, null )
				.show();
	}
	
}
