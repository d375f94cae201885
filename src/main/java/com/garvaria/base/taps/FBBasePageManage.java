/*
 * Marker type: a ViewPager page-change listener with no added methods.
 */
package com.garvaria.base.taps;

import android.support.v4.view.ViewPager;

public interface FBBasePageManage extends ViewPager.OnPageChangeListener {

}
