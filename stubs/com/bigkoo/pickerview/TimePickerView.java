/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry), written from this
 * app's calls: a bottom dialog with one NumberPicker column for each field switched on by setType (year, month, day,
 * hour, minute, second). Year, month and day are limited to setRangDate's range; the dialog opens on the current time
 * (kept inside the range). Confirm passes the chosen Date to OnTimeSelectListener and closes the dialog. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] SUFFIXES = {"年", "月", "日", "时", "分", "秒"};

    private final Builder builder;
    private final PickerDialog pickerDialog;
    /** One column per entry of FIELDS; null where the type switches the field off. */
    private final NumberPicker[] columns = new NumberPicker[FIELDS.length];
    /** The value each column's index 0 stands for. */
    private final int[] firstValues = new int[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
        pickerDialog = new PickerDialog(builder.context, builder.titleText, true);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readColumns();
                fillColumns();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                columns[i] = pickerDialog.addColumn(0, 0);
                columns[i].setOnValueChangedListener(onChange);
            }
        }
        pickerDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readColumns();
                if (TimePickerView.this.builder.listener != null) {
                    TimePickerView.this.builder.listener.onTimeSelect(selected.getTime(), v);
                }
                pickerDialog.dialog.dismiss();
            }
        });
        selected.set(Calendar.MILLISECOND, 0);
        // Fields without a column are zero (hour, minute, second) as for a plain date.
        for (int i = 3; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                selected.set(FIELDS[i], 0);
            }
        }
        clampToRange();
        fillColumns();
    }

    public void show() {
        pickerDialog.dialog.show();
    }

    private void clampToRange() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    /** Sets the selected calendar from the columns; a day past the end of the chosen month becomes its last day. */
    private void readColumns() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = columns[i] != null ? firstValues[i] + columns[i].getValue() : selected.get(FIELDS[i]);
        }
        selected.set(values[0], values[1], 1, values[3], values[4], values[5]);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(values[2], selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampToRange();
    }

    /** Rebuilds every column's range around the selected calendar. */
    private void fillColumns() {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        boolean startYear = start != null && year == start.get(Calendar.YEAR);
        boolean endYear = end != null && year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);

        int[] min = new int[FIELDS.length];
        int[] max = new int[FIELDS.length];
        min[0] = start != null ? start.get(Calendar.YEAR) : year - 100;
        max[0] = end != null ? end.get(Calendar.YEAR) : year + 100;
        min[1] = startYear ? start.get(Calendar.MONTH) : 0;
        max[1] = endYear ? end.get(Calendar.MONTH) : 11;
        min[2] = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        max[2] = endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        max[3] = 23;
        max[4] = 59;
        max[5] = 59;

        for (int i = 0; i < FIELDS.length; i++) {
            if (columns[i] == null) {
                continue;
            }
            List<String> entries = new ArrayList<>();
            for (int v = min[i]; v <= max[i]; v++) {
                // Calendar months count from 0; the column shows them from 1.
                entries.add((i == 1 ? v + 1 : v) + SUFFIXES[i]);
            }
            firstValues[i] = min[i];
            PickerDialog.setEntries(columns[i], entries, selected.get(FIELDS[i]) - min[i]);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String titleText = "";
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a column. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
