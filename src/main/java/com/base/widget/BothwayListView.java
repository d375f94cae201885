/*
 * ListView subclass with the two inflation constructors, each passing its arguments unchanged to
 * ListView.
 */
package com.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BothwayListView extends ListView {


    public BothwayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BothwayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
