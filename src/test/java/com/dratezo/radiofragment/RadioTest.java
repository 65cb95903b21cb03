/*
 * Holds the helpers that the other test classes share, and the tests of the main activity itself.
 * launch starts the app the way the launcher would, and idle runs the main looper. highlightedTab
 * and shownScreen report which tab is drawn highlighted and which fragment fills the content area.
 * The tests cover tab switching, recreation, the quit dialog, the ongoing notification, muting
 * during calls, banner size and timing, and the interstitial schedule. Robolectric shadows drive
 * the player, the phone state and the notification manager.
 */
package com.dratezo.radiofragment;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dratezo.dbTools.RadioTableBean;
import com.dratezo.fragment.BrowseFragment;
import com.dratezo.fragment.FavFragment;
import com.dratezo.fragment.LiveFragment;
import com.dratezo.fragment.SettingFragment;
import com.millennialmedia.android.MMSDK;
import com.radio.cc.radioTamil.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

	/** Starts the app from its launcher intent, playing the device's part for the stations' streams. */
	@SuppressWarnings("unchecked")
	public static ActivityController<radio> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The activity class is taken from the manifest's launch intent rather than named here;
		// setup runs it through create, start, resume and becoming visible.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<radio> launcher = (Class<radio>) Class.forName(intent.getComponent().getClassName());
		ActivityController<radio> controller = Robolectric.buildActivity(launcher, intent).setup();
		// Each station's play URL gets media info in the shadow player so that it can be prepared
		// later; this runs after setup and before any test taps a station.
		for (RadioTableBean station : controller.get().radioInfoList) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station.getPlayurl()),
					new ShadowMediaPlayer.MediaInfo());
		}
		idle();
		return controller;
	}

	public static void idle() {
		// Runs the tasks that are due now without moving the looper's clock forward; delayed tasks
		// such as the one-second refresh wait for idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The caption of the tab drawn highlighted: brown with white text. */
	public static String highlightedTab() {
		String highlighted = null;
		int brown = RuntimeEnvironment.getApplication().getColor(R.color.brown);
		for (TextView tab : new TextView[] { radio.browseText, radio.liveText, radio.favText, radio.settingText }) {
			// Every tab is cast to a plain colour background; a tab counts only when both the
			// brown background and the white text match.
			if (((ColorDrawable) tab.getBackground()).getColor() == brown
					&& tab.getCurrentTextColor() == Color.WHITE) {
				// Fails if a second tab also matches, so the result is null or exactly one
				// caption.
				assertNull("two tabs highlighted", highlighted);
				highlighted = tab.getText().toString();
			}
		}
		return highlighted;
	}

	public static Class<?> shownScreen(radio activity) {
		// Exactly one child in the content container means exactly one fragment view is shown, not
		// a leftover one from a recreation.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content)).getChildCount());
		return activity.getFragmentManager().findFragmentById(R.id.content).getClass();
	}

	private static int interstitialsShown() {
		int shown = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MMSDK")) {
			// Each log line under the ad tag that mentions completed caching counts as one
			// interstitial shown.
			shown += item.msg.contains("caching completed") ? 1 : 0;
		}
		return shown;
	}

	@Before
	public void setUp() {
		// Statics outlive a single test in the same run, so the title and the page are cleared
		// before each test.
		MPPlayer.radiotitle = null;
		radio.showPage = "";
	}

	@Test
	public void startShowsBrowseHighlighted() throws Exception {
		radio activity = launch().get();
		assertEquals("Browse", highlightedTab());
		int green = activity.getColor(R.color.green);
		for (TextView tab : new TextView[] { radio.liveText, radio.favText, radio.settingText }) {
			assertEquals(green, ((ColorDrawable) tab.getBackground()).getColor());
			assertEquals(Color.BLACK, tab.getCurrentTextColor());
		}
		assertEquals(BrowseFragment.class, shownScreen(activity));
	}

	@Test
	public void tabsShowTheirScreens() throws Exception {
		radio activity = launch().get();
		// The order ends on Browse, so every click switches away from the tab shown before it.
		View[] taps = { radio.topLiveImage, radio.topFavImage, radio.topSettingImage, radio.topBrowseImage };
		String[] captions = { "Live", "Fav", "Setting", "Browse" };
		Class<?>[] screens = { LiveFragment.class, FavFragment.class, SettingFragment.class, BrowseFragment.class };
		for (int i = 0; i < taps.length; i++) {
			taps[i].performClick();
			idle();
			assertEquals(captions[i], highlightedTab());
			assertEquals(screens[i], shownScreen(activity));
		}
	}

	@Test
	public void rotationShowsOneScreen() throws Exception {
		ActivityController<radio> controller = launch();
		radio.topLiveImage.performClick();
		idle();
		// After recreation the app starts again on Browse with one screen, even though Live was
		// shown before.
		controller.recreate();
		idle();
		assertEquals("Browse", highlightedTab());
		assertEquals(BrowseFragment.class, shownScreen(controller.get()));
	}

	private static AlertDialog pressBack(radio activity) {
		// Both the down event and the up event are sent, as a real key press would send them; the
		// dialog must then be showing with the message Quit?
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void quitOkStopsAndCloses() throws Exception {
		radio activity = launch().get();
		radio.topLiveImage.performClick();
		idle();
		pressBack(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// OK finishes the activity, sets the flag that stops the Live refresh loop, and clears the
		// playing title.
		assertTrue(activity.isFinishing());
		assertEquals(1, LiveFragment.force_exit_timeRunnable);
		assertNull(MPPlayer.radiotitle);
	}

	@Test
	public void quitCancelLeavesAllAsItWas() throws Exception {
		radio activity = launch().get();
		AlertDialog dialog = pressBack(activity);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals("Browse", highlightedTab());
	}

	@Test
	public void leavingPostsNotificationAndReturningRemovesIt() throws Exception {
		ActivityController<radio> controller = launch();
		// Set directly, so the notification text can be checked without playing a stream.
		MPPlayer.radiotitle = "Sample Tamil FM";
		NotificationManager nm = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
		controller.pause();
		// Pausing posts an ongoing notification under id 0 whose tap reopens the radio activity;
		// resuming cancels it.
		Notification notification = shadowOf(nm).getNotification(0);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("Radio", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Sample Tamil FM", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(radio.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		controller.resume();
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void callMutesMusicAndIdleRestoresIt() throws Exception {
		AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Volume 7 is set before launch, so restoring must bring the volume back to that value
		// after the call.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		radio activity = launch().get();
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing and off-hook both mute the music; idle restores it.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
		assertEquals(7, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private static int bannerWidthDp(radio activity) {
		View banner = activity.findViewById(MMSDK.getDefaultAdId());
		// Pixel width divided by screen density, rounded, gives dp: for example, a 640 px banner
		// at density 2 is 320 dp.
		return Math.round(banner.getWidth() / activity.getResources().getDisplayMetrics().density);
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void leaderboardOnWideScreen() throws Exception {
		// At 800 dp wide the banner is 728 dp, at 600 dp it is 480 dp, and at the default size it
		// is 320 dp.
		assertEquals(728, bannerWidthDp(launch().get()));
	}

	@Test
	@Config(qualifiers = "w600dp-h1000dp")
	public void mediumBannerOnMediumScreen() throws Exception {
		assertEquals(480, bannerWidthDp(launch().get()));
	}

	@Test
	public void bannerAtBottomShownAndHiddenInTurn() throws Exception {
		ActivityController<radio> controller = launch();
		radio activity = controller.get();
		View banner = activity.findViewById(MMSDK.getDefaultAdId());
		assertEquals(320, bannerWidthDp(activity));
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		// The banner's bottom edge must meet the bottom of the content area.
		assertEquals(activity.findViewById(android.R.id.content).getBottom(), at[1] + banner.getHeight());
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Visible at start, hidden after 2 s, shown again after 10 more seconds and hidden after a
		// further 10.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, banner.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.VISIBLE, banner.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// After the activity is destroyed, another 10 s passes and the banner stays hidden.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialAtStartAndAfterFiveMinutesAway() throws Exception {
		ActivityController<radio> controller = launch();
		assertEquals(1, interstitialsShown());
		controller.pause();
		// Four minutes away shows no new interstitial; five minutes away shows a second one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
		controller.resume();
		assertEquals(1, interstitialsShown());
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		controller.resume();
		assertEquals(2, interstitialsShown());
	}

	@Test
	public void optionsMenuInflates() throws Exception {
		radio activity = launch().get();
		// The PopupMenu only supplies a Menu object for the activity to fill.
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, radio.browseText).getMenu()));
	}
}
