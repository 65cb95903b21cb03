/*
 * Robolectric tests of the three SQLite helpers, of DBManager copying the bundled station
 * database, and of what app start does to favourites and recently played rows. Each test builds
 * its rows with the insert helper, which fills the thirteen columns from an id, a title and a
 * genre. Results are compared by station id through ids. The start-up tests rely on the bundled
 * copy holding five stations, among them id 1 but not id 99.
 */
package com.dratezo.dbTools;

import android.app.Application;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ListView;

import com.dratezo.radiofragment.RadioTest;
import com.dratezo.radiofragment.radio;
import com.radio.cc.radioTamil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static void insert(SQLiteOpenHelper helper, SQLiteDatabase db, String id, String title, String genre) {
		// The play URL is built from the id, so each row has its own stream address; bandwidth is
		// 64 and the other trailing columns are empty.
		String[] v = { id, title, "Tamil", genre, "Tamil", "icon", "http://" + id + ".example.com/", "", "", "64", "", "", "" };
		// Any helper other than DbTools or FavDBTool is treated as LastDBTool.
		if (helper instanceof DbTools) {
			((DbTools) helper).insert(db, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12]);
		} else if (helper instanceof FavDBTool) {
			((FavDBTool) helper).insert(db, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12]);
		} else {
			((LastDBTool) helper).insert(db, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12]);
		}
	}

	private static List<String> ids(List<RadioTableBean> rows) {
		List<String> ids = new ArrayList<String>();
		for (RadioTableBean row : rows) {
			ids.add(row.getStationid());
		}
		return ids;
	}

	@Test
	public void startListsTheBundledStationsOnBrowse() throws Exception {
		radio activity = RadioTest.launch().get();
		ListView list = activity.findViewById(R.id.browseList);
		assertEquals(5, list.getCount());
		assertEquals("Sample Tamil FM", list.getItemAtPosition(0));
		assertEquals("Sample English Hits", list.getItemAtPosition(4));
	}

	@Test
	public void openDatabaseReplacesAChangedCopy() {
		// Copies the bundled database into place; the delete then brings the count from 5 to 4,
		// and a second openDatabase brings it back to 5.
		new DBManager(app, app.getPackageName()).openDatabase();
		DbTools dbTools = new DbTools(app);
		SQLiteDatabase db = dbTools.getWritableDatabase();
		dbTools.delete(db, "1");
		assertEquals(4, dbTools.getCount(db));
		dbTools.close();
		new DBManager(app, app.getPackageName()).openDatabase();
		// Reopened after close, so it reads the file the second openDatabase wrote.
		db = dbTools.getReadableDatabase();
		assertEquals(5, dbTools.getCount(db));
		dbTools.close();
	}

	/** Favourites and recently played rows of stations 1 (bundled) and 99 (not), in the radio database. */
	private void favouriteAndRecent() {
		FavDBTool fav = new FavDBTool(app);
		SQLiteDatabase db = fav.getWritableDatabase();
		LastDBTool last = new LastDBTool(app);
		// Creates the recently played table on the favourites connection, so both tables sit in
		// one database before the inserts.
		last.onCreate(db);
		for (String id : new String[] { "1", "99" }) {
			insert(fav, db, id, "Station " + id, "Pop");
			insert(last, db, id, "Station " + id, "Pop");
		}
		fav.close();
	}

	@Test
	public void startDropsFavouritesAndRecentOfMissingStations() throws Exception {
		favouriteAndRecent();
		RadioTest.launch();
		FavDBTool fav = new FavDBTool(app);
		SQLiteDatabase db = fav.getReadableDatabase();
		// Station 99 is not bundled, so start leaves only station 1 in both tables.
		assertEquals(Arrays.asList("1"), ids(fav.query(db)));
		assertEquals(Arrays.asList("1"), ids(new LastDBTool(app).queryAll(db)));
		fav.close();
	}

	@Test
	public void emptyStationListKeepsFavouritesAndRecent() {
		DbTools dbTools = new DbTools(app);
		// Opening once leaves an empty station table at the real database path.
		dbTools.getWritableDatabase();
		dbTools.close();
		favouriteAndRecent();
		final File scratch = new File(app.getCacheDir(), "copy");
		scratch.mkdirs();
		// DBManager's copy goes to another folder, so the station table that DbTools reads stays empty.
		new DBManager(new ContextWrapper(app) {
			boolean copy = true;

			@Override
			public File getDatabasePath(String name) {
				// Only the first call, the one made for the copy, gets the scratch folder; every
				// later call gets the real path, where the favourites and recent rows are.
				File path = copy ? new File(scratch, name) : super.getDatabasePath(name);
				copy = false;
				return path;
			}
		}, app.getPackageName()).openDatabase();
		FavDBTool fav = new FavDBTool(app);
		SQLiteDatabase db = fav.getReadableDatabase();
		// With no stations listed, neither favourite row nor recent row is dropped.
		assertEquals(Arrays.asList("1", "99"), ids(fav.query(db)));
		assertEquals(Arrays.asList("1", "99"), ids(new LastDBTool(app).queryAll(db)));
		fav.close();
	}

	@Test
	public void stationHelper() {
		DbTools tools = new DbTools(app);
		SQLiteDatabase db = tools.getWritableDatabase();
		insert(tools, db, "1", "One FM", "Pop");
		insert(tools, db, "2", "Two FM", "News");
		insert(tools, db, "3", "Three FM", "Pop");
		insert(tools, db, "4", "Four FM", "");
		assertEquals(4, tools.getCount(db));
		assertEquals(Arrays.asList("1", "2", "3", "4"), ids(tools.query(db)));
		assertEquals("Two FM", tools.queryRS(db, "stationid='2'").getTitle());
		assertNull(tools.queryRS(db, "stationid='9'"));
		// Distinct genres in first-seen order; the empty genre of station 4 is not listed.
		assertEquals(Arrays.asList("Pop", "News"), tools.query(db, "genre"));
		// Titles of the rows whose genre column equals Pop.
		assertEquals(Arrays.asList("One FM", "Three FM"), tools.query(db, "title", "genre", "Pop"));
		// Runs the raw SQL and returns the selected values.
		assertEquals(Arrays.asList("Two FM"), tools.queryLike(db, "select title from tableTamil where title like 'Tw%'"));
		tools.delete(db, "4");
		tools.delete(db, "3");
		// Only the title of station 2 changes; station 1 keeps its title, and two of the four rows
		// remain after the deletes.
		tools.update(db, "2", "Two Plus");
		assertEquals("Two Plus", tools.queryRS(db, "stationid='2'").getTitle());
		assertEquals("One FM", tools.queryRS(db, "stationid='1'").getTitle());
		assertEquals(2, tools.getCount(db));
		tools.drop(db);
		// After drop, the table is gone from sqlite_master.
		assertEquals(0, tools.queryLike(db, "select name from sqlite_master where name='tableTamil'").size());
		tools.close();
	}

	@Test
	public void favouriteHelper() {
		FavDBTool tools = new FavDBTool(app);
		SQLiteDatabase db = tools.getWritableDatabase();
		insert(tools, db, "1", "One FM", "Pop");
		insert(tools, db, "2", "Two FM", "News");
		assertTrue(tools.isExist(db, "2"));
		assertFalse(tools.isExist(db, "3"));
		assertEquals(2, tools.getCount(db));
		tools.update(db, "2", "Two Plus");
		// Updating a title leaves the rows in their insertion order.
		assertEquals("One FM", tools.query(db).get(0).getTitle());
		assertEquals("Two Plus", tools.query(db).get(1).getTitle());
		tools.delete(db, "1");
		assertEquals(Arrays.asList("2"), ids(tools.query(db)));
		tools.drop(db);
		// onCreate after drop gives an empty table again.
		tools.onCreate(db);
		assertEquals(0, tools.getCount(db));
		tools.close();
	}

	@Test
	public void recentHelper() {
		LastDBTool tools = new LastDBTool(app);
		SQLiteDatabase db = tools.getWritableDatabase();
		insert(tools, db, "1", "One FM", "Pop");
		insert(tools, db, "2", "Two FM", "News");
		assertEquals("Two FM", tools.query(db, "2").getTitle());
		// Lookup by id gives null for an unknown station.
		assertNull(tools.query(db, "3"));
		assertEquals(2, tools.getCount(db));
		tools.update(db, "2", "Two Plus");
		assertEquals("One FM", tools.query(db, "1").getTitle());
		assertEquals("Two Plus", tools.query(db, "2").getTitle());
		tools.delete(db, "1");
		assertEquals(Arrays.asList("2"), ids(tools.queryAll(db)));
		tools.drop(db);
		tools.onCreate(db);
		assertEquals(0, tools.getCount(db));
		tools.close();
	}
}
