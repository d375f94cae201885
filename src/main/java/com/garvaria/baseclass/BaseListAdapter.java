/*
 * Adapter base that reports an empty list and keeps the context so subclasses can inflate rows.
 * Subclasses override the count, item, view and clear methods with their own data.
 */
package com.garvaria.baseclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器的基类（无数据时为空列表）
 */
public class BaseListAdapter extends BaseAdapter {
    protected Context context = null;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Not reached while getCount returns 0.
        return convertView;
    }

    /**
     * 清除数据，子类释放自己持有的数据
     */
    public void clear() {
    }
}
