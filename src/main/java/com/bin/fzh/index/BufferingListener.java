/*
 * Buffering listener for the media player that takes no action on buffering updates.
 */
package com.bin.fzh.index;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
    final VideoPlayFragment fragment;

    BufferingListener(VideoPlayFragment fragment)
    {
        this.fragment = fragment;
    }

    /** For VidoActivity, which ignores buffering the same way. */
    BufferingListener(VidoActivity activity)
    {
        // The fragment stays null in this form, which onBufferingUpdate tolerates because it never
        // reads it.
        this.fragment = null;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
    }
}
