/*
 * A TextView subclass that adds nothing; both constructors pass straight to TextView, so it
 * behaves like a plain TextView.
 */
package com.garvaria.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**自定义组件继承TextView*/
public class FBTextviewEnhance extends TextView{

    public FBTextviewEnhance(Context context, AttributeSet attrs,  int defStyle) {
        super(context, attrs,defStyle);
    }

    public FBTextviewEnhance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
