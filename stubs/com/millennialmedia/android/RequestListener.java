/*
 * Stand-in for the Millennial Media ad SDK: what an ad tells its caller about a request.
 */
package com.millennialmedia.android;

public interface RequestListener {
	void MMAdOverlayLaunched(MMAd mmAd);

	void MMAdOverlayClosed(MMAd mmAd);

	void MMAdRequestIsCaching(MMAd mmAd);

	void requestCompleted(MMAd mmAd);

	void requestFailed(MMAd mmAd, MMException e);

	void onSingleTap(MMAd mmAd);
}
