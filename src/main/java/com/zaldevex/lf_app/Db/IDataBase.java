/*
 * Holds the schema constants for the custom_nums table: its name, its column names, and the DROP
 * and CREATE statements built from them.
 */
package com.zaldevex.lf_app.Db;

public class IDataBase {

	/** 版本号，当版本号改变时，会执行onUpgrade语句 */
	public static final int DB_VERSION = 1;
	
	
	public static interface TableInumbers {
		public static final String TABLE_NAME = "custom_nums";
		public static interface Column {
			public static final String _ID = "_id";
			public static final String ID = "id";
			public static final String NAME = "name";
			public static final String NUMS = "nums";
		}
		public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
		/**
		 * _id is the AUTOINCREMENT key that getList reads back as each item's id and delete
		 * matches on; AUTOINCREMENT also makes SQLite track the table in sqlite_sequence, which
		 * clearTable resets.
		 */
		public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
				+ Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ Column.ID + " LONG, "
				+ Column.NAME + " TEXT, "
				+ Column.NUMS + " TEXT"
				+ ");";
	}
}
