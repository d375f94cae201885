/*
 * Stand-in for Android-PickerView (not served by any registry), whose classes the app's build
 * renamed: com.a.a.b.a_2 is TimePickerBuilder. The method names are the ones the app calls:
 * a(boolean[]) type (year, month, day, hour, minute, second), e/d/c(int) content/title/button text
 * sizes in sp, c(boolean) cancelable outside, b(boolean) cyclic, a(float) line spacing, a(Calendar)
 * date, a(int)/b(int) submit/cancel colour, a(Calendar, Calendar) range, a(String...) labels,
 * d(boolean) centre label, a(boolean) as dialog, a() build.
 */
package com.a.a.b;

import android.content.Context;

import com.a.a.d.e;
import com.a.a.f.b_2;

import java.util.Calendar;

public class a_2 {

    public final Context context;
    public final e listener;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public int contentTextSize = 18;
    public int titleTextSize = 18;
    public int buttonTextSize = 17;
    public boolean cancelableOutside = true;
    public boolean cyclic = false;
    public float lineSpacingMultiplier = 1.6f;
    public Calendar date;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public Calendar rangeStart;
    public Calendar rangeEnd;
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public boolean centerLabel = true;
    public boolean dialog = false;

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 a(boolean[] type) { this.type = type; return this; }
    public a_2 e(int size) { this.contentTextSize = size; return this; }
    public a_2 d(int size) { this.titleTextSize = size; return this; }
    public a_2 c(int size) { this.buttonTextSize = size; return this; }
    public a_2 c(boolean cancelable) { this.cancelableOutside = cancelable; return this; }
    public a_2 b(boolean cyclic) { this.cyclic = cyclic; return this; }
    public a_2 a(float multiplier) { this.lineSpacingMultiplier = multiplier; return this; }
    public a_2 a(Calendar date) { this.date = date; return this; }
    public a_2 a(int color) { this.submitColor = color; return this; }
    public a_2 b(int color) { this.cancelColor = color; return this; }
    public a_2 a(Calendar start, Calendar end) { this.rangeStart = start; this.rangeEnd = end; return this; }
    public a_2 a(String year, String month, String day, String hours, String minutes, String seconds) {
        this.labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }
    public a_2 d(boolean centerLabel) { this.centerLabel = centerLabel; return this; }
    public a_2 a(boolean dialog) { this.dialog = dialog; return this; }

    public b_2 a() {
        return new b_2(this);
    }
}
