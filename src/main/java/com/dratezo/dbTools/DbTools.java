/*
 * Opens dbTamil.db through SQLiteOpenHelper and reads or edits its single station table, whose
 * thirteen text columns map onto RadioTableBean. Every method takes an SQLiteDatabase from the
 * caller rather than opening one itself, so the caller chooses readable or writable access and
 * closes it afterwards. The row readers copy cursor columns 0 to 12 by position. This relies on
 * select * returning the columns in the order the create statement lists them.
 */
package com.dratezo.dbTools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DbTools extends SQLiteOpenHelper {
	 private static final String DATABASE_NAME=DBName.DBName_DATABASE_NAME;
	 private static final int DATABASE_VERSION = 1;
	 public static final String TABLE_NAME =DBName.DbTools_TABLE_NAME;
	 /**
	  * Lets a caller choose the file name, cursor factory and version instead of the fixed
	  * dbTamil.db at version 1.
	  */
	 public DbTools(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		} 
	 public DbTools(Context context) {
	  super(context, DATABASE_NAME, null, DATABASE_VERSION);
	 }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// if not exists lets DBManager call this directly on a copied file that already has the
		// table without raising an error.
		String sql = "create table if not exists "+TABLE_NAME+" ("
				+ "stationid varchar,"
				+ "title varchar,"
				+ "dir1 varchar,"
				+ "genre varchar,"
				+ "streamlanguage varchar,"
				+ "iconname varchar(20)," 
				+ "playurl varchar,"
				+ "website varchar,"
				+ "iconurl varchar,"
				+ "bandwidth varchar," 
				+ "f1 varchar,"
				+ "f2 varchar,"
				+ "f3 varchar);";
		 db.execSQL(sql);
	}
	 
	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  // Only drops the table; the create statement in onCreate is not rerun here.
	  db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
	 }
	 	 
	 @Override
	 public void onOpen(SQLiteDatabase db) {
	  super.onOpen(db);
	 }

		public void insert(SQLiteDatabase db, String stationid, String title,
				String dir1, String genre, String streamlanguage, String iconname,
				String playurl, String website, String iconurl, String bandwidth,
				String f1, String f2, String f3) {
			ContentValues values = new ContentValues();
			values.put("stationid", stationid);
			values.put("title", title);
			values.put("dir1", dir1);
			values.put("genre", genre);
			values.put("streamlanguage", streamlanguage);
			values.put("iconname", iconname);
			values.put("playurl", playurl);
			values.put("website", website);
			values.put("iconurl", iconurl);
			values.put("bandwidth", bandwidth);
			values.put("f1", f1);
			values.put("f2", f2);
			values.put("f3", f3);

			// No uniqueness check: inserting the same stationid twice leaves two rows.
			db.insert(TABLE_NAME, null, values);
		}

		public void delete(SQLiteDatabase db, String stationid) {
			try {
				// Removes every row with this stationid. An SQLException is swallowed, so the
				// caller cannot tell a failed delete from one that matched nothing.
				db.delete(TABLE_NAME, "stationid=?", new String[] { stationid });
			} catch (SQLException e) {
			}

		}

		// get count
		public int getCount(SQLiteDatabase db) {
			String sql = "select * from " + TABLE_NAME;
			Cursor cur = db.rawQuery(sql, null);
			int x = cur.getCount();
			cur.close();
			return x;
		}

		// query all record
		public ArrayList<RadioTableBean> query(SQLiteDatabase db) {
			String sql = "select * from " + TABLE_NAME;
			Cursor cur = db.rawQuery(sql, null);
			// Returns an empty list, never null, when the table has no rows.
			ArrayList<RadioTableBean> stations = new ArrayList<RadioTableBean>();
			while (cur.moveToNext()) {
				RadioTableBean station = new RadioTableBean(cur.getString(0),
						cur.getString(1), cur.getString(2), cur.getString(3),
						cur.getString(4), cur.getString(5), cur.getString(6),
						cur.getString(7), cur.getString(8), cur.getString(9),
						cur.getString(10),cur.getString(11),cur.getString(12));
				stations.add(station);
			}
			cur.close();
			return stations;
		}
		// last record matching the given where clause
		public RadioTableBean queryRS(SQLiteDatabase db,String where) {
			// where is pasted in as raw SQL, so the caller must pass a complete condition with its
			// own quoting. Each matching row overwrites station, so the last match is returned, or
			// null when none matches.
			String sql = "select * from " + TABLE_NAME+" where "+where;
			Cursor cur = db.rawQuery(sql, null);
			RadioTableBean station = null;
			while (cur.moveToNext()) {
				station = new RadioTableBean(cur.getString(0),
						cur.getString(1), cur.getString(2), cur.getString(3),
						cur.getString(4), cur.getString(5), cur.getString(6),
						cur.getString(7), cur.getString(8), cur.getString(9),
						cur.getString(10),cur.getString(11),cur.getString(12));
			}
			cur.close();
			return station;
		}

		// distinct non-empty values of the given field
		public ArrayList<String> query(SQLiteDatabase db, String field) {
			// SQL treats NULL != '' as unknown, so rows where the field is NULL are dropped as
			// well as rows where it is empty.
			String sql = "select distinct " + field + " from " + TABLE_NAME
					+ " where " + field + "!=''";
			Cursor cur = db.rawQuery(sql, null);
			ArrayList<String> array = new ArrayList<String>();
			while (cur.moveToNext()) {
				array.add(cur.getString(0));
			}
			cur.close();
			return array;
		}

		// values of field1 in rows where field2 equals value
		public ArrayList<String> query(SQLiteDatabase db, String field1,
				String field2, String value) {
			String sql = "select " + field1 + " from " + TABLE_NAME
					+ " where " + field2 + "=?";
			// String.valueOf turns a null value into the text "null", so a null argument matches
			// only rows whose field2 holds that text.
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(value) });
			ArrayList<String> array = new ArrayList<String>();
			while (cur.moveToNext()) {
				array.add(cur.getString(0));
			}
			cur.close();
			return array;
		}

		// first column of every row returned by the given query
		public ArrayList<String> queryLike(SQLiteDatabase db, String sql) {
			// Runs the caller's full statement and keeps only column 0 of each row.
			Cursor cur = db.rawQuery(sql, null);
			ArrayList<String> array = new ArrayList<String>();
			while (cur.moveToNext()) {
				array.add(cur.getString(0));
			}
			cur.close();
			return array;
		}


		// update data
		public void update(SQLiteDatabase db, String stationid, String title) {
			String sql = "update "+TABLE_NAME+" set title=? where stationid=?";
			// Sets the title on every row with this stationid.
			db.execSQL(sql, new Object[] { title, stationid });
		}

		// drop table,test
		public void drop(SQLiteDatabase db) {
			String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
			db.execSQL(sql);
		}
	
 
}
