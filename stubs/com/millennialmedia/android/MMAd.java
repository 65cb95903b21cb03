/*
 * Stand-in for the Millennial Media ad SDK, which no registry here serves: an ad of either kind.
 */
package com.millennialmedia.android;

public interface MMAd {
	String getApid();
}
