package com.bin.timeset.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.fzh.R;

/**
 * Bottom bar of the four main tabs. The selected tab's text takes the app colour, and every
 * selection, by tap or from code, is passed to the listener.
 */
public class MyTabWidget extends LinearLayout {

	public interface TabSelectionListener {
		void onTabSelected(int index, boolean isClick);
	}

	private static final String[] TITLES = { "首页", "字典", "资讯", "个人中心" };

	private final TextView[] tabs = new TextView[TITLES.length];
	private TabSelectionListener listener;

	public MyTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		for (int i = 0; i < TITLES.length; i++) {
			final int index = i;
			TextView tab = new TextView(context);
			tab.setText(TITLES[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index, true);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
			tabs[i] = tab;
		}
		showSelected(0);
	}

	public void setSelectionChangedListener(TabSelectionListener listener) {
		this.listener = listener;
	}

	public void setCurrentTab(int index) {
		selectTab(index, false);
	}

	private void selectTab(int index, boolean isClick) {
		showSelected(index);
		if (listener != null) {
			listener.onTabSelected(index, isClick);
		}
	}

	private void showSelected(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
			tabs[i].setTextColor(i == index ? getResources().getColor(R.color.app_style_blue) : 0xFF999999);
		}
	}
}
