/*
 * Shows three linked wheels inside a MessageDialog and reports the chosen items. The first wheel's
 * list is fixed, the second's comes from a resource array picked by the first wheel's item, and
 * the third's comes from loadOptions using both. Change and scroll-finished listeners call
 * onHourChanged and onMinuteChanged, which replace the dependent adapters and keep the minutes and
 * durations fields in step, and a WheelSyncThread repeats both syncs shortly after display. On
 * confirm, the three items become the starting indices for a later show() and are passed with
 * their texts to OnTimeSetListener.
 */
package com.bin.timeset.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.utils.ResourceIdGroups;
import com.bin.fzh.view.wheel.OnWheelScrollListener;
import com.bin.fzh.view.wheel.WheelView;
import com.bin.fzh.view.wheel.adapter.AbstractWheelAdapter;

public class TimeSetDialog {

    /**
     * Optional; when it is null, confirming still saves the selection and closes the dialog.
     */
    private OnTimeSetListener listener;

    /**
     * Receives the three selected positions and the strings at those positions in the lists that
     * are current when the positive button is pressed.
     */
    public interface OnTimeSetListener {
        void onTimeSet(int hourIndex, int minuteIndex, int durationIndex,
                                    String hourText, String minuteText, String durationText);
    }

    /**
     * Package-visible so that WheelSyncThread can post work to this activity's UI thread.
     */
    Activity activity;

    private String[] hours;

    /**
     * Replaced together with the second wheel's adapter in onHourChanged, so the positive handler
     * reads texts from the array the wheel shows.
     */
    private String[] minutes;

    /**
     * Replaced with the third wheel's adapter in both change handlers; it is null when loadOptions
     * gets a first index it has no case for.
     */
    private String[] durations;

    /**
     * These three are saved on confirm and used as the starting items by the next show(); all
     * start at 0.
     */
    private int hourIndex;

    private int minuteIndex;

    private int durationIndex;

    /**
     * hourIndex still holds its default 0 here, so the initial lists are idGroup01[0] and
     * loadOptions(0, 0); the assignments below only restate that.
     */
    public TimeSetDialog(Activity activity) {
        this.activity = activity;
        hours = getResources().getStringArray(R.array.province_item);
        minutes = getResources().getStringArray(ResourceIdGroups.idGroup01[hourIndex]);
        durations = loadOptions(hourIndex, 0);
        hourIndex = 0;
        minuteIndex = 0;
        durationIndex = 0;
    }

    /**
     * Each call builds a new dialog and new wheels, starting at the indices saved by the last
     * confirm.
     */
    public void show() {
        showDialog(hourIndex, minuteIndex, durationIndex);
    }

    private void showDialog(int hourIndex, int minuteIndex, int durationIndex) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_timeset_dialog,
                null);

        final WheelView hourWheel = (WheelView) contentView.findViewById(R.id.wvHour);
        hourWheel.setViewAdapter(new StringWheelAdapter(activity, hours));

        final WheelView minuteWheel = (WheelView)contentView.findViewById(R.id.wvMinute);
        minuteWheel.setViewAdapter(new StringWheelAdapter(activity, minutes));

        final WheelView durationWheel = (WheelView) contentView.findViewById(R.id.wvDuration);
        durationWheel.setViewAdapter(new StringWheelAdapter(activity, durations));


        // Both change and scroll-finished listeners are attached, so a drag reloads the dependent
        // lists on each item change and once more when the wheel settles.
        hourWheel.addChangingListener(new HourChangedListener(this, minuteWheel, durationWheel));
        hourWheel.addScrollingListener(new HourScrollListener(this, minuteWheel, durationWheel));

        minuteWheel.addChangingListener(new MinuteChangedListener(this, durationWheel));
        minuteWheel.addScrollingListener(new MinuteScrollListener(this, durationWheel));

        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setCurrentItem(minuteIndex);
        durationWheel.setCurrentItem(durationIndex);

        // The holder gives the button handler access to the wheels after this method returns.
        WheelHolder holder = new WheelHolder();
        holder.hourView = hourWheel;
        holder.minuteView = minuteWheel;
        holder.durationView = durationWheel;

        // Repeats the hour sync and then the minute sync on the UI thread shortly after this
        // point.
        new WheelSyncThread(this, minuteWheel, durationWheel, hourWheel).start();

        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        ButtonClickListener clickListener = new ButtonClickListener(holder);
        // One listener serves both buttons and tells them apart by the button constant it
        // receives.
        builder.setTitle("地址选择").setContentView(contentView)
                .setNegativeButton("取消", clickListener).setPositiveButton("确定", clickListener);
        // Kept in a field so that the button handler can dismiss it.
        dialog = builder.create();
        dialog.show();

    }

    /**
     * Stores hourIndex, which later loadOptions calls from onMinuteChanged depend on. It then
     * reloads the minutes, then the durations for the second wheel's current item (kept by the new
     * adapter, or moved to its last item), replacing both dependent adapters. It must run on the
     * UI thread.
     */
    void onHourChanged(WheelView minuteWheel, WheelView durationWheel, WheelView hourWheel) {

        hourIndex = hourWheel.getCurrentItem();
        // Example: with the first wheel on item 2, the second wheel gets idGroup01[2], and the
        // third then gets loadOptions(2, second wheel's current item).
        minutes = getResources().getStringArray(ResourceIdGroups.idGroup01[hourIndex]);

        minuteWheel.setViewAdapter(new StringWheelAdapter(activity, minutes));
        durations = loadOptions(hourIndex, minuteWheel.getCurrentItem());
        durationWheel.setViewAdapter(new StringWheelAdapter(activity, durations));
    }

    /**
     * Uses the stored hourIndex instead of reading the first wheel, so it relies on onHourChanged
     * having run for the current first-wheel item.
     */
    void onMinuteChanged(WheelView durationWheel, WheelView minuteWheel) {

        durations = loadOptions(hourIndex, minuteWheel.getCurrentItem());
        durationWheel.setViewAdapter(new StringWheelAdapter(activity, durations));
    }

    /**
     * Shows a spinner progress dialog at once and returns it. Back cancels it but an outside touch
     * does not, and any other dismissal is left to the caller.
     */
    protected ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * hourId n selects the group named with n + 2, and minuteId indexes a resource within it. For
     * example, (0, 3) loads idGroup02[3] and (30, 0) loads idGroup32[0]. An hourId outside 0 to 30
     * returns null, which StringWheelAdapter shows as zero items, and a minuteId outside the
     * chosen group throws ArrayIndexOutOfBoundsException.
     */
    public String[] loadOptions(int hourId, int minuteId) {

        String[] options = null;
        switch (hourId) {
            case 0:
                options = loadStringArray(ResourceIdGroups.idGroup02[minuteId]);
                break;
            case 1:
                options = loadStringArray(ResourceIdGroups.idGroup03[minuteId]);
                break;
            case 2:
                options = loadStringArray(ResourceIdGroups.idGroup04[minuteId]);
                break;
            case 3:
                options = loadStringArray(ResourceIdGroups.idGroup05[minuteId]);
                break;
            case 4:
                options = loadStringArray(ResourceIdGroups.idGroup06[minuteId]);
                break;
            case 5:
                options = loadStringArray(ResourceIdGroups.idGroup07[minuteId]);
                break;
            case 6:
                options = loadStringArray(ResourceIdGroups.idGroup08[minuteId]);
                break;
            case 7:
                options = loadStringArray(ResourceIdGroups.idGroup09[minuteId]);
                break;
            case 8:
                options = loadStringArray(ResourceIdGroups.idGroup10[minuteId]);
                break;
            case 9:
                options = loadStringArray(ResourceIdGroups.idGroup11[minuteId]);
                break;
            case 10:
                options = loadStringArray(ResourceIdGroups.idGroup12[minuteId]);
                break;
            case 11:
                options = loadStringArray(ResourceIdGroups.idGroup13[minuteId]);
                break;
            case 12:
                options = loadStringArray(ResourceIdGroups.idGroup14[minuteId]);
                break;
            case 13:
                options = loadStringArray(ResourceIdGroups.idGroup15[minuteId]);
                break;
            case 14:
                options = loadStringArray(ResourceIdGroups.idGroup16[minuteId]);
                break;
            case 15:
                options = loadStringArray(ResourceIdGroups.idGroup17[minuteId]);
                break;
            case 16:
                options = loadStringArray(ResourceIdGroups.idGroup18[minuteId]);
                break;
            case 17:
                options = loadStringArray(ResourceIdGroups.idGroup19[minuteId]);
                break;
            case 18:
                options = loadStringArray(ResourceIdGroups.idGroup20[minuteId]);
                break;
            case 19:
                options = loadStringArray(ResourceIdGroups.idGroup21[minuteId]);
                break;
            case 20:
                options = loadStringArray(ResourceIdGroups.idGroup22[minuteId]);
                break;
            case 21:
                options = loadStringArray(ResourceIdGroups.idGroup23[minuteId]);
                break;
            case 22:
                options = loadStringArray(ResourceIdGroups.idGroup24[minuteId]);
                break;
            case 23:
                options = loadStringArray(ResourceIdGroups.idGroup25[minuteId]);
                break;

            case 24:
                options = loadStringArray(ResourceIdGroups.idGroup26[minuteId]);
                break;
            case 25:
                options = loadStringArray(ResourceIdGroups.idGroup27[minuteId]);
                break;
            case 26:
                options = loadStringArray(ResourceIdGroups.idGroup28[minuteId]);
                break;
            case 27:
                options = loadStringArray(ResourceIdGroups.idGroup29[minuteId]);
                break;
            case 28:
                options = loadStringArray(ResourceIdGroups.idGroup30[minuteId]);
                break;
            case 29:
                options = loadStringArray(ResourceIdGroups.idGroup31[minuteId]);
                break;
            case 30:
                options = loadStringArray(ResourceIdGroups.idGroup32[minuteId]);
                break;
        }

        return options;
    }

    private Resources getResources() {
        return activity.getResources();
    }

    private String[] loadStringArray(int resourceId) {
        return activity.getResources().getStringArray(resourceId);
    }

    public OnTimeSetListener getListener() {
        return listener;
    }

    public void setListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    private MessageDialog dialog;

    private class ButtonClickListener implements DialogInterface.OnClickListener {

        WheelHolder holder;
        public ButtonClickListener(WheelHolder holder) {
            super();
            this.holder = holder;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch(which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    TimeSetDialog.this.dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    // Positions are read from the wheels and saved first so the next show()
                    // reopens on them; texts come from the fields that the change handlers keep
                    // matched to the wheels' lists.
                    TimeSetDialog.this.hourIndex = holder.hourView.getCurrentItem();
                    TimeSetDialog.this.minuteIndex = holder.minuteView.getCurrentItem();
                    TimeSetDialog.this.durationIndex = holder.durationView.getCurrentItem();
                    if(listener != null) {
                        listener.onTimeSet(TimeSetDialog.this.hourIndex,
                                TimeSetDialog.this.minuteIndex,
                                TimeSetDialog.this.durationIndex,
                                hours[TimeSetDialog.this.hourIndex],
                                minutes[TimeSetDialog.this.minuteIndex],
                                durations[TimeSetDialog.this.durationIndex]);
                    }
                    TimeSetDialog.this.dialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Bundles the three wheels created in showDialog for the button handler.
     */
    private class WheelHolder {
        WheelView hourView;
        WheelView minuteView;
        WheelView durationView;
        int index;
    }

    /**
     * Shows a fixed string array; a null array gives zero items.
     */
    public class StringWheelAdapter extends AbstractWheelAdapter {

        private String[] items;
        private String label;
        public StringWheelAdapter(Context context, String[] items, String label) {
            super(context);
            this.items = items;
            this.label = label;
        }
        public StringWheelAdapter(Context context, String[] items) {
            this(context, items, null);
        }
        @Override
        public CharSequence getItem(int index) {
            // No range check is made, so callers must pass an index from 0 to getItemsCount() - 1.
            return items[index];
        }
        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.length;
        }
    }

    /**
     * Shows the consecutive integers minValue to maxValue inclusive, optionally through a format
     * string; for example, 0 to 9 gives 10 items.
     */
    public class NumberWheelAdapter extends AbstractWheelAdapter {
        public static final int DEFAULT_MAX_VALUE = 9;
        private static final int DEFAULT_MIN_VALUE = 0;
        private int maxValue;
        private int minValue;
        private String format;
        public NumberWheelAdapter(Context context) {
            this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
        }
        public NumberWheelAdapter(Context context, int minValue, int maxValue) {
            this(context, minValue, maxValue, null);
        }
        public NumberWheelAdapter(Context context, int minValue, int maxValue,
                                  String format) {
            super(context);
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.format = format;
        }

        @Override
        public CharSequence getItem(int index) {
            if (index >= 0 && index < getItemsCount()) {
                int value = minValue + index;
                // The value is passed twice, so a format may use it once or twice, and
                // String.format ignores the extra argument. Example: minValue 5 and index 3 give
                // "8" without a format.
                return format != null ? String.format(format, value, value) : Integer
                        .toString(value);
            }else {
                // Out-of-range positions yield null instead of throwing.
                return null;
            }

        }

        @Override
        public int getItemsCount() {
            return maxValue - minValue + 1;
        }
    }

    /**
     * When a wheel it listens to stops scrolling, gives the target wheel passed to the constructor
     * a new random range of numbers.
     */
    public class RandomDurationListener implements OnWheelScrollListener {

        WheelView wheel;
        private String format;
        public RandomDurationListener(WheelView wheel, String format){
            this.wheel = wheel;
            this.format = format;
        }
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int currentIdx = wheel.getCurrentItem();
            // Math.random() is in [0, 1), so start and interval are each 1 to 20, and end = start
            // + interval + 5 gives interval + 6 items. Example: start 3 and interval 10 show 3 to
            // 18, which is 16 items.
            int start = (int) (Math.random() * 20 + 1);
            int interval = (int) (Math.random() * 20 + 1);
            int end = start + interval + 5;
            // this.wheel is the target, and the parameter is the wheel that finished scrolling;
            // the target moves to item 0 before the new adapter is installed.
            this.wheel.setCurrentItem(0, false);

            final NumberWheelAdapter adapter = new NumberWheelAdapter(activity, start, end, format);
            this.wheel.setViewAdapter(adapter);

        }
    }
}
