/*
 * Displays one banner page: the title in a text view and the image fetched by the global
 * ImageLoader from SystemConst.MP3_URL joined to the stored path.
 */
package com.bin.fzh.bannerabout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.DisplayOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One banner page showing an image and a title. Both must be set through the setters before the
 * view is created, because they are read only in onCreateView; the saved state keeps them when the
 * system recreates the page.
 */
public class BannerFragment extends Fragment {

    private String imageUrl;
    private String title;

    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_news_banner,
                null);
        ImageView imgBanner = (ImageView) view.findViewById(R.id.img_banner);
        TextView tvBannerTitle = (TextView) view
                .findViewById(R.id.tv_banner_title);
        // After recreation the setters have not run again, so the fields would be null; the values
        // written in onSaveInstanceState replace them here.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
            title = savedInstanceState.getString("title");
        }

        tvBannerTitle.setText(title);

        // One placeholder drawable serves as the loading, empty and failure image.
        DisplayImageOptions options = DisplayOptions.createOptions(
                R.drawable.icon_photo_nor_720,R.drawable.icon_photo_nor_720,R.drawable.icon_photo_nor_720,false,true,false);
        // The request is asynchronous; the returned view shows the placeholder until the image
        // arrives.
        ImageLoader.getInstance().displayImage(SystemConst.MP3_URL + imageUrl, imgBanner, options);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("imageUrl", imageUrl);
        outState.putString("title", title);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
