/*
 * Defines the schema of the diary database and opens it through SQLiteOpenHelper. The column
 * arrays are shared with the controllers, which index them by position, and the create statements
 * are built from the same arrays so the column names stay in step. When the helper first creates
 * the database, onCreate runs createDataBase, which copies a bundled asset over the database file
 * only if Configuration.updateDatabase is set, and then creates the User and Entry tables.
 * openDatabase also checks that flag and keeps the connection it opens in the static myDataBase,
 * which close() closes.
 */
package com.garbeZo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.garbeZo.diariogirls.R;
import com.garbeZo.utils.Configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBConn extends SQLiteOpenHelper {
	
	/**
	 * Changing this number makes SQLiteOpenHelper call onUpgrade or onDowngrade, and both only
	 * print a message and leave the tables unchanged.
	 */
	private static final int DATABASE_VERSION = 5;
	/**
	 * Set by each constructor call from the context's database path; it is static, so every helper
	 * shares the last value set.
	 */
	public static String DB_PATH;
	public static String DB_NAME = "diario";
	/**
	 * Shared by every DBConn instance and assigned only in openDatabase.
	 */
	public static SQLiteDatabase myDataBase;
	
	public static final String TABLE_USER = "User";
	public static final String TABLE_ENTRY = "Entry";
	
	public static final String[] COLUMNS_USER = {
			"_id",
			"pass",
			"pergunta",
			"resposta"
	};
	private static final String CREATE_TABLE_USER =
			"create table if not exists " + TABLE_USER + "("
					+ COLUMNS_USER[0] + " integer primary key autoincrement, "
					+ COLUMNS_USER[1] + " text, "
					+ COLUMNS_USER[2] + " text, "
					+ COLUMNS_USER[3] + " text" + ");";
	
	public static final String[] COLUMNS_ENTRY = {
			"_id",
			"idUser",
			"Titulo",
			"Data",
			"Mensagem"
	};
	/**
	 * idUser refers to User._id; SQLite enforces the foreign key only when foreign key support is
	 * switched on for the connection.
	 */
	private static final String CREATE_TABLE_ENTRY =
			"create table if not exists " + TABLE_ENTRY + "("
					+ COLUMNS_ENTRY[0] + " integer primary key autoincrement, "
					+ COLUMNS_ENTRY[1] + " integer, "
					+ COLUMNS_ENTRY[2] + " text, "
					+ COLUMNS_ENTRY[3] + " text, "
					+ COLUMNS_ENTRY[4] + " text, "
					+ "foreign key(" + COLUMNS_ENTRY[1] + ") references " + TABLE_USER + "(" + COLUMNS_USER[0] + ")"
					+ ");";
	
	private final Context context;
	
	public DBConn( Context c ) {
		super( c, DB_NAME, null, DATABASE_VERSION );
		context = c;
		DB_PATH = c.getDatabasePath( DB_NAME ).getPath();
	}
	
	/**
	 * Opens the file at DB_PATH directly, apart from the helper's own connection. When
	 * Configuration.updateDatabase is set, it drops and recreates both tables, which erases all
	 * rows. Returns null if SQLite throws.
	 */
	public SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		context.getDatabasePath( DB_NAME );
		try {
			myDataBase = SQLiteDatabase.openOrCreateDatabase( DBConn.DB_PATH, null );
			if( Configuration.updateDatabase ) {
				dropTables( myDataBase );
				createTables( myDataBase );
				insertPreDefinedData( myDataBase );
			}
			db = myDataBase;
		} catch ( SQLiteException sqle ) {
			sqle.printStackTrace();
		}
		return db;
	}
	
	/**
	 * Copies the asset named DB_NAME over the database file only when Configuration.updateDatabase
	 * is set; a failed copy becomes an Error carrying a localized message.
	 */
	public void createDataBase() {
		File dbFile = context.getDatabasePath( DB_NAME );
		if( Configuration.updateDatabase ) {
			try {
				copyDataBase( dbFile );
			} catch ( IOException e ) {
				e.printStackTrace();
				throw new Error( context.getString( R.string.Erro_copyDatabase ) );
			}
			close();
		}
	}
	
	/**
	 * Returns true when the file at DB_PATH opens read-only and false when SQLite throws.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase( DB_PATH, null, SQLiteDatabase.OPEN_READONLY );
			checkDB.close();
		} catch ( SQLiteException e ) {
		}
		return checkDB != null;
	}
	
	private void copyDataBase( File dbFile ) throws IOException {
		InputStream is = context.getAssets().open( DB_NAME );
		OutputStream os = new FileOutputStream( dbFile );
		byte[] buffer = new byte[1024];
		int length;
		// Streams the asset in 1024-byte chunks until read returns no more bytes.
		while ( ( length = is.read( buffer ) ) > 0 ) {
			os.write( buffer, 0, length );
		}
		os.flush();
		os.close();
		is.close();
	}
	
	@Override
	public synchronized void close() {
		if( myDataBase != null )
			myDataBase.close();
	}
	
	public void createTables( SQLiteDatabase db ) {
		System.out.println( "CREATE TABLES" );
		db.execSQL( CREATE_TABLE_USER );
		db.execSQL( CREATE_TABLE_ENTRY );
	}
	
	public void dropTables( SQLiteDatabase db ) {
		System.out.println( "dropping all tables" );
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_ENTRY );
		db.execSQL( "DROP TABLE IF EXISTS " + TABLE_USER );
	}
	
	public void insertPreDefinedData( SQLiteDatabase db ) {
		
	}
	
	/**
	 * Builds raw SQL by joining its arguments: fields is a column list, values is a SELECT list
	 * and id is a WHERE condition, and the row is inserted only when that condition matches no
	 * existing row.
	 */
	public void insertIfNotExist( SQLiteDatabase db, String table, String fields, String values, String id ) {
		db.execSQL( "INSERT INTO " + table +
							" (" + fields + ") SELECT * FROM " +
							"(SELECT " + values + ") AS tmp WHERE NOT EXISTS " +
							"(SELECT name FROM " + table + " WHERE " + id + ") LIMIT 1" );
	}
	
	@Override
	public void onCreate( SQLiteDatabase db ) {
		createDataBase();
		createTables( db );
		insertPreDefinedData( db );
	}
	
	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
		System.out.println( "ON UPGRADE DATABASE" );
	}
	
	@Override
	public void onDowngrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
		System.out.println( "ON DOWNGRADE DATABASE" );
	}
	
}
