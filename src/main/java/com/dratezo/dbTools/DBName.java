package com.dratezo.dbTools;

public interface DBName {
	/**
	 * db file name in the assets
	 */
	public static final String DbAssets_DATABASE_NAME = "dbTamil";

	/**
	 * location db
	 */
	public static final String DBName_DATABASE_NAME = "dbTamil"
			+ ".db";
	/**
	 * collection of all radio db
	 */
	public static final String DBName_RADIODATABASE_NAME = "radioDatabase"
			+ ".db";

	/**
	 * location db table
	 */
	public static final String DbTools_TABLE_NAME = "tableTamil";

	/*
	 * collect stored data to time long table
	 */
	public static final String TimeDbTool_TABLE_NAME = "timeLongTable";
	/*
	 * collect stored data to recently played table
	 */
	public static final String LastDBTool_TABLE_NAME = "lastTimeTable";

	/*
	 * favourite radio db table
	 */
	public static final String FavDBTool_TABLE_NAME = "favTable";
}
