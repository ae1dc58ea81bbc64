/*
 * Keeps the logged-in user in one process-wide static field; null means logged out.
 */
package com.garbeZo.utils;

import com.garbeZo.model.User;

public class App {
	
	private static User user;
	
	public static User getUser() {
		return user;
	}
	
	public static void setUser( User user ) {
		App.user = user;
	}
	
	public static boolean isLoged() {
		return user != null;
	}
	
}
