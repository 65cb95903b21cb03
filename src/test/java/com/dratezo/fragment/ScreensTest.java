/*
 * UI tests that drive the four tabs through taps on a freshly launched activity. They use
 * RadioTest's helpers to launch, to idle the main looper and to read the highlighted tab and the
 * shown fragment. Taps go through tap, which clicks a list row and then runs the main looper so
 * fragment changes finish. Row counts are read from the database file that FavDBTool opens, which
 * holds both the favourites table and the recently played table.
 */
package com.dratezo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratezo.dbTools.FavDBTool;
import com.dratezo.dbTools.LastDBTool;
import com.dratezo.radiofragment.MPPlayer;
import com.dratezo.radiofragment.RadioTest;
import com.dratezo.radiofragment.radio;
import com.radio.cc.radioTamil.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private radio activity;

	@Before
	public void setUp() throws Exception {
		activity = RadioTest.launch().get();
	}

	private MPPlayer player() {
		return (MPPlayer) activity.getApplicationContext();
	}

	private void tap(int listId, int position) {
		ListView list = activity.findViewById(listId);
		// The position doubles as the id; getChildAt returns the laid-out row view at that index.
		list.performItemClick(list.getChildAt(position), position, position);
		RadioTest.idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int count(boolean favourites) {
		SQLiteDatabase db = new FavDBTool(activity).getReadableDatabase();
		// Both counts use the one connection from FavDBTool, since both tables live in that
		// database.
		return favourites ? new FavDBTool(activity).getCount(db) : new LastDBTool(activity).getCount(db);
	}

	@Test
	public void browseTapPlaysRecordsOnceAndShowsLive() {
		tap(R.id.browseList, 1);
		assertTrue(player().isPlaying());
		assertEquals("Sample Melody Radio", MPPlayer.radiotitle);
		assertEquals("Live", RadioTest.highlightedTab());
		assertEquals(LiveFragment.class, RadioTest.shownScreen(activity));
		assertEquals("Sample Melody Radio", text(R.id.liveTitle));
		// The first tap moved to Live, so Browse is shown again before the same row is tapped a
		// second time.
		radio.topBrowseImage.performClick();
		RadioTest.idle();
		tap(R.id.browseList, 1);
		// Playing the same station twice leaves one recently played row.
		assertEquals(1, count(false));
		assertEquals("Sample Melody Radio", ((ListView) activity.findViewById(R.id.liveRecent)).getItemAtPosition(0));
	}

	@Test
	public void recentTapPlaysAgain() {
		tap(R.id.browseList, 0);
		activity.findViewById(R.id.liveStop).performClick();
		tap(R.id.liveRecent, 0);
		assertTrue(player().isPlaying());
		assertEquals("Sample Tamil FM", text(R.id.liveTitle));
	}

	@Test
	public void liveTimeCountsAndStopsOnQuit() {
		tap(R.id.browseList, 0);
		assertEquals("00:00", text(R.id.liveTime));
		// Advancing the clock by 65 seconds runs the one-second refresh, giving 01:05.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		assertEquals("01:05", text(R.id.liveTime));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Five more seconds pass after quitting, but the text stays at 01:05 because the refresh
		// loop has stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(player().isPlaying());
		assertEquals("01:05", text(R.id.liveTime));
	}

	@Test
	public void stopStopsThePlayer() {
		tap(R.id.browseList, 0);
		activity.findViewById(R.id.liveStop).performClick();
		assertFalse(player().isPlaying());
		assertEquals("Nothing playing", text(R.id.liveTitle));
	}

	@Test
	public void addToFavouritesTwiceGivesOneRow() {
		tap(R.id.browseList, 2);
		activity.findViewById(R.id.liveAddFav).performClick();
		// The second press finds the station already stored and adds nothing.
		activity.findViewById(R.id.liveAddFav).performClick();
		assertEquals(1, count(true));
	}

	@Test
	public void favTapPlaysAndLongPressRemoves() {
		tap(R.id.browseList, 3);
		activity.findViewById(R.id.liveAddFav).performClick();
		// Stopping here makes the later isPlaying check depend on the tap in the Fav list.
		activity.findViewById(R.id.liveStop).performClick();
		radio.topFavImage.performClick();
		RadioTest.idle();
		tap(R.id.favList, 0);
		assertTrue(player().isPlaying());
		assertEquals("Sample Devotional", text(R.id.liveTitle));
		// The Fav tap switched to Live, so the Fav tab is opened again before the long press.
		radio.topFavImage.performClick();
		RadioTest.idle();
		ListView list = activity.findViewById(R.id.favList);
		// The long-press listener is called directly; the list empties because the fragment sets a
		// new adapter after the delete.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		assertEquals(0, list.getCount());
		assertEquals(0, count(true));
	}

	@Test
	public void settingSetsMusicVolume() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Set before the tab opens, so the seek bar must start at 2.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		radio.topSettingImage.performClick();
		RadioTest.idle();
		SeekBar volume = activity.findViewById(R.id.volume);
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
		assertEquals(2, volume.getProgress());
		// setProgress from code still reaches the listener, which moves the stream to 5.
		volume.setProgress(5);
		assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
