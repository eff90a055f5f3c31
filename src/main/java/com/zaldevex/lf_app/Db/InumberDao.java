/*
 * Stores and reads name/number entries in custom_nums through the shared handle from
 * IDBhelper.getDBInstance. insert writes only the name and nums columns, so SQLite assigns _id
 * itself. getList returns that _id as each item's id, and delete takes it back as a string.
 * clearTable empties the table and then resets its autoincrement counter.
 */
package com.zaldevex.lf_app.Db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaldevex.lf_app.Db.IDataBase.TableInumbers;
import com.zaldevex.lf_app.bean.Inumber;

import java.util.ArrayList;
import java.util.List;

public class InumberDao {

	public InumberDao() {
		super();
	}

	public void insert(Inumber item) {
		// A null item is skipped without any error.
		if (item != null) {
			ContentValues values = new ContentValues();
			values.put(TableInumbers.Column.NAME, item.getName());
			values.put(TableInumbers.Column.NUMS, item.getNum());
			IDBhelper.getDBInstance().insert(TableInumbers.TABLE_NAME, null, values);
		}
	}

	/**
	 * Matches on the row's _id, the id that getList hands out.
	 */
	public void delete(String id) {
		IDBhelper.getDBInstance().delete(TableInumbers.TABLE_NAME, TableInumbers.Column._ID + " = ?", new String[] {id});
	}
	
	public List<Inumber> getList() {
		try {
			String sql = "select * from custom_nums";
			Cursor cur = IDBhelper.getDBInstance().rawQuery(sql, null);
			List<Inumber> list = new ArrayList<Inumber>();
			Inumber item;
			// Each cursor row becomes one Inumber, so an empty table gives an empty list.
			while (cur.moveToNext()) {
				item = new Inumber();
				item.setId(cur.getLong(cur.getColumnIndex(TableInumbers.Column._ID)));
				item.setName(cur.getString(cur.getColumnIndex(TableInumbers.Column.NAME)));
				item.setNum(cur.getString(cur.getColumnIndex(TableInumbers.Column.NUMS)));
				list.add(item);
			}
			cur.close();
			return list;
		} catch (Exception e) {
		}
		// Callers get null only when the query or reading a row throws, never for an empty table.
		return null;
	}
	
	
	public void clearTable() {
		String sql = "DELETE FROM " + TableInumbers.TABLE_NAME + ";";
		IDBhelper.getDBInstance().execSQL(sql);
		// Resetting seq to 0 makes the first insert after clearing get _id 1 again instead of
		// continuing from the old highest value.
		revertSeq();
	}

	private void revertSeq() {
		String sql = "update sqlite_sequence set seq=0 where name='" + TableInumbers.TABLE_NAME + "'";
		IDBhelper.getDBInstance().execSQL(sql);
	}
	

}
