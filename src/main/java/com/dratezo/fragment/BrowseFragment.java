package com.dratezo.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dratezo.dbTools.RadioTableBean;
import com.dratezo.radiofragment.MPPlayer;
import com.dratezo.radiofragment.radio;
import com.radio.cc.radioTamil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Browse tab: the stations of the bundled database; a tap plays one and shows the Live tab.
 */
public class BrowseFragment extends Fragment {

	/** The constructor the system uses to restore the screen after a recreation. */
	public BrowseFragment() {
	}

	public BrowseFragment(FragmentManager fm) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Marks Browse as the tab shown, each time this view is built.
		radio.showPage = "browse";
		View view = inflater.inflate(R.layout.browse, container, false);
		// The rows and the tap lookup use the same list, so a row's position is its index in the
		// list. The cast means this fragment works only inside radio.
		final List<RadioTableBean> stations = ((radio) getActivity()).radioInfoList;
		ListView list = view.findViewById(R.id.browseList);
		list.setAdapter(titles(getActivity(), stations));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				playAndShowLive(getActivity(), stations.get(position));
			}
		});
		return view;
	}

	/** The stations' titles, one list row each. */
	static ArrayAdapter<String> titles(Context context, List<RadioTableBean> stations) {
		// One title per station, in list order, which keeps row position equal to station index.
		List<String> titles = new ArrayList<String>();
		for (RadioTableBean station : stations) {
			titles.add(station.getTitle());
		}
		return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles);
	}

	/** Plays the station and shows the Live tab with its highlight, as a tap on that tab does. */
	static void playAndShowLive(Context context, RadioTableBean station) {
		((MPPlayer) context.getApplicationContext()).play(station);
		// Clicking the Live tab image goes through the normal tab switch, so the highlight and the
		// screen change exactly as they do for a user tap.
		radio.topLiveImage.performClick();
	}
}
