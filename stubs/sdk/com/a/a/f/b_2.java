/*
 * Stand-in for Android-PickerView (not served by any registry), whose classes the app's build
 * renamed: com.a.a.f.b_2 is TimePickerView, c() its show(). A dialog with one NumberPicker wheel
 * per field switched on in the builder's type (year, month, day; the time fields are not shown and
 * count as 0), kept inside the builder's range; confirming calls the listener with the chosen date.
 */
package com.a.a.f;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.a.a.b.a_2;

import java.util.Calendar;

public class b_2 {

    private final a_2 options;
    private Dialog dialog;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public b_2(a_2 options) {
        this.options = options;
    }

    /** show */
    public void c() {
        if (dialog == null) dialog = build();
        Calendar selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clampToRange(selected);
        yearWheel.setValue(selected.get(Calendar.YEAR));
        updateMonthRange();
        monthWheel.setValue(selected.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayWheel.setValue(Math.min(selected.get(Calendar.DAY_OF_MONTH), dayWheel.getMaxValue()));
        dialog.show();
    }

    /**
     * The builder's title size, line spacing, centre label and dialog flag are never read here,
     * and the picker is always shown as a plain Dialog. The picker library applies all four, and
     * when the dialog flag is off it shows the picker over the activity's content rather than as a
     * dialog.
     */
    private Dialog build() {
        final Dialog d = new Dialog(options.context);
        d.setCanceledOnTouchOutside(options.cancelableOutside);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(options.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(options.context);
        cancel.setText("取消");
        cancel.setTextColor(options.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        Button submit = new Button(options.context);
        submit.setText("确定");
        submit.setTextColor(options.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearWheel = addWheel(wheels, 0);
        monthWheel = addWheel(wheels, 1);
        dayWheel = addWheel(wheels, 2);
        root.addView(wheels);

        Calendar start = rangeStart();
        Calendar end = rangeEnd();
        yearWheel.setMinValue(start.get(Calendar.YEAR));
        yearWheel.setMaxValue(end.get(Calendar.YEAR));
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonthRange();
                updateDayRange();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue(), 0, 0, 0);
                d.dismiss();
                if (options.listener != null) options.listener.a(chosen.getTime(), v);
            }
        });
        d.setContentView(root);
        return d;
    }

    private NumberPicker addWheel(LinearLayout parent, int field) {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setWrapSelectorWheel(options.cyclic);
        boolean shown = options.type == null || (options.type.length > field && options.type[field]);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(wheel);
        TextView label = new TextView(options.context);
        label.setText(options.labels != null && options.labels.length > field ? options.labels[field] : "");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
        label.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(label);
        return wheel;
    }

    private void updateMonthRange() {
        int year = yearWheel.getValue();
        Calendar start = rangeStart();
        Calendar end = rangeEnd();
        monthWheel.setMinValue(year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        monthWheel.setMaxValue(year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
    }

    private void updateDayRange() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int max = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar start = rangeStart();
        Calendar end = rangeEnd();
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        dayWheel.setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        dayWheel.setMaxValue(endMonth ? Math.min(max, end.get(Calendar.DAY_OF_MONTH)) : max);
    }

    private void clampToRange(Calendar selected) {
        if (selected.before(rangeStart())) selected.setTimeInMillis(rangeStart().getTimeInMillis());
        if (selected.after(rangeEnd())) selected.setTimeInMillis(rangeEnd().getTimeInMillis());
    }

    // Without a range the library allows 1900 to 2100.
    private Calendar rangeStart() {
        if (options.rangeStart != null) return options.rangeStart;
        Calendar c = Calendar.getInstance();
        c.set(1900, 0, 1);
        return c;
    }

    private Calendar rangeEnd() {
        if (options.rangeEnd != null) return options.rangeEnd;
        Calendar c = Calendar.getInstance();
        c.set(2100, 11, 31);
        return c;
    }
}
