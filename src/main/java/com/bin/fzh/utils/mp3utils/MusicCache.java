/*
 * Keeps url-to-path pairs in a synchronized map, so the three a overloads can be called from
 * several threads. Entries last until a() clears them all.
 */
package com.bin.fzh.utils.mp3utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory map from an audio url to the local file it was saved to.
 */
class MusicCache {

	private final Map<String, String> paths = Collections.synchronizedMap(new HashMap<String, String>());

	/** The local path of the url, or null. */
	String a(String url) {
		return paths.get(url);
	}

	void a(String url, String localPath) {
		paths.put(url, localPath);
	}

	void a() {
		paths.clear();
	}

}
