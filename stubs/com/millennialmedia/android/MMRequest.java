/*
 * Stand-in for the Millennial Media ad SDK: the metadata sent with an ad request.
 */
package com.millennialmedia.android;

import java.util.HashMap;
import java.util.Map;

public class MMRequest {
	private final Map<String, String> metaValues = new HashMap<String, String>();

	public void setMetaValues(Map<String, String> metaValues) {
		this.metaValues.putAll(metaValues);
	}
}
