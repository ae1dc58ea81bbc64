package com.garbeZo.utils;

import com.garbeZo.model.User;

public class App {
	
	private static User user_2;
	
	public static User getUser_2() {
		return user_2;
	}
	
	public static void setUser_2( User user ) {
		user_2 = user;
	}
	
	public static boolean isLoged() {
		return user_2 != null;
	}
	
}
