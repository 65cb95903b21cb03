/*
 * Replaces the app's station database with a fresh copy of a bundled asset, then deletes saved
 * favourites and recently played entries whose stationid no longer appears in the new station
 * table. openDatabase runs the whole sequence: it copies the asset, reads every station through
 * DbTools, and deletes stale rows through FavDBTool and LastDBTool. It then opens the copied file
 * and keeps the handle in database. closeDatabase closes that handle, so it must follow a
 * successful openDatabase.
 */
package com.dratezo.dbTools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DBManager {
	/**
	 * Bytes read from the asset per chunk while copying; each write uses only the count actually
	 * read, so a short last chunk is written correctly.
	 */
	private final int BUFFER_SIZE = 400000;
	public String DB_NAME = DBName.DBName_DATABASE_NAME;
	public String DB_PATH;

	private SQLiteDatabase database;
	private Context context;
	public String PACKAGE_NAME;

	public DBManager(Context context, String PACKAGE_NAME) {
		this.context = context;
		this.PACKAGE_NAME = PACKAGE_NAME;
		// The folder where SQLiteOpenHelper opens its files: DbTools opens its file by name through
		// SQLiteOpenHelper, so both must point at the same file for the copy to be read.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent();
	}

	public void openDatabase() {
		this.database = openDatabase(DB_PATH + "/" + DB_NAME);
	}

	/**
	 * Copies on every call: an existing file is deleted and rewritten, so any rows written into it
	 * since the last copy are lost. Returns null after logging when the asset cannot be found or
	 * read.
	 */
	private SQLiteDatabase openDatabase(String dbfile) {
		try {
			System.out.println("dbfile=" + dbfile);
			File fileDir = new File(DB_PATH);
			if (!fileDir.exists()) {
				fileDir.mkdir();
			}
			if (!(new File(dbfile).exists())) {

				InputStream is = context.getAssets().open(
						"db/" + DBName.DbAssets_DATABASE_NAME);
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();

			} else {
				new File(dbfile).delete();
				InputStream is = context.getAssets().open(
						"db/" + DBName.DbAssets_DATABASE_NAME);
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			
			// drop favourite and recently played entries whose stationid is no longer in the station list
			DbTools dbTools=new DbTools(context);
			SQLiteDatabase dbs = dbTools.getReadableDatabase();
			dbTools.onCreate(dbs);
			ArrayList<RadioTableBean> dbList=dbTools.query(dbs);
			dbs.close();
			dbTools.close();
			
			FavDBTool favTools=new FavDBTool(context);
			dbs = favTools.getWritableDatabase();
			// favTable and lastTimeTable live in the same radioDatabase.db file, and
			// SQLiteOpenHelper calls onCreate only for the helper that first creates a file. Each
			// table is therefore created here explicitly.
			favTools.onCreate(dbs);
			ArrayList<RadioTableBean> favList=favTools.query(dbs);
			if(dbList!=null&&favList!=null){
				// Nothing is pruned when either list is empty; for example, an empty station table
				// leaves all favourites in place. With favourites A and B and stations A and C,
				// only B is deleted.
				if(favList.size()>0&&dbList.size()>0){
					for(RadioTableBean favRadio:favList){
						String radioFlag="0";
						for(RadioTableBean radioAll:dbList){
							if(favRadio.getStationid().equals(radioAll.getStationid())){
								radioFlag="1";
								break;
							}
						}
						if(radioFlag.equals("0")){
							favTools.delete(dbs, favRadio.getStationid());
						}
					}
				}
			}
			dbs.close();
			favTools.close();
			
			LastDBTool lastTools=new LastDBTool(context);
			dbs = lastTools.getWritableDatabase();
			lastTools.onCreate(dbs);
			ArrayList<RadioTableBean> lastList=lastTools.queryAll(dbs);
			if(dbList!=null&&lastList!=null){
				if(lastList.size()>0&&dbList.size()>0){
					for(RadioTableBean lastRadio:lastList){
						String radioFlag="0";
						for(RadioTableBean radioAll:dbList){
							if(lastRadio.getStationid().equals(radioAll.getStationid())){
								radioFlag="1";
								break;
							}
						}
						if(radioFlag.equals("0")){
							lastTools.delete(dbs, lastRadio.getStationid());
						}
					}
				}
			}
			dbs.close();
			lastTools.close();
			// Opened directly on the copied path, not through DbTools.
			return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}
		return null;
	}

	public void closeDatabase() {
		this.database.close();
	}
}
