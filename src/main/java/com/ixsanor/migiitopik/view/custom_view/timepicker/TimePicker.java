/*
 * Keeps a time of day in a TimeFactory and shows it on two wheels built by addWheel, one for hours
 * 0-23 and one for minutes 0-59. A turned wheel writes its value into the factory. The factory
 * reports back through onHourChanged or onMinuteChanged, which bring the wheel in line and pass
 * the full hour and minute to the TimeSelectListener. setHour and setMinute go through the factory
 * too, so code and user changes take the same path.
 */
package com.ixsanor.migiitopik.view.custom_view.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A time of day as two wheels, hours 0-23 and minutes 0-59. The time itself is kept in a
 * TimeFactory; every change of it, by a wheel or by setHour/setMinute, is reported to the
 * TimeSelectListener.
 */
public class TimePicker extends LinearLayout implements TimeFactoryListener {

    public interface TimeSelectListener {
        void onTimeSelected(int hour, int minute);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * Given this view as its TimeFactoryListener, so its hour and minute changes arrive in
     * onHourChanged and onMinuteChanged.
     */
    private final TimeFactory timeFactory = new TimeFactory(this);
    private TimeSelectListener timeSelectListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = addWheel(23);
        minutePicker = addWheel(59);
        // The wheels only feed the factory; the listener is told later, from the factory's
        // callbacks.
        hourPicker.setOnValueChangedListener((picker, oldValue, newValue) -> timeFactory.setHour(newValue));
        minutePicker.setOnValueChangedListener((picker, oldValue, newValue) -> timeFactory.setMinute(newValue));
    }

    private NumberPicker addWheel(int maxValue) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(maxValue);
        // Pads to two digits, so 7 shows as "07"; Locale.US keeps the digits ASCII whatever the
        // device locale.
        wheel.setFormatter(value -> String.format(Locale.US, "%02d", value));
        addView(wheel);
        return wheel;
    }

    public void setTimeSelectListener(TimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public int getHour() {
        // Read from the factory, not the wheel, because the factory holds the time.
        return timeFactory.getHour();
    }

    public void setHour(int hour) {
        timeFactory.setHour(hour);
    }

    public int getMinute() {
        return timeFactory.getMinute();
    }

    public void setMinute(int minute) {
        timeFactory.setMinute(minute);
    }

    @Override
    public void onHourChanged(int hour) {
        // The check skips setting a wheel that already shows the value, which happens when the
        // change came from that same wheel.
        if (hourPicker.getValue() != hour) hourPicker.setValue(hour);
        notifyTimeSelected();
    }

    @Override
    public void onMinuteChanged(int minute) {
        if (minutePicker.getValue() != minute) minutePicker.setValue(minute);
        notifyTimeSelected();
    }

    /**
     * Sends the hour and minute together, so the listener gets the full time after either part
     * changes.
     */
    private void notifyTimeSelected() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelected(timeFactory.getHour(), timeFactory.getMinute());
        }
    }
}
