/*
 * A TextView that, on construction, gets a rounded-rectangle background looked up by drawable name
 * and 5 dp of horizontal padding, with none vertically.
 */
package com.garvaria.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

public class FBTitleTextView extends TextView {

    private Context context  = null;

    public FBTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FBTitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    @SuppressLint("NewApi")
    public void init(Context context){
        this.context               = context;
        context.getResources();
        setBackground(context.getResources().getDrawable(FestivalUtils.getDrawableId("rounded_rectangle_ff9aff")));
        // Both constructors call init after the superclass has applied the XML attributes, so this
        // padding replaces any padding set in the layout.
        setPadding(DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5), 0);
    }

}
