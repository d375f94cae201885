/*
 * Holds a growing list of purchase records and a set of expanded row keys. addData appends a page,
 * toggleExpand flips one key, clear empties both, and each change redraws. getView builds each
 * row's key from its position, shows the details only for expanded keys, and puts the key on the
 * arrow button, where the caller's listener receives it as the tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.secondarycard.FBPurchaseHistoryDataInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the secondary card purchases page by page. Each row's arrow button carries the row's key
 * (its position) as the tag; toggleExpand opens or closes the details of that row.
 */
public class PurchaseHistoryAdapter extends BaseListAdapter {

    private List<FBPurchaseHistoryDataInfo> records = new ArrayList<FBPurchaseHistoryDataInfo>();
    /**
     * Keys are positions written as strings, so expansion belongs to a position, not a record.
     * Appending a page leaves existing keys pointing at the same rows.
     */
    private Set<String> expandedKeys = new HashSet<String>();
    private View.OnClickListener listener = null;

    public PurchaseHistoryAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Appends a page of records. A null page changes nothing.
     */
    public void addData(List<FBPurchaseHistoryDataInfo> infos) {
        if (infos != null) {
            records.addAll(infos);
        }
        notifyDataSetChanged();
    }

    public void toggleExpand(String key) {
        // remove returns false when the key was absent, so one call either closes or opens:
        // toggling "2" twice leaves that row closed.
        if (!expandedKeys.remove(key)) {
            expandedKeys.add(key);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
        records.clear();
        // Keys are dropped with the records, so the next first page starts fully closed.
        expandedKeys.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.card_purchase_history_item, null);
        }
        // Views are looked up on every call, since no holder is kept.
        TextView titleText = (TextView) convertView.findViewById(R.id.card_purchase_history_item_title_textview);
        View detailsLayout = convertView.findViewById(R.id.card_purchase_history_item_details_layout);
        View arrowButton = convertView.findViewById(R.id.card_purchase_history_item_arrow_button);

        String key = "" + position;
        // Titles count from 1, so position 0 shows 次卡购买记录 1. Nothing from the record itself is
        // displayed here.
        titleText.setText("次卡购买记录 " + (position + 1));
        detailsLayout.setVisibility(expandedKeys.contains(key) ? View.VISIBLE : View.GONE);
        arrowButton.setTag(key);
        arrowButton.setOnClickListener(listener);
        return convertView;
    }
}
