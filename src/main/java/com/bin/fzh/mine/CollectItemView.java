/*
 * Builds one row of the collection list from a Return_datum and a type: the title, plus an image
 * only when the image path is non-empty. Touches on the row go through CollectItemTouchListener
 * into onSwipe, which slides the row left to reveal the delete button and keeps its state in
 * swiped and deleteShown between events. Tapping delete sends a GET that removes this one entry
 * with the view as callback; on success it toasts and asks the activity to reload its list.
 * Tapping the row opens the information detail screen only when the type is "1".
 */
package com.bin.fzh.mine;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.bin.fzh.R;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.bean.Return_datum;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.information.InformationDetailActivity;
import com.bin.fzh.utils.DisplayOptions;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;

import java.util.HashMap;

public class CollectItemView extends RelativeLayout implements
        View.OnClickListener, ResultCallback {

    private TextView deleteButton;
    private ImageView icon;
    private TextView titleView;
    private LinearLayout itemLayout;
    private MyCollectActivity activity;
    private Return_datum item;
    /**
     * Defaults to "1", but the constructor always overwrites it, so the row type is whatever the
     * caller passes.
     */
    private String type = "1";
    /**
     * Set by any drag that moves the row and cleared only when a spring-back animation ends;
     * onSwipe returns it.
     */
    boolean swiped = false;
    /**
     * True while the row rests fully open at -W; drags then move right from there instead of left
     * from 0.
     */
    boolean deleteShown = false;
    /**
     * Raw screen x of the last ACTION_DOWN, the origin for each move offset.
     */
    private int touchStartX;
    /**
     * Replaced by a new request on every delete tap, each reporting back to this view.
     */
    private HttpRequest request;

    public CollectItemView(MyCollectActivity activity, Return_datum data,
            String type) {
        super(activity);
        this.item = data;
        this.type = type;
        initView(activity);
    }

    private void initView(MyCollectActivity activity) {
        this.activity = activity;
        LayoutInflater.from(activity)
                .inflate(R.layout.my_collect_list_item, this, true);
        icon = (ImageView) findViewById(R.id.iv_collect);
        titleView = (TextView) findViewById(R.id.tv_collect_title);
        deleteButton = (TextView) findViewById(R.id.tv_delect);
        deleteButton.setOnClickListener(this);
        itemLayout = (LinearLayout) findViewById(R.id.ll_collect_item);
        itemLayout.setOnClickListener(this);
        itemLayout.setOnTouchListener(new CollectItemTouchListener(this));

        LogUtils.e("init", "data:" + item.toString());
        titleView.setText(item.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so either hides the image view.
        if (TextUtils.isEmpty(item.getImg())) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    SystemConst.MP3_URL + item.getImg(),
                    icon,
                    DisplayOptions.createOptions(R.color.default_bg_picture,
                            R.color.default_bg_picture,
                            R.color.default_bg_picture, false,
                            true,
                            true));

        }
    }

    protected boolean onSwipe(View v, MotionEvent event) {
        // W is the delete button's current width; a closed row follows the finger left by less
        // than W, an open row follows it right from -W.
        int scrollViewMeasuredWidth = deleteButton.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getRawX();
                int offset = (int) (curX - touchStartX);
                if (deleteShown) {
                    if (offset > 0 && offset < scrollViewMeasuredWidth) {
                        // Open row example: W=200 and a finger 30 px right of the down point puts
                        // the row at -170.
                        v.setTranslationX(offset - scrollViewMeasuredWidth);
                        swiped = true;
                    }
                } else {
                    if (offset < 0 && Math.abs(offset) < scrollViewMeasuredWidth) {
                        v.setTranslationX(offset);
                        swiped = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float x = v.getTranslationX();
                // Less than half revealed closes the button and clears deleteShown and swiped once
                // the animation ends. The half is an integer, so W=201 gives 100.
                if (x <= 0 && x > -(scrollViewMeasuredWidth / 2)) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(v,
                            "translationX", x, 0).setDuration(100);
                    anim.start();
                    anim.addListener(new AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            deleteShown = false;
                            swiped = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                }
                // Half open or more, short of the full width, snaps to -W and marks the row open;
                // W=200 and x=-150 lands here. x exactly -W matches neither branch, so a tap on an
                // open row leaves it open.
                if (x <= -(scrollViewMeasuredWidth / 2) && x > -(scrollViewMeasuredWidth)) {
                    ObjectAnimator.ofFloat(v, "translationX", x,
                            -(scrollViewMeasuredWidth)).setDuration(100).start();
                    swiped = true;
                    deleteShown = true;
                }
                break;
        }
        // True consumes the event, so the row's click listener does not fire while swiped is true,
        // from the first drag until the row has sprung back.
        return swiped;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_delect:
                // Sends the stored customer id, empty if absent, plus this entry's collection id
                // and the row type.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(
                        "customer_id",
                        PrefsUtils.getString(activity, "id",
                                ""));
                params.put("collection_id", item.getCollection_id());
                params.put("type", type);
                request = new HttpRequest(activity);
                request.setCallback(this);
                request.send(HttpMethod.GET,
                        SystemConst.COLLECT_DEL_OR_CLEAR_URL, params);
                break;
            case R.id.ll_collect_item:
                // Only type "1" opens a detail screen, passing the collection id as "id"; any
                // other type ignores the tap.
                if ("1".equals(type)) {
                    Intent intents = new Intent(activity, InformationDetailActivity.class);
                    intents.putExtra("id", item.getCollection_id());
                    activity.startActivity(intents);

                }
                break;
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onResultSuccess(String result) {
        LogUtils.e("onResultSuccess", "删除收藏："+result);
        Gson gson = new Gson();
        try {
            // A null bean or null message is shown as a network error. Code state 1 toasts success
            // and calls the activity's loadCollectList; any other state toasts the server's
            // message. A parse exception is only printed.
            ReturnBean rb = gson.fromJson(result, ReturnBean.class);
            if (rb == null || rb.getMessage() == null) {
                LogUtils.showToast(activity, activity.getString(R.string.text_net_err));
                return;
            } else {
                if (rb.getCodeState() == 1) {
                    LogUtils.showToast(activity, activity.getString(R.string.toast_collect_del_success));
                    activity.loadCollectList();
                    return;
                }
                LogUtils.showToast(activity, rb.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultFail(String result) {

    }
}
