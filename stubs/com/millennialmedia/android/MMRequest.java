/*
 * Stand-in for the Millennial Media ad SDK: the metadata of an ad request, which no ad service
 * receives here.
 */
package com.millennialmedia.android;

import java.util.Map;

public class MMRequest {
	public void setMetaValues(Map<String, String> metaValues) {
	}
}
