/*
 * Accepts a name when its lowercased form ends in .jpg, .jpeg or .png; for example "Photo.JPG"
 * passes and "clip.gif" does not.
 */
package com.bin.fzh.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Counts only the .jpg, .jpeg and .png files of a scanned folder.
 */
class ImageFileFilter implements FilenameFilter {

    ImageFileFilter(ImageScanTask task) {
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
