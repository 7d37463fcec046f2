/*
 * Stateless factory: each call builds a new DisplayImageOptions from its six arguments for callers
 * to pass to the image loader.
 */
package com.bin.fzh.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Builds the image loader's display options from the placeholder images and cache flags.
 */
public class DisplayOptions {

	/**
	 * @param resetView clear the view before loading, for recycled list cells
	 */
	public static DisplayImageOptions createOptions(int loadingRes, int emptyRes, int failRes,
			boolean resetView, boolean cacheInMemory, boolean cacheOnDisk) {
		// The three resource ids are the loading, empty-address and failure images, in that order.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes)
				.showImageForEmptyUri(emptyRes)
				.showImageOnFail(failRes)
				.resetViewBeforeLoading(resetView)
				.cacheInMemory(cacheInMemory)
				.cacheOnDisk(cacheOnDisk)
				.build();
	}

}
