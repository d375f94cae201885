/*
 * Shows city search results, one row per FBCitySelectedItem displaying its name. It uses the same
 * row layout and holder pattern as the history list. setData swaps the list reference and notifies
 * the view, and a null list counts as empty.
 */
package com.garvaria.module.citychoice.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.dataBase.FBCitySelectedItem;

import java.util.List;

/**
 * 城市搜索结果：每行一个城市名称
 */
public class CityResultAdapter extends BaseListAdapter {
    class ResultViewHolder {
        public TextView cityText = null;
    }

    /**
     * Held by reference, not copied; the list must stay unchanged between notifications.
     */
    private List<FBCitySelectedItem> cities = null;

    public CityResultAdapter(Context context) {
        super(context);
    }

    public void setData(List<FBCitySelectedItem> cityItems) {
        cities = cityItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null when no list is set, and callers check for that.
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder = null;
        if (convertView == null) {
            holder = new ResultViewHolder();
            // Shares the history row layout; inflated without a parent, so the root layout
            // parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.serch_recorde_item, null, false);
            holder.cityText = (TextView) convertView.findViewById(R.id.id_serch_recorde_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        // Only the name is shown, and the id field is not read here.
        holder.cityText.setText(cities.get(position).name);
        return convertView;
    }
}
