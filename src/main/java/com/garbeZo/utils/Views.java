/*
 * Holds one custom intent action name as a shared constant.
 */
package com.garbeZo.utils;

public class Views {
	
	public static final String startupIntent = "com.garbeZo.diariogirls.STARTUP";
	
}
