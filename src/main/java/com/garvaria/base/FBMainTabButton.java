/*
 * A centred, clickable TextView whose checked flag drives both its selected state and its text
 * colour through setCheckState.
 */
package com.garvaria.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 首页底部的标签按钮：选中时高亮（selected 状态 + 文字颜色）
 */
public class FBMainTabButton extends TextView {

    private static final int COLOR_CHECKED = Color.parseColor("#57AFFA");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private boolean checked = false;

    public FBMainTabButton(Context context) {
        this(context, null);
    }

    public FBMainTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FBMainTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Starts unchecked, so the normal colour applies before any setCheckState call.
        setCheckState(false);
    }

    /**
     * 设置是否选中
     */
    public void setCheckState(boolean checked) {
        this.checked = checked;
        // The selected state also lets state-list drawables and backgrounds show the checked look.
        setSelected(checked);
        setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
    }

    /**
     * Reflects only what setCheckState last stored; a click does not change it.
     */
    public boolean isChecked() {
        return checked;
    }
}
