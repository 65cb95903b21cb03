/*
 * Runs the radio app's main screen. onCreate loads the station list from the database, registers a
 * call listener that mutes music volume during calls and restores it afterwards, and builds a
 * four-tab bar whose taps swap fragments into R.id.content. It also sets up an MM banner and an
 * interstitial. A self-reposting runnable on mAdsHandler hides and shows the banner in turn.
 * Interstitials are fetched on start, after a pause of five minutes or more, and by chance on
 * quit, and the listener displays each one once it is cached. While the activity is paused, an
 * ongoing notification with the playing title is posted, and onResume removes it.
 */
package com.dratezo.radiofragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;
import com.radio.cc.radioTamil.R;
import com.dratezo.dbTools.DBManager;
import com.dratezo.dbTools.DbTools;
import com.dratezo.dbTools.RadioTableBean;
import com.dratezo.fragment.BrowseFragment;
import com.dratezo.fragment.FavFragment;
import com.dratezo.fragment.LiveFragment;
import com.dratezo.fragment.SettingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class radio extends Activity implements View.OnClickListener {
	/**
	 * Static, so it holds the manager of the most recently created instance; onCreate assigns it
	 * and onClick uses it for every tab switch.
	 */
	public static FragmentManager fm;
	private FragmentTransaction ft;
	/**
	 * Compared in onKeyDown against the four tab names to decide whether back asks to quit; the
	 * empty default means no dialog.
	 */
	public static String showPage="";
	/**
	 * Static tab views, reassigned on every onCreate; onClick recolors them so the tapped tab is
	 * brown with white text and the rest green with black.
	 */
	public static TextView browseText, liveText, favText, settingText;
	public static ImageView browseImage, liveImage, favImage, settingImage,topBrowseImage,topLiveImage,topFavImage,topSettingImage;
	/**
	 * Cleared when the user confirms quitting so the onPause that follows finish posts no
	 * notification; onResume sets it back to true.
	 */
	public static Boolean isShowNotification =true;
	/**
	 * Time of the last pause in milliseconds, also set in onCreate so the first resume sees almost
	 * no elapsed time.
	 */
	long mPauseTime=0;
	long mWallPauseMinutes=5;
	private LinearLayout imageTop, bottomChar;
	public ArrayList<RadioTableBean> radioInfoList;
	/**
	 * Music volume read in setPhoneListener; the call listener keeps its own saved copy for
	 * restoring.
	 */
	public int voi;
	AudioManager am;
	
	private MMAdView adMMBannerView;
	
	/**
	 * Banner sizes are in dp; canFit and setupMMAds turn them into pixels with the screen density.
	 */
	private static final int BANNER_AD_WIDTH = 320;
	private static final int BANNER_AD_HEIGHT = 50;
	private static final int MED_BANNER_WIDTH = 480;
	private static final int MED_BANNER_HEIGHT = 60;
	private static final int IAB_LEADERBOARD_WIDTH = 728;
	private static final int IAB_LEADERBOARD_HEIGHT = 90;	

	static final String MM_BANNER_APID = "YOUR_MM_BANNER_APID";
	static final String MM_INTERSTITIAL_APID = "YOUR_MM_INTERSTITIAL_APID";
	static final String MM_INTERSTITIAL_TABLET_APID = "YOUR_MM_INTERSTITIAL_APID";
	private MMInterstitial fetchAvailableDisplayInterstitial;
	/**
	 * 1 puts the banner at the top of the screen, any other value at the bottom.
	 */
	protected int mAdsBannerTop=0;
	
	private int mAdmobTest=1;

	/**
	 * Converts adWidth from dp to pixels using the display density and compares it with the screen
	 * width in pixels. Example: at density 2.0, 728 dp is 1456 px, which fails on a 1080 px wide
	 * screen, while 480 dp is 960 px and fits.
	 */
	protected boolean canFit(int adWidth) {
		int adWidthPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, adWidth, getResources()
						.getDisplayMetrics());
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.widthPixels >= adWidthPx;
	}

	/**
	 * Builds a new map of fixed targeting key/value pairs on each call; setupMMAds attaches it to
	 * the banner request.
	 */
	protected Map<String, String> createMMMetaData() {
		Map<String, String> metaData = new HashMap<String, String>();
		metaData.put("age", "45");
		metaData.put("gender", "male");
		metaData.put("zip", "21224");
		metaData.put("marital", "single");
		metaData.put("ethnicity", "hispanic");
		metaData.put("income", "50000");
		metaData.put("children", "yes");
		metaData.put("politics", "other");
		metaData.put("keywords", "soccer");
		return metaData;
	}

	/**
	 * Adds a RelativeLayout over the main content with addContentView, so it must run after
	 * setContentView, then puts the banner view in it and requests the first ad.
	 */
	protected void setupMMAds(){
		
		RelativeLayout layout = new RelativeLayout(this);	 		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.FILL_PARENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT);	
		
		if(mAdsBannerTop==1){	
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
			lp.addRule(RelativeLayout.ALIGN_TOP);
			
		}else{		
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
			lp.addRule(RelativeLayout.ALIGN_BOTTOM);
		}
		
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);	
		// The same params place both this wrapper layout and, further down, the banner inside it.
		this.addContentView(layout, lp);	
		adMMBannerView = new MMAdView(this); 
		adMMBannerView.setApid(MM_BANNER_APID);		
		adMMBannerView.setId(MMSDK.getDefaultAdId());
		int placementWidth;
		int placementHeight;
				
		// Picks the widest size that fits the screen: leaderboard first, then medium banner, then
		// the 320x50 banner as the fallback with no width check.
		if(canFit(IAB_LEADERBOARD_WIDTH)) {	
			placementWidth = IAB_LEADERBOARD_WIDTH;
			placementHeight = IAB_LEADERBOARD_HEIGHT;				
		} 
		else if(canFit(MED_BANNER_WIDTH)) {				
			placementWidth = MED_BANNER_WIDTH;
			placementHeight = MED_BANNER_HEIGHT;				
		} else		{
			placementWidth = BANNER_AD_WIDTH;
			placementHeight = BANNER_AD_HEIGHT;						
		}		
	
		// The chosen dp sizes are handed to the banner view unchanged.
		adMMBannerView.setWidth(placementWidth);
		adMMBannerView.setHeight(placementHeight);
		int pixelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementWidth,
		getResources().getDisplayMetrics());		
		int pixelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, placementHeight,
		getResources().getDisplayMetrics());
		layout.addView(adMMBannerView, lp);
		Map<String,String> metaData = createMMMetaData();
		MMRequest request = new MMRequest();
		request.setMetaValues(metaData);
		adMMBannerView.setMMRequest(request);
		// getAd starts the request; the banner starts visible and mAdsRunnable later toggles it.
		adMMBannerView.getAd();
	}
	
	/**
	 * Creates a new interstitial, replacing any earlier one, and fetches at once; MyMMAdListener
	 * displays it when caching completes.
	 */
	private void addMMInterstitialAd() {
		this.fetchAvailableDisplayInterstitial = new MMInterstitial(this);
		fetchAvailableDisplayInterstitial.setApid(MM_INTERSTITIAL_APID);
		fetchAvailableDisplayInterstitial.setListener(new MyMMAdListener());
		fetchAvailableDisplayInterstitial.fetch();
	}
	
	/**
	 * Used by onResume after a long pause; creates the interstitial first if none exists, then
	 * fetches.
	 */
	private void executeMMWall()
	{
		if(fetchAvailableDisplayInterstitial == null) {
			addMMInterstitialAd();
		}				
		fetchAvailableDisplayInterstitial.fetch();
	}	
	private void executeRandomMMWall(){
		// Math.random()*15 lies in [0,15), so r is 0 to 14 and r<2 holds for 2 of 15 values, about
		// 13 percent of calls. It relies on the interstitial created in onCreate.
		int r = (int)(Math.random()*15);
		if(r<2){
			fetchAvailableDisplayInterstitial.fetch();
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starting the pause clock here means the first onResume, right after onCreate, finds well
		// under five minutes and fetches no extra interstitial.
		mPauseTime=System.currentTimeMillis();
		// The database is opened through DBManager before DbTools reads it; the rows go into
		// radioInfoList and the helper is closed right after.
		new DBManager(this, getPackageName()).openDatabase();
		DbTools dbTools = new DbTools(this);
		radioInfoList = dbTools.query(dbTools.getReadableDatabase());
		dbTools.close();
		setPhoneListener();
		// requestWindowFeature has to come before setContentView, as Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Keeps the screen on while this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		imageTop = findViewById(R.id.imageTop);
		bottomChar = findViewById(R.id.bottomChar);
		imageTop.setBackgroundColor(getResources().getColor(R.color.green));
		bottomChar.setBackgroundColor(getResources().getColor(R.color.green));
		
		browseText = findViewById(R.id.browse);
		liveText = findViewById(R.id.live);
		favText = findViewById(R.id.fav);
		settingText = findViewById(R.id.setting);


		browseImage = findViewById(R.id.browseImage);
		liveImage = findViewById(R.id.liveImage);
		favImage = findViewById(R.id.favImage);
		settingImage = findViewById(R.id.settingImage);

		browseImage.setImageResource(R.drawable.browse);
		liveImage.setImageResource(R.drawable.live);
		favImage.setImageResource(R.drawable.fav);
		settingImage.setImageResource(R.drawable.setting);
		
		topBrowseImage = findViewById(R.id.topBrowseImage);
		topLiveImage = findViewById(R.id.topLiveImage);
		topFavImage = findViewById(R.id.topFavImage);
		topSettingImage = findViewById(R.id.topSettingImage);
		
		topBrowseImage.setOnClickListener(this);
		topLiveImage.setOnClickListener(this);
		topFavImage.setOnClickListener(this);
		topSettingImage.setOnClickListener(this);
		
		fm = getFragmentManager();
		// replace, not add: after a recreation (rotation) the container already holds the restored
		// fragment, which the Browse screen replaces to match the highlighted tab.
		ft = fm.beginTransaction();
		// The browse tab is highlighted brown with white text and the others are green with black,
		// matching the fragment put in below.
		browseImage.setBackgroundColor(getResources().getColor(R.color.brown));
		browseText.setBackgroundColor(getResources().getColor(R.color.brown));
		browseText.setTextColor(Color.WHITE);

		liveImage.setBackgroundColor(getResources().getColor(R.color.green));
		liveText.setBackgroundColor(getResources().getColor(R.color.green));
		liveText.setTextColor(Color.BLACK);

		favImage.setBackgroundColor(getResources().getColor(R.color.green));
		favText.setBackgroundColor(getResources().getColor(R.color.green));
		favText.setTextColor(Color.BLACK);

		settingImage.setBackgroundColor(getResources().getColor(R.color.green));
		settingText.setBackgroundColor(getResources().getColor(R.color.green));
		settingText.setTextColor(Color.BLACK);
		ft.replace(R.id.content, new BrowseFragment(fm));


		ft.commit();
		// Must follow setContentView, since the banner layout is added on top of the content
		// already set.
		setupMMAds();
		addMMInterstitialAd();
		// Posted only after setupMMAds, because the runnable uses adMMBannerView; the first toggle
		// runs two seconds later.
		mAdsHandler.postDelayed(mAdsRunnable, 2000);		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The quit dialog shows only when showPage names one of the four tabs; any other value
			// falls through to the default back handling.
			if (showPage=="browse"||showPage=="fav"||showPage=="live"||showPage=="setting") {
				AlertDialog.Builder build = new AlertDialog.Builder(this);
				System.out.println("----------------showPage="+showPage);
				build.setTitle("Message").setMessage("Quit?")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								
								// Cleared before finish so the onPause it triggers posts no
								// notification.
								isShowNotification=false;
								((MPPlayer) radio.this.getApplicationContext()).stop();
								LiveFragment.force_exit_timeRunnable=1;
								radio.this.finish();
								executeRandomMMWall();
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
							}
						}).show();
				// The dialog answers the back press, so the default handling must not close the
				// activity under it.
				return true;
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Each tap starts a fresh transaction, since the one from onCreate was already committed.
		ft = fm.beginTransaction();
		// Each case colors the tapped tab brown with white text and the other three green with
		// black, then replaces R.id.content with that tab's fragment. An id outside the four cases
		// changes no colors and commits an empty transaction.
		switch (v.getId()) {
		case R.id.topBrowseImage:
			browseImage.setBackgroundColor(getResources().getColor(
					R.color.brown));
			browseText.setBackgroundColor(getResources().getColor(R.color.brown));
			browseText.setTextColor(Color.WHITE);

			liveImage.setBackgroundColor(getResources().getColor(R.color.green));
			liveText.setBackgroundColor(getResources().getColor(R.color.green));
			liveText.setTextColor(Color.BLACK);

			favImage.setBackgroundColor(getResources().getColor(R.color.green));
			favText.setBackgroundColor(getResources().getColor(R.color.green));
			favText.setTextColor(Color.BLACK);

			settingImage.setBackgroundColor(getResources().getColor(R.color.green));
			settingText.setBackgroundColor(getResources().getColor(R.color.green));
			settingText.setTextColor(Color.BLACK);

			ft.replace(R.id.content, new BrowseFragment(fm));
			break;
		case R.id.topLiveImage:
			browseImage.setBackgroundColor(getResources().getColor(R.color.green));
			browseText.setBackgroundColor(getResources().getColor(R.color.green));
			browseText.setTextColor(Color.BLACK);

			liveImage.setBackgroundColor(getResources().getColor(R.color.brown));
			liveText.setBackgroundColor(getResources().getColor(R.color.brown));
			liveText.setTextColor(Color.WHITE);

			favImage.setBackgroundColor(getResources().getColor(R.color.green));
			favText.setBackgroundColor(getResources().getColor(R.color.green));
			favText.setTextColor(Color.BLACK);

			settingImage.setBackgroundColor(getResources().getColor(R.color.green));
			settingText.setBackgroundColor(getResources().getColor(R.color.green));
			settingText.setTextColor(Color.BLACK);

			ft.replace(R.id.content, new LiveFragment(fm));
			break;
		case R.id.topFavImage:
			browseImage.setBackgroundColor(getResources()
					.getColor(R.color.green));
			browseText.setBackgroundColor(getResources().getColor(R.color.green));
			browseText.setTextColor(Color.BLACK);

			liveImage.setBackgroundColor(getResources()
					.getColor(R.color.green));
			liveText.setBackgroundColor(getResources().getColor(R.color.green));
			liveText.setTextColor(Color.BLACK);

			favImage.setBackgroundColor(getResources().getColor(R.color.brown));
			favText.setBackgroundColor(getResources().getColor(R.color.brown));
			favText.setTextColor(Color.WHITE);

			settingImage.setBackgroundColor(getResources().getColor(R.color.green));
			settingText.setBackgroundColor(getResources().getColor(R.color.green));
			settingText.setTextColor(Color.BLACK);

			ft.replace(R.id.content, new FavFragment(fm));
			break;
		case R.id.topSettingImage:
			browseImage.setBackgroundColor(getResources().getColor(R.color.green));
			browseText.setBackgroundColor(getResources().getColor(R.color.green));
			browseText.setTextColor(Color.BLACK);

			liveImage.setBackgroundColor(getResources().getColor(R.color.green));
			liveText.setBackgroundColor(getResources().getColor(R.color.green));
			liveText.setTextColor(Color.BLACK);

			favImage.setBackgroundColor(getResources().getColor(R.color.green));
			favText.setBackgroundColor(getResources().getColor(R.color.green));
			favText.setTextColor(Color.BLACK);

			settingImage.setBackgroundColor(getResources().getColor(R.color.brown));
			settingText.setBackgroundColor(getResources().getColor(R.color.brown));
			settingText.setTextColor(Color.WHITE);

			// SettingFragment is built without the FragmentManager, unlike the other three
			// fragments.
			ft.replace(R.id.content, new SettingFragment());
			break;

		}

		// The fade applies to whichever replacement the switch queued.
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

	@Override
	protected void onDestroy() {
		// The banner rotation re-posts itself, so it is removed here or it outlives the activity.
		mAdsHandler.removeCallbacks(mAdsRunnable);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	@Override
	protected void onPause() {
		// The notification is posted before super.onPause and the pause time recorded after it.
		if (isShowNotification) {
			showNotification();
		}
		super.onPause();
		mPauseTime=System.currentTimeMillis();
		}

	@Override
	protected void onResume() {
		long resumeTime=System.currentTimeMillis();
		// Removes the notification posted by onPause, using the same id 0.
		cancelNotification();
		isShowNotification = true;
		super.onResume();
		
		// mWallPauseMinutes is in minutes: 5 * 60 * 1000 = 300000 ms, so the interstitial is
		// fetched only when the app was paused for at least five minutes.
		if((resumeTime-mPauseTime)>=mWallPauseMinutes*60*1000){
			executeMMWall();
		}

	}

	/**
	 * Posts an ongoing notification with id 0, titled with the app name and showing
	 * MPPlayer.radiotitle. Tapping it reopens this activity through a MAIN/LAUNCHER intent, and
	 * FLAG_UPDATE_CURRENT reuses an existing PendingIntent with updated extras. cancelNotification
	 * removes it by the same id.
	 */
	private void showNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				io.vov.vitamio.R.drawable.ic_launcher,
				getResources().getString(R.string.app_name),
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// Blue LED with an 800 ms on time; no off time is set here.
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 800;
		CharSequence contentTitle = getResources().getString(R.string.app_name);
		CharSequence contentText =MPPlayer.radiotitle;
		Intent notificationIntent = new Intent(this, getClass());
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, contentTitle, contentText,contentIntent);
		notificationManager.notify(0, notification);
	}

	private void cancelNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(0);
	}

	/**
	 * Mutes STREAM_MUSIC when a call rings or goes off-hook and restores the saved level on
	 * hang-up. voi starts with the volume at construction time.
	 */
	private class MyPhoneCallListener extends PhoneStateListener {
		private boolean idle=true;
		AudioManager am=(AudioManager) getSystemService(AUDIO_SERVICE);
		private int voi=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		public MyPhoneCallListener(){
			am=(AudioManager) getSystemService(AUDIO_SERVICE);
		}
		/**
		 * Trace: at volume 9, ringing saves 9 and mutes; off-hook then sees idle false and keeps
		 * 9; idle restores 9 and sets idle back to true.
		 */
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:// Phone hangs up
				idle=true;
				am.setStreamVolume(AudioManager.STREAM_MUSIC, voi, 0);
				break;
			case TelephonyManager.CALL_STATE_RINGING:// Ringing	
				// idle makes sure the volume is saved only once per call. Ringing followed by
				// off-hook would otherwise save the muted level 0 and restore silence at hang-up.
				if(idle){
					voi=am.getStreamVolume(AudioManager.STREAM_MUSIC);
					am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
					idle=false;
					}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:// Call or Outgoing
				if(idle){
				voi=am.getStreamVolume(AudioManager.STREAM_MUSIC);														
				am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				idle=false;
				}
				break;
			default:
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}  

	/**
	 * Called from onCreate, so each created activity registers its own MyPhoneCallListener for
	 * call state changes.
	 */
	void setPhoneListener() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		PhoneStateListener mPhoneCallListener = new MyPhoneCallListener();
		tm.listen(mPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
		am=(AudioManager) getSystemService(AUDIO_SERVICE);
		// Stores the current volume in the activity's own voi and am fields, separate from the
		// listener's copy.
		voi=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		
	}  

	/**
	 * Logs each ad event; only requestCompleted acts, by displaying the cached interstitial right
	 * away.
	 */
	private class MyMMAdListener implements RequestListener {
		@Override
		public void requestFailed(MMAd mmAd, MMException e) {
		    // The APID is concatenated into the format string, so only %d and %s take the error
		    // code and message.
		    Log.i("MMSDK", String.format("Millennial Media Ad (" + mmAd.getApid() + ") fetch request failed with error: %d %s.", e.getCode(), e.getMessage()));
		}

		@Override
		public void requestCompleted(MMAd mmAd) {
		    Log.i("MMSDK", "Millennial Media Ad (" + mmAd.getApid() + ") caching completed successfully.");

		    // Displays whichever interstitial the field holds when caching completes.
		    fetchAvailableDisplayInterstitial.display();
		}

		@Override
		public void MMAdRequestIsCaching(MMAd mmAd) {
		    Log.i("MMSDK", "Millennial Media Ad (" + mmAd.getApid() + ") caching started");
		}

		@Override
		public void MMAdOverlayLaunched(MMAd mmAd) {
		    Log.i("MMSDK", "Millennial Media Ad (" + mmAd.getApid() + ") Overlay Launched");
		}

		@Override
		public void onSingleTap(MMAd mmAd) {
		    Log.i("MMSDK", "Millennial Media Ad (" + mmAd.getApid() + ") single tap");
		}

		@Override
		public void MMAdOverlayClosed(MMAd mmAd) {
		    Log.i("MMSDK", "Millennial Media Ad (" + mmAd.getApid() + ") Overlay closed");
		}
	}

	/**
	 * Created with the activity on the main thread, so mAdsRunnable runs on the main thread, where
	 * views may be changed.
	 */
	Handler mAdsHandler = new Handler();
	/**
	 * Holds 1 or 0 between runs; run adds one and compares with 2 to alternate the banner.
	 */
	int m_banner_show=1;
	Runnable mAdsRunnable = new Runnable() {
		@Override
		public void run() {	
			// Trace: the first run at 2 s lifts 1 to 2, hides the banner and resets to 0; the
			// next, 10 s later, lifts 0 to 1, shows it and keeps 1. So the banner is hidden and
			// shown in turn every 10 s.
			m_banner_show++;
			if(m_banner_show>=2){
				adMMBannerView.setVisibility(LinearLayout.INVISIBLE);
				m_banner_show=0;
			}else{
				adMMBannerView.setVisibility(LinearLayout.VISIBLE);
				m_banner_show=1;
			}
			// The runnable re-posts itself, so it keeps running on the main thread until onDestroy
			// removes its callbacks from mAdsHandler.
			mAdsHandler.postDelayed(this, 10000);
		}
	};


}
