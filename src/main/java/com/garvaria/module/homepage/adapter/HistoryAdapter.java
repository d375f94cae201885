/*
 * List adapter showing search history strings, one text row each. setRecords takes the caller's
 * list and notifies the view; getCount and getItem treat a null list as empty; getView reuses rows
 * through a RecordViewHolder kept as the view's tag.
 */
package com.garvaria.module.homepage.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;

import java.util.List;

public class HistoryAdapter extends BaseListAdapter {
    /**
     * Caches the row's text view so a recycled row skips findViewById.
     */
    class RecordViewHolder {
        public TextView recordText;

        public RecordViewHolder() {
            recordText = null;
        }
    }

    private List<String> records = null;

    public HistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the list by reference; clear later empties that same list.
     */
    public void setRecords(List<String> recordItems) {
        records = recordItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int arg0) {
        return records == null ? null : records.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public void clear() {
        // After this the field is null, so getCount returns 0 until setRecords is called again.
        super.clear();
        if (records != null) {
            records.clear();
        }
        records = null;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.serch_recorde_item, null, false);
            holder.recordText = (TextView) convertView.findViewById(R.id.id_serch_recorde_item_textview);
            // Stores the holder on the row so the else branch can recover it when the row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        // Assumes records is set; the list view only asks for positions below getCount.
        String item = records.get(position);
        holder.recordText.setText(item);
        return convertView;
    }


}
