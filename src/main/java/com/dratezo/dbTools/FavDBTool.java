/*
 * Keeps favourite stations in favTable inside radioDatabase.db, a file it shares with LastDBTool.
 * It uses the same thirteen text columns as the station table, so rows copy across as
 * RadioTableBean values. Callers pass in an open SQLiteDatabase and close it themselves; DBManager
 * removes favourites whose stationid has left the station list.
 */
package com.dratezo.dbTools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavDBTool extends SQLiteOpenHelper {
	 private static final String DATABASE_NAME=DBName.DBName_RADIODATABASE_NAME;
	 private static final int DATABASE_VERSION = 1;
	 public static final String TABLE_NAME =DBName.FavDBTool_TABLE_NAME;
	 public FavDBTool(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		} 
	 public FavDBTool(Context context) {
	  // Same file name and version 1 as LastDBTool, so SQLiteOpenHelper runs onCreate only for
	  // whichever helper creates the file first. The other helper's table exists only if its
	  // onCreate is called directly.
	  super(context, DATABASE_NAME, null, DATABASE_VERSION);
	 }

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql = "create table if not exists "+TABLE_NAME+" ("
				+ "stationid varchar,"
				+ "title varchar,"
				+ "dir1 varchar,"
				+ "genre varchar,"
				+ "streamlanguage varchar,"
				+ "iconname varchar," 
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

			// Does not check for an existing stationid; call isExist first to avoid duplicate
			// favourites.
			db.insert(TABLE_NAME, null, values);
		}

		public void delete(SQLiteDatabase db, String stationid) {
			try {
				// Removes all rows with this stationid, duplicates included; an SQLException is
				// swallowed silently.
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
			// An empty table gives an empty list, not null.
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

		// update data
		public void update(SQLiteDatabase db, String stationid, String title) {
			String sql = "update "+TABLE_NAME+" set title=? where stationid=?";
			// Changes the title of every row with this stationid and leaves the other columns as
			// they were.
			db.execSQL(sql, new Object[] { title, stationid });
		}

		// drop table,test
		public void drop(SQLiteDatabase db) {
			// Removes favTable only; lastTimeTable in the same file is untouched.
			String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
			db.execSQL(sql);
		}
	
		/**
		 * Counts matching rows, so it returns true for one match or several duplicates and false
		 * for none. A null stationid becomes the text "null" through String.valueOf.
		 */
		public boolean isExist(SQLiteDatabase db,String stationid){
			String sql = "select * from "+TABLE_NAME+" where stationid=?";
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(stationid) });
			int num=cur.getCount();
			cur.close();
			if(num>0){
				return true;
			}else{
				return false;
			}
		}
 
}
