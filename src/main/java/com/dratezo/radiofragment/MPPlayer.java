/*
 * Application object that owns the single MediaPlayer; screens reach it by casting
 * getApplicationContext. The playing station, its title and its start time are kept in static
 * fields that screens read. play calls stop first, so at most one player exists. It then prepares
 * the stream asynchronously and starts it in onPrepared.
 */
package com.dratezo.radiofragment;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;

import com.dratezo.dbTools.LastDBTool;
import com.dratezo.dbTools.RadioTableBean;

import java.io.IOException;

/**
 * The application: holds the one MediaPlayer and the station it plays for every screen.
 */
public class MPPlayer extends Application {
	public static String radiotitle;
	/** The station playing, or null. */
	public static RadioTableBean playingRadio;
	/** elapsedRealtime when the station playing was started. */
	public static long startTime;
	private MediaPlayer mediaPlayer;

	/** Plays the station's playurl and records the station as recently played, once. */
	public void play(RadioTableBean radio) {
		stop();
		playingRadio = radio;
		radiotitle = radio.getTitle();
		// Taken before preparing, so the Live timer counts from the tap rather than from the first
		// audio.
		startTime = SystemClock.elapsedRealtime();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			mediaPlayer.setDataSource(radio.getPlayurl());
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			Log.e("MPPlayer", "cannot play " + radio.getPlayurl(), e);
		}
		LastDBTool lastTools = new LastDBTool(this);
		SQLiteDatabase db = lastTools.getWritableDatabase();
		// A null lookup means the station has no recently played row yet; a replay writes nothing,
		// so each station appears once.
		if (lastTools.query(db, radio.getStationid()) == null) {
			lastTools.insert(db, radio.getStationid(), radio.getTitle(), radio.getDir1(),
					radio.getGenre(), radio.getStreamlanguage(), radio.getIconname(),
					radio.getPlayurl(), radio.getWebsite(), radio.getIconurl(),
					radio.getBandwidth(), radio.getF1(), radio.getF2(), radio.getF3());
		}
		lastTools.close();
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playingRadio = null;
		radiotitle = null;
	}

	public boolean isPlaying() {
		// False with no player, and also while the stream is still preparing, before onPrepared
		// has started it.
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}
}
