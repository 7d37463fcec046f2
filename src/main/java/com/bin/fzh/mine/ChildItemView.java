/*
 * Builds one row of the child list from a Child: the name, an avatar loaded by URL when the icon
 * name is not empty, and the ponds joined into one line. Touches on the row area go through
 * ChildItemTouchListener into onSwipe, which slides the row left to reveal the unwrap button and
 * snaps it open or shut on release. The swiped and deleteShown flags carry that state from one
 * touch event to the next. The result callbacks close the progress dialog if one is set, and on
 * success parse a ReturnBean and toast its message unless the code state is 1.
 */
package com.bin.fzh.mine;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.bean.Child;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.view.roundimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;

public class ChildItemView extends RelativeLayout implements
        View.OnClickListener, ResultCallback {
    private ImageView callButton;
    private TextView nameView;
    private TextView pondView;
    private TextView unwrapButton;
    private RoundedImageView avatarView;
    private RelativeLayout pondLayout;
    private ChildListActivity activity;
    private Child child;
    /**
     * Set once a drag actually moves the row; onSwipe returns it, so while it is true the touch is
     * consumed.
     */
    boolean swiped = false;
    /**
     * True while the row rests at full reveal; a later drag then moves the row right from -W
     * instead of left from 0.
     */
    boolean deleteShown = false;
    /**
     * Raw screen x of the last ACTION_DOWN, the origin that every move offset is measured from.
     */
    private int touchStartX;
    private HttpRequest requestHelper;
    private ProgressDialog progressDialog;

    public ChildItemView(ChildListActivity activity, Child data) {
        super(activity);
        this.child = data;
        initView(activity);
    }

    private void initView(ChildListActivity activity) {
        this.activity = activity;
        LayoutInflater.from(activity)
                .inflate(R.layout.my_child_list_item, this, true);
        unwrapButton = (TextView) findViewById(R.id.tv_unwrap);
        callButton = (ImageView) findViewById(R.id.iv_call_child);
        nameView = (TextView) findViewById(R.id.tv_child_name);
        nameView.setText(child.getName());
        avatarView = (RoundedImageView) findViewById(R.id.iv_child_avatar);
        // An empty icon name skips the load; otherwise the URL is the base URL, a fixed folder and
        // the icon name.
        if (!"".equals(child.getIcon())) {
            ImageLoader.getInstance().displayImage(
                    SystemConst.MP3_URL + "fzhDictionary/" + child.getIcon(),
                    avatarView);
        }

        pondView = (TextView) findViewById(R.id.tv_pond_id);
        String temp = "";
        // Ponds are joined with four spaces between them and none after the last, so [a, b, c]
        // gives "a    b    c"; a null or empty list hides the view.
        if (child.getPond() != null && child.getPond().size() > 0) {
            for (int i = 0; i < child.getPond().size(); i++) {
                if (i == child.getPond().size() - 1) {
                    temp += child.getPond().get(i);
                    break;
                }
                temp += child.getPond().get(i) + "    ";
            }
            pondView.setText(temp);
            pondView.setVisibility(VISIBLE);
        } else {
            pondView.setVisibility(GONE);
        }

        pondLayout = (RelativeLayout) findViewById(R.id.rl_child_and_pond);
        // Touch and click listeners share this layout; when onSwipe returns true the layout's own
        // touch handling is skipped, so no click is delivered.
        pondLayout.setOnTouchListener(new ChildItemTouchListener(this));
        pondLayout.setOnClickListener(this);
        unwrapButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

    }

    /**
     * W is the unwrap button's current width. A move shifts the row by the finger's offset from
     * the down point: left by less than W when closed, or from -W back toward 0 when open. Offsets
     * outside those ranges leave the row where it last was.
     */
    protected boolean onSwipe(View v, MotionEvent event) {
        int scrollViewMeasuredWidth = unwrapButton.getWidth();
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
                // Released less than half open (integer half) springs back to 0 and clears
                // deleteShown when the animation ends; W=200 and x=-60 lands here because -60 >
                // -100.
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
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                }
                // Half open or more, short of the full width, animates to -W and marks the row
                // open; W=200 and x=-150 lands here. x exactly -W matches neither branch, so
                // tapping an open row leaves it open.
                if (x <= -(scrollViewMeasuredWidth / 2) && x > -(scrollViewMeasuredWidth)) {
                    ObjectAnimator.ofFloat(v, "translationX", x,
                            -(scrollViewMeasuredWidth)).setDuration(100).start();
                    swiped = true;
                    deleteShown = true;
                }
                break;
        }
        // Returning swiped rather than a fixed value keeps the row's click from firing once a drag
        // has moved it.
        return swiped;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; the call-button branch reads the child's phone number.
        switch (v.getId()) {
            case R.id.iv_call_child:
                String telephone = child.getTelphone();

                break;
        }
    }

    @Override
    public void onRequestCancel() {
        // Each callback dismisses the progress dialog and sets the field to null, so a later
        // callback finds null and skips it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResultSuccess(String result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        LogUtils.e("onResultSuccess", "解绑子账号："+result);
        Gson gson = new Gson();
        try {
            // A null bean or null message counts as a network error, code state 1 returns without
            // a toast, and any other state toasts the server's message. A parse exception is only
            // printed.
            ReturnBean rb = gson.fromJson(result, ReturnBean.class);
            if (rb == null || rb.getMessage() == null) {
                LogUtils.showToast(activity, activity.getString(R.string.text_net_err));
                return;
            } else {
                if (rb.getCodeState() == 1) {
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
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
