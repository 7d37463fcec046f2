/*
 * Inherits the extension check of ImageFileFilter unchanged, so both accept exactly the same file
 * names.
 */
package com.bin.fzh.activity;

/**
 * Lists only the image files of the folder chosen in the picker, by the same rule as the scan.
 */
class DirImageFilter extends ImageFileFilter {

    DirImageFilter(SelectImgActivity activity) {
        super(null);
    }
}
