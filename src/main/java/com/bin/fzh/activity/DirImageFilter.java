package com.bin.fzh.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists only the .jpg, .jpeg and .png files of the folder chosen in the picker.
 */
class DirImageFilter implements FilenameFilter {

    final SelectImgActivity activity;

    DirImageFilter(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
