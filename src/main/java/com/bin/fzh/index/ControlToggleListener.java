package com.bin.fzh.index;

import android.view.View;
import android.view.ViewGroup;

/**
 * Surface click handler that switches the video controls between hidden and shown, with
 * controlsVisible recording the current state.
 */
class ControlToggleListener  implements View.OnClickListener

{
    final VideoPlayFragment fragment;

    ControlToggleListener(VideoPlayFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
      if (fragment.controlsVisible)
      {
        // Hiding affects only the play button and the control panel; the surface stays as it is.
        fragment.playButton.setVisibility(View.GONE);
        fragment.controlPanel.setVisibility(View.GONE);
        fragment.controlsVisible = false;
      }
      else
      {
        fragment.controlPanel.setVisibility(View.VISIBLE);
        fragment.playButton.setVisibility(View.VISIBLE);
        // Showing also makes sure the surface is visible and resizes it to fill its parent in both
        // directions, so the controls appear over a full-size video.
        fragment.surfaceView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = fragment.surfaceView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fragment.surfaceView.setLayoutParams(layoutParams);
        fragment.controlsVisible = true;
      }
    }
}
