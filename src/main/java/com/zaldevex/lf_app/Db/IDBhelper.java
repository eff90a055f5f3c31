/*
 * Keeps one helper and one shared writable SQLiteDatabase in static fields, so every caller of
 * getDBInstance gets the same handle without passing a Context. The helper is built from
 * IApplication.appContext on first use, so that context must be set before the first database
 * call. onCreate builds the custom_nums table from IDataBase.
 */
package com.zaldevex.lf_app.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldevex.lf_app.application.IApplication;

public class IDBhelper extends SQLiteOpenHelper {
	
	private static IDBhelper instance = null;
	
	private static SQLiteDatabase db = null;
	
	private static synchronized IDBhelper getInstance() {
		if (instance == null) {
			instance = new IDBhelper(IApplication.appContext);
		}
		return instance;
	}
	
	/**
	 * 获取库对象
	 */
	public static synchronized SQLiteDatabase getDBInstance() {
		// A handle that closeDB has closed is not reused; getWritableDatabase is asked for a new
		// one instead.
		if (db != null && db.isOpen()) {
			return db;
		}
		db = getInstance().getWritableDatabase();
		return db;
	}
	
	/**
	 * 关闭数据库
	 */
	public static void closeDB() {
		if (db != null) {
			db.close();
		}
	}
	
	public static void reStart() {
		// Only clears the references, so the next getDBInstance call builds a new helper and opens
		// the database through it.
		instance = null;
		db = null;
	}
	
	
	private IDBhelper(Context context) {
		this(context, null, null, 0);
	}

	/**
	 * 数据库名固定为 customnums，版本固定为 DB_VERSION，name 与 version 参数不使用.
	 */
	private IDBhelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, "customnums", factory, IDataBase.DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created.
		db.execSQL(IDataBase.TableInumbers.CREATE_TABLE);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
