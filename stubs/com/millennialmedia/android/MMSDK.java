/*
 * Stand-in for the Millennial Media ad SDK: the id the SDK gives its default banner view.
 */
package com.millennialmedia.android;

public final class MMSDK {
	private static final int DEFAULT_AD_ID = 0x4d4d0001;

	public static int getDefaultAdId() {
		return DEFAULT_AD_ID;
	}
}
