/*
 * Converts dates to and from yyyy-MM-dd text such as 2024-03-02, building a fresh SimpleDateFormat
 * per call so no formatter is shared between threads.
 */
package com.garbeZo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Converter {
	
	private static final String PATTERN = "yyyy-MM-dd";
	
	public static String fromDateToString( Date date ) {
		return new SimpleDateFormat( PATTERN ).format( date );
	}
	
	/**
	 * Throws ParseException when the text doesn't begin with a date in that form.
	 */
	public static Date fromStringToDate( String date ) throws ParseException {
		return new SimpleDateFormat( PATTERN ).parse( date );
	}
	
}
