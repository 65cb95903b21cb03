/*
 * Stand-in for the Millennial Media ad SDK's full-screen ad. No ad service is reached: fetch()
 * tells the listener that caching started and then completed, and display() shows nothing.
 */
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial implements MMAd {
	private String apid;
	private RequestListener listener;

	public MMInterstitial(Context context) {
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	@Override
	public String getApid() {
		return apid;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls back at once, unlike the SDK's network fetch.
	 */
	public void fetch() {
		if (listener != null) {
			listener.MMAdRequestIsCaching(this);
			listener.requestCompleted(this);
		}
	}

	public boolean display() {
		return false;
	}
}
