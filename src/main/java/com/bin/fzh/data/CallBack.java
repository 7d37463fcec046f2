/*
 * MusicPlayer's owner implements these methods to learn that audio ended, failed, or that its page
 * closed.
 */
package com.bin.fzh.data;

/**
 * Playback events that MusicPlayer reports to its owner.
 */
public interface CallBack {
    void complete(String msg);

    void onerro();

    void pageClose();
}
