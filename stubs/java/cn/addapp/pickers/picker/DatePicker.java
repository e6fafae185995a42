/* Stand-in for the AndroidPicker library's DatePicker: a dialog around android.widget.DatePicker
   limited to the given range; OK reports year, month and day as strings, month and day with two
   digits. Written from this app's callers. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends ConfirmPicker {
    private long rangeStart;
    private long rangeEnd;
    private int year;
    private int month;
    private int day;
    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Ignores the padding. The dialog here has no top bar of its own, whereas the library's picker
     * applies this padding to its top bar.
     */
    public void setTopPadding(int padding) {
    }

    /** Month runs from 1 to 12 here and in the other date setters. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = millis(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = millis(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                if (onDatePickListener != null) {
                    onDatePickListener.onDatePicked(String.valueOf(y),
                            String.format(Locale.US, "%02d", m + 1), String.format(Locale.US, "%02d", d));
                }
            }
        }, year, month - 1, day);
        if (rangeStart != 0) {
            dialog.getDatePicker().setMinDate(rangeStart);
        }
        if (rangeEnd != 0) {
            dialog.getDatePicker().setMaxDate(rangeEnd);
        }
        dialog.show();
    }

    private static long millis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
