/*
 * Shows search-history strings, one ListView row each, and reuses rows through a holder kept in
 * each view's tag. setData swaps the list reference and notifies the list so it redraws. A null
 * list shows as empty.
 */
package com.garvaria.module.citychoice.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;

import java.util.List;

/**
 * 城市搜索历史：每行一个搜索过的字符串
 */
public class CityHistoryAdapter extends BaseListAdapter {
    class HistoryViewHolder {
        public TextView historyText = null;
    }

    /**
     * Held by reference, not copied, so later changes to the caller's list appear on the next
     * notify.
     */
    private List<String> histories = null;

    public CityHistoryAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> historyItems) {
        histories = historyItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histories == null ? 0 : histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories == null ? null : histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new HistoryViewHolder();
            // Inflated without a parent, so the row layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.serch_recorde_item, null, false);
            holder.historyText = (TextView) convertView.findViewById(R.id.id_serch_recorde_item_textview);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated, which
            // saves a findViewById for every row bound.
            holder = (HistoryViewHolder) convertView.getTag();
        }
        // Reached only when getCount is above 0, so histories is non-null here.
        holder.historyText.setText(histories.get(position));
        return convertView;
    }
}
