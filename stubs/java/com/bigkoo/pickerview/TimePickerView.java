// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView 3.x, not served here): a dialog with year/month/day (and hour/minute for ALL) columns that returns the chosen Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final PickerDialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        dialog = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(selected().getTime());
                }
            }
        });
        year = dialog.addColumn();
        month = dialog.addColumn();
        day = dialog.addColumn();
        hour = dialog.addColumn();
        minute = dialog.addColumn();
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        hour.setMaxValue(23);
        minute.setMaxValue(59);
        day.setVisibility(type == Type.YEAR_MONTH ? View.GONE : View.VISIBLE);
        hour.setVisibility(type == Type.ALL ? View.VISIBLE : View.GONE);
        minute.setVisibility(type == Type.ALL ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // This stub's default year range is a hundred years either side of the current year, while
        // the library's wheel defaults to 1900 through 2100.
        setRange(thisYear - 100, thisYear + 100);
        setTime(new Date());
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getVisibility() == View.VISIBLE ? day.getValue() : 1,
                hour.getValue(), minute.getValue());
        return c;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(TimePickerView.this);
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
