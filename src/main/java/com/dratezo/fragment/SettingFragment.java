/*
 * Binds a seek bar to the music stream volume. The bar's range is 0 to the stream's maximum and it
 * starts at the current volume. Each change sets the stream volume and copies the value into the
 * activity's voi field.
 */
package com.dratezo.fragment;

import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dratezo.radiofragment.radio;
import com.radio.cc.radioTamil.R;

/**
 * The Setting tab: the music volume, over the music stream's range.
 */
public class SettingFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		radio.showPage = "setting";
		View view = inflater.inflate(R.layout.setting, container, false);
		final AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		SeekBar volume = view.findViewById(R.id.volume);
		volume.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volume.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
		volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs for changes made in code as well, since fromUser is not checked; flags 0
				// change the volume without showing the system volume panel.
				am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				((radio) getActivity()).voi = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		return view;
	}
}
