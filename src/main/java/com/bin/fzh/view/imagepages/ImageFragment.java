/*
 * Shows one image page: the string given to newInstance is handed to the shared ImageLoader as the
 * image to load into an ImageView, which is centered inside a full-size LinearLayout. The string
 * is kept in a field rather than in fragment arguments. onSaveInstanceState writes it to the
 * Bundle and onCreate reads it back, so a recreated fragment still knows which image to load.
 */
package com.bin.fzh.view.imagepages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageFragment extends Fragment {
    private static final String CONTENT_KEY = "ViewPageFragment:Content";

    /**
     * Stays "???" only when neither newInstance nor a saved Bundle supplied a value.
     */
    private String content = "???";

    public static ImageFragment newInstance(String content) {
    	ImageFragment fragment = new ImageFragment();
        fragment.content = content;
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated fragment is built through the no-argument constructor, so the field set by
        // newInstance is gone; the value written in onSaveInstanceState is restored here.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(CONTENT_KEY)) {
            content = savedInstanceState.getString(CONTENT_KEY);
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	ImageView imageview=new ImageView(getActivity());
    	imageview.setScaleType(ScaleType.FIT_CENTER);
    	imageview.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    	imageview.setPadding(20, 20, 20, 20);
    	// Placeholders for the loading, empty and failed states come from SystemConst, so a bad or
    	// empty content string still shows an image.
    	ImageLoader.getInstance().displayImage(
				content, imageview,
				DisplayOptions.createOptions(
						SystemConst.LOADING_IMG,
						SystemConst.EMPTY_IMG,
						SystemConst.FAILED_IMG, false,
						true, true));
    	
    	// The wrapper's centered gravity keeps the padded, fit-centered image in the middle of the
    	// page.
    	LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        layout.setGravity(Gravity.CENTER);
    	layout.addView(imageview);
    	return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CONTENT_KEY, content);
    }
}
