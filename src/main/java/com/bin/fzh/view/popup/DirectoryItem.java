/*
 * Plain holder for one picker folder, filled through its setters. getName returns the text after
 * the last slash: "/sdcard/DCIM/Camera" gives "Camera", and a path without a slash gives the whole
 * path. dir must be set before getName is called.
 */
package com.bin.fzh.view.popup;

/**
 * An image folder of the picker: its path, first image and number of images.
 */
public class DirectoryItem {

	private String dir;
	private String firstImagePath;
	private int count;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The last segment of the folder path.
	 */
	public String getName() {
		return dir.substring(dir.lastIndexOf('/') + 1);
	}
}
