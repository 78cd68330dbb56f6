/*
 * Puts a single number picker over a fixed list of times. The constructor builds that list, and
 * onCreate turns it into labels and preselects the given time. On continue it passes the chosen
 * hour and minute to the listener and then closes.
 */
package ma.smartjar.FriouatoFoot.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.smartjar.FriouatoFoot.R;

/**
 * A time picker that offers only the times from minHour to maxHour in steps of intervalMinutes,
 * less the excluded hours, in 24-hour form, and starts on the given time when it is offered.
 */
public class SpinnerIntervalTimePickerDialog extends Dialog {

    private final TimePickerDialog.OnTimeSetListener listener;
    private final List<int[]> times = new ArrayList<>();
    private final int hour;
    private final int minute;

    public SpinnerIntervalTimePickerDialog(@NonNull Context context, TimePickerDialog.OnTimeSetListener listener,
                                           int hour, int minute, boolean is24Hour, int intervalMinutes,
                                           int minHour, int maxHour, List<Integer> excludedHours) {
        super(context);
        this.listener = listener;
        this.hour = hour;
        this.minute = minute;
        // Counts in minutes from minHour*60 to maxHour*60 inclusive: with 8, 10 and a step of 30
        // this gives 08:00, 08:30, 09:00, 09:30 and 10:00, and excluding 9 leaves 08:00, 08:30 and
        // 10:00.
        for (int t = minHour * 60; t <= maxHour * 60; t += intervalMinutes) {
            if (!excludedHours.contains(t / 60)) times.add(new int[]{t / 60, t % 60});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_picker_dialog);

        NumberPicker picker = findViewById(R.id.timePicker);
        // At least one slot, so the picker always has a label; with no times offered it shows only
        // "-".
        String[] labels = new String[Math.max(times.size(), 1)];
        labels[0] = "-";
        int selected = 0;
        for (int i = 0; i < times.size(); i++) {
            int[] time = times.get(i);
            labels[i] = String.format(Locale.getDefault(), "%02d:%02d", time[0], time[1]);
            // If the given time is not in the list, the first entry stays selected.
            if (time[0] == hour && time[1] == minute) selected = i;
        }
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(selected);

        findViewById(R.id.continueBtn).setOnClickListener(view -> {
            if (!times.isEmpty()) {
                int[] time = times.get(picker.getValue());
                // The view argument is null because no TimePicker exists here, so the listener
                // must not use it.
                listener.onTimeSet(null, time[0], time[1]);
            }
            dismiss();
        });
    }
}
