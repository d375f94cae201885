/*
 * Adds nothing to BaseListAdapter but a constructor that passes the context on, so all list
 * behaviour comes from that base class.
 */
package com.garvaria.module.mine.adapter;

import android.content.Context;

import com.garvaria.baseclass.BaseListAdapter;

/**
 * Grid of the car wash items of the user centre. It is created with no items and nothing fills
 * it, so it shows no cells.
 */
public class CommodityAdapter extends BaseListAdapter {

    public CommodityAdapter(Context context) {
        super(context);
    }
}
