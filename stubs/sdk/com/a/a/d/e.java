/*
 * Stand-in for Android-PickerView (not served by any registry), whose classes the app's build
 * renamed: com.a.a.d.e is OnTimeSelectListener, a(Date, View) its onTimeSelect.
 */
package com.a.a.d;

import android.view.View;

import java.util.Date;

public interface e {
    void a(Date date, View view);
}
