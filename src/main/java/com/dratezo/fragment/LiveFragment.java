/*
 * Shows what MPPlayer is playing and for how long, and offers Stop, Add to favourites and a list
 * of recently played stations read once from LastDBTool. The time refreshes once a second from a
 * runnable that reposts itself. That runnable is posted when the view is built and removed when
 * the view is destroyed. The static force_exit_timeRunnable lets quit code stop it from outside.
 * Playing state comes only from MPPlayer's static fields, so this screen keeps no player state of
 * its own.
 */
package com.dratezo.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratezo.dbTools.FavDBTool;
import com.dratezo.dbTools.LastDBTool;
import com.dratezo.dbTools.RadioTableBean;
import com.dratezo.radiofragment.MPPlayer;
import com.dratezo.radiofragment.radio;
import com.radio.cc.radioTamil.R;

import java.util.List;

/**
 * The Live tab: the station playing and how long it has played, Stop, Add to favourites and the
 * recently played list.
 */
public class LiveFragment extends Fragment {
	/** Set to 1 on quit: the time runnable then stops posting itself. */
	public static int force_exit_timeRunnable = 0;
	private TextView title, time;
	private final Handler timeHandler = new Handler();
	private final Runnable timeRunnable = new Runnable() {
		@Override
		public void run() {
			if (force_exit_timeRunnable == 1) {
				return;
			}
			showPlaying();
			// Reposts itself, so the shown time changes about once a second; the value is
			// recomputed from startTime on each run, so late runs do not add up.
			timeHandler.postDelayed(this, 1000);
		}
	};

	/** The constructor the system uses to restore the screen after a recreation. */
	public LiveFragment() {
	}

	public LiveFragment(FragmentManager fm) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		radio.showPage = "live";
		View view = inflater.inflate(R.layout.live, container, false);
		title = view.findViewById(R.id.liveTitle);
		time = view.findViewById(R.id.liveTime);
		view.findViewById(R.id.liveStop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MPPlayer) getActivity().getApplicationContext()).stop();
				showPlaying();
			}
		});
		view.findViewById(R.id.liveAddFav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addFavourite(MPPlayer.playingRadio);
			}
		});

		LastDBTool lastTools = new LastDBTool(getActivity());
		final List<RadioTableBean> recent = lastTools.queryAll(lastTools.getReadableDatabase());
		lastTools.close();
		ListView list = view.findViewById(R.id.liveRecent);
		list.setAdapter(BrowseFragment.titles(getActivity(), recent));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				BrowseFragment.playAndShowLive(getActivity(), recent.get(position));
			}
		});

		// Cleared before posting, so a flag left at 1 by an earlier quit does not end the new loop
		// on its first run.
		force_exit_timeRunnable = 0;
		timeHandler.post(timeRunnable);
		return view;
	}

	@Override
	public void onDestroyView() {
		timeHandler.removeCallbacks(timeRunnable);
		super.onDestroyView();
	}

	private void showPlaying() {
		long seconds = 0;
		if (MPPlayer.playingRadio != null) {
			title.setText(MPPlayer.radiotitle);
			// Whole seconds since the start, truncated: a start at 10000 ms and a clock at 75500
			// ms give 65, shown as 01:05.
			seconds = (SystemClock.elapsedRealtime() - MPPlayer.startTime) / 1000;
		} else {
			title.setText("Nothing playing");
		}
		time.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
	}

	private void addFavourite(RadioTableBean r) {
		if (r == null) {
			return;
		}
		FavDBTool favTools = new FavDBTool(getActivity());
		SQLiteDatabase db = favTools.getWritableDatabase();
		// A station id is inserted only when it is not yet stored, so adding the same station
		// twice leaves one row.
		if (!favTools.isExist(db, r.getStationid())) {
			favTools.insert(db, r.getStationid(), r.getTitle(), r.getDir1(), r.getGenre(),
					r.getStreamlanguage(), r.getIconname(), r.getPlayurl(), r.getWebsite(),
					r.getIconurl(), r.getBandwidth(), r.getF1(), r.getF2(), r.getF3());
		}
		favTools.close();
	}
}
