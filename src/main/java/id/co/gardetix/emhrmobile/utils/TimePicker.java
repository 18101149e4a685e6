/*
 * Opens a Material 24-hour time picker preset from an HH:mm string. When the user confirms, it
 * hands the chosen time back as HH:mm together with the tag the picker was shown under. The
 * activity must be an AppCompatActivity, because its support fragment manager hosts the dialog.
 */
package id.co.gardetix.emhrmobile.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

public class TimePicker {

    Activity activity;
    TimeListener listener;

    public TimePicker(Activity activity, TimeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void prepareTimePicker(String timeHHmm, String tag) {
        MaterialTimePicker.Builder builder =
                new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H);

        // Midnight is used when the time is null or empty.
        builder.setHour(0);
        builder.setMinute(0);

        if (timeHHmm != null && !"".equals(timeHHmm)) {
            int hour = 0;
            int minute = 0;
            // If Util returns 570 for the string, hour is 9 and minute 30.
            int totalMinutes = Util.hhmmToMinutes(timeHHmm);
            hour = totalMinutes / 60;
            minute = totalMinutes % 60;
            builder.setHour(hour);
            builder.setMinute(minute);
        }

        MaterialTimePicker timePicker = builder.build();
        setTimePickerListener(timePicker, tag);
        if (!timePicker.isAdded())
            timePicker.show(((AppCompatActivity) activity).getSupportFragmentManager(), tag);
    }

    public void setTimePickerListener(MaterialTimePicker timePicker, String tag) {
        // The listener fires only when the picker has a fragment tag, which show sets. It receives
        // the tag passed in here.
        timePicker.addOnPositiveButtonClickListener(view -> {
            // Hour 14 and minute 5 give 845 minutes, which Util turns back into a string.
            String timeHHmm = Util.minutesToHHmm(timePicker.getHour() * 60 + timePicker.getMinute());
            if (timePicker.getTag() != null)
                listener.setDataTime(tag, timeHHmm);
        });
    }


    public interface TimeListener {
        void setDataTime(String tag, String timeHHmm);
    }
}
