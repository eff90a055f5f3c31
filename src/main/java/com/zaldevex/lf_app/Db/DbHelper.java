/*
 * Persists plain objects in SQLite by reflection. save and saveAll make sure a table exists for
 * the bean's class (createTable), then add one row per bean (insert). search turns the rows of one
 * class back into new instances. All three take their fields from fields(), so columns, inserted
 * values and read-back fields match by field name.
 */
package com.zaldevex.lf_app.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Object store for beans such as NumberBean. Each bean class gets a table named after the class,
 * with an _id key and one column per field; the table is created on the first save. It lives in the
 * app's database, the one IDBhelper opens.
 */
public class DbHelper {

	private static DbHelper instance;

	private DbHelper() {
	}

	/**
	 * The context is not kept: IDBhelper opens the database on the application context.
	 */
	public static synchronized DbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbHelper();
		}
		return instance;
	}

	public boolean save(Object bean) {
		try {
			SQLiteDatabase db = IDBhelper.getDBInstance();
			// Runs before every insert. Because of IF NOT EXISTS, a table that already exists is
			// left as it is, columns included.
			createTable(db, bean.getClass());
			// SQLiteDatabase.insert returns -1 when the row could not be added, and that becomes
			// false here.
			return insert(db, bean) != -1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * All or nothing, in one transaction. An empty list saves nothing and returns true.
	 */
	public boolean saveAll(List<?> beans) {
		SQLiteDatabase db = IDBhelper.getDBInstance();
		db.beginTransaction();
		try {
			for (Object bean : beans) {
				createTable(db, bean.getClass());
				if (insert(db, bean) == -1) {
					// Returning before setTransactionSuccessful makes endTransaction in finally
					// roll back every row this call already inserted.
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * All saved beans of the class, oldest first; null when none of that class was ever saved or the
	 * read fails.
	 */
	public <T> List<T> search(Class<T> clazz) {
		Cursor cur = null;
		try {
			SQLiteDatabase db = IDBhelper.getDBInstance();
			cur = db.rawQuery("select name from sqlite_master where type = 'table' and name = ?",
					new String[] { clazz.getSimpleName() });
			// moveToFirst is true only if sqlite_master lists a table with the class's simple
			// name.
			boolean exists = cur.moveToFirst();
			cur.close();
			if (!exists) {
				return null;
			}
			cur = db.rawQuery("select * from " + clazz.getSimpleName() + " order by _id", null);
			List<T> list = new ArrayList<T>();
			while (cur.moveToNext()) {
				// newInstance needs an accessible no-argument constructor; without one it throws
				// and search returns null.
				T bean = clazz.newInstance();
				for (Field f : fields(clazz)) {
					int index = cur.getColumnIndex(f.getName());
					// A column missing from the table, or holding NULL, leaves the field at the
					// value the constructor gave it.
					if (index == -1 || cur.isNull(index)) {
						continue;
					}
					Class<?> type = f.getType();
					if (type == int.class || type == Integer.class) {
						f.set(bean, cur.getInt(index));
					} else if (type == long.class || type == Long.class) {
						f.set(bean, cur.getLong(index));
					} else {
						// Any field type other than int, Integer, long or Long is filled from the
						// column's text.
						f.set(bean, cur.getString(index));
					}
				}
				list.add(bean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}

	private void createTable(SQLiteDatabase db, Class<?> clazz) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(clazz.getSimpleName())
				.append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : fields(clazz)) {
			Class<?> type = f.getType();
			boolean integer = type == int.class || type == Integer.class
					|| type == long.class || type == Long.class;
			// int, Integer, long and Long become INTEGER columns and everything else TEXT. For
			// NumberBean this gives NumberBean (_id INTEGER PRIMARY KEY AUTOINCREMENT, number
			// TEXT, number_type TEXT), with the columns in the order getDeclaredFields returns
			// them.
			sql.append(", ").append(f.getName()).append(integer ? " INTEGER" : " TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}

	private long insert(SQLiteDatabase db, Object bean) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field f : fields(bean.getClass())) {
			Object value = f.get(bean);
			if (value == null) {
				values.putNull(f.getName());
			} else {
				// Every value goes in as text; the affinity of an INTEGER column stores numeric
				// text such as "42" as the integer 42.
				values.put(f.getName(), String.valueOf(value));
			}
		}
		return db.insert(bean.getClass().getSimpleName(), null, values);
	}

	/**
	 * The bean's own instance fields, made accessible.
	 */
	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			int mod = f.getModifiers();
			// Static constants, transient fields and compiler-made fields do not become columns.
			if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
				continue;
			}
			f.setAccessible(true);
			list.add(f);
		}
		return list;
	}
}
