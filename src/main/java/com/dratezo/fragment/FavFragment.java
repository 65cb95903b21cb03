/*
 * Lists the favourites stored by FavDBTool: a tap hands the station to
 * BrowseFragment.playAndShowLive, and a long press deletes the row by its station id. Both
 * listeners share the favourites field and the list view with showFavourites. showFavourites
 * reloads the rows and sets a fresh adapter with them, so list positions and favourites indices
 * refer to the same rows. Each database use opens a helper and closes it right after.
 */
package com.dratezo.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dratezo.dbTools.FavDBTool;
import com.dratezo.dbTools.RadioTableBean;
import com.dratezo.radiofragment.radio;
import com.radio.cc.radioTamil.R;

import java.util.List;

/**
 * The Fav tab: the favourites; a tap plays one, a long press removes it.
 */
public class FavFragment extends Fragment {
	private ListView list;
	private List<RadioTableBean> favourites;

	/** The constructor the system uses to restore the screen after a recreation. */
	public FavFragment() {
	}

	public FavFragment(FragmentManager fm) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		radio.showPage = "fav";
		View view = inflater.inflate(R.layout.fav, container, false);
		list = view.findViewById(R.id.favList);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				BrowseFragment.playAndShowLive(getActivity(), favourites.get(position));
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				FavDBTool favTools = new FavDBTool(getActivity());
				favTools.delete(favTools.getWritableDatabase(), favourites.get(position).getStationid());
				favTools.close();
				// Reloading after the delete keeps the list positions in line with the rows that
				// remain.
				showFavourites();
				// True consumes the long press, so no tap follows it.
				return true;
			}
		});
		showFavourites();
		return view;
	}

	private void showFavourites() {
		FavDBTool favTools = new FavDBTool(getActivity());
		favourites = favTools.query(favTools.getReadableDatabase());
		favTools.close();
		list.setAdapter(BrowseFragment.titles(getActivity(), favourites));
	}
}
