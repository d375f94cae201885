/*
 * Supplies rows for a paged list of violation details, each showing a place and a description
 * after fixed prefixes. addDetails creates its own ArrayList on first use and appends every page
 * into it, then redraws. getView fills a PeccancyDetailsViewHolder cached as the row tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.peccancy.FBPeccancyDetailsDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章列表Adapter
 */

public class PeccancyDetailsAdapter extends BaseListAdapter {

    /**
     * Unlike a list adopted from the caller, this adapter owns its list, so clear() never empties
     * a list passed in.
     */
    private List<FBPeccancyDetailsDataInfo> details = null;

    public PeccancyDetailsAdapter (Context context) {

        super(context);
    }

    public void addDetails(List<FBPeccancyDetailsDataInfo> details) {

        if (this.details == null) {

            // Created once on the first call, so the first page is copied into it rather than
            // adopted.
            this.details= new ArrayList<>();
        }

        this.details.addAll(details);

        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {

        // The owned list is kept and emptied, so the next addDetails starts again at position 0.
        super.clear();

        if (details != null) {

            details.clear();
        }
    }

    @Override
    public int getCount() {

        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {

        return details == null ? null : details.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    class PeccancyDetailsViewHolder {

        public TextView placeText = null;

        public TextView illegalText = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PeccancyDetailsViewHolder holder = null;

        if (convertView == null) {

            holder = new PeccancyDetailsViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.peccancy_details_item, null, false);

            holder.placeText = convertView.findViewById(R.id.id_peccancy_details_item_place_text);
            holder.illegalText = convertView.findViewById(R.id.id_peccancy_details_item_illegal_text);
            convertView.setTag(holder);
        } else {

            holder = (PeccancyDetailsViewHolder)convertView.getTag();
        }

        FBPeccancyDetailsDataInfo info = details.get(position);

        // A null entry returns the row unchanged, keeping any recycled text.
        if (info == null) {

            return convertView;
        }

        // Both values follow fixed labels, for place and violation, and a missing value prints as
        // null.
        holder.placeText.setText("地点："+ info.getOccur_area());
        holder.illegalText.setText("违章："+ info.getInfo());

        return convertView;
    }
}
