// Stand-in for SingleDateAndTimePicker's dialog: the platform date picker, then the time picker, then the listener.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public static class Builder {

        private final Context context;
        private Listener listener;
        private boolean bottomSheet;

        public Builder(Context context) {
            this.context = context;
        }

        /** Kept only: the platform dialogs are shown either way. */
        public Builder bottomSheet() {
            bottomSheet = true;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** Asks for a date, then a time (starting from now), and hands the result to the listener. */
        public void display() {
            final Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(context, (datePicker, year, month, day) -> {
                calendar.set(year, month, day);
                new TimePickerDialog(context, (timePicker, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (listener != null) listener.onDateSelected(calendar.getTime());
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(context)).show();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
