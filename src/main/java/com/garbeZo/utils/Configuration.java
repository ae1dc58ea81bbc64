/*
 * Process-wide switch; the tests set it true so opening the database remakes empty tables.
 */
package com.garbeZo.utils;

public class Configuration {
	
	public static boolean updateDatabase = false;
	
}
