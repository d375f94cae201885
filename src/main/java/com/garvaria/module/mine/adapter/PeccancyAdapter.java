/*
 * Supplies one row per car record with a logo loaded from the car's image URL. Each row shows the
 * brand, car number, model, and frame and engine numbers, plus three labelled totals from
 * getTotal_money, getTotal_score and getCount. setPeccancies replaces the list and redraws.
 * getView builds a row once, caches its nine views in a PeccancyViewHolder tag, and rebinds every
 * field on each call, so a recycled row shows only the current record.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.peccancy.FBPeccancyResponseModel;

import java.util.List;

public class PeccancyAdapter extends BaseListAdapter {

    /**
     * Held by reference, so clear() empties the caller's list.
     */
    private List<FBPeccancyResponseModel> peccancies = null;

    public PeccancyAdapter (Context context) {

        super(context);
    }

    public void setPeccancies(List<FBPeccancyResponseModel> peccancies) {

        this.peccancies = peccancies;

        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {

        // The list object survives clear(), so getCount becomes 0 without the field turning null.
        super.clear();

        if (peccancies != null) {

            peccancies.clear();
        }
    }

    @Override
    public int getCount() {

        return peccancies == null ? 0 : peccancies.size();
    }

    @Override
    public Object getItem(int position) {

        return peccancies == null ? null : peccancies.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Some holder names do not match their content: typeText shows the car number, totalText the
     * money total, fineText the score total, and pointsText the count.
     */
    class PeccancyViewHolder {

        public FBGlideHeadImageView logo = null;

        public TextView brandText = null;

        public TextView typeText = null;

        public TextView modelText = null;

        public TextView frameText = null;

        public TextView engineText = null;

        public TextView totalText = null;

        public TextView fineText = null;

        public TextView pointsText = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PeccancyViewHolder holder = null;

        if (convertView == null) {

            holder = new PeccancyViewHolder();

            // Inflated without a parent, so the list view attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.peccancy_item, null, false);

            holder.logo = convertView.findViewById(R.id.id_peccancy_item_glideimageview);
            holder.brandText = convertView.findViewById(R.id.id_peccancy_item_brand_text);
            holder.typeText = convertView.findViewById(R.id.id_peccancy_item_type_text);
            holder.modelText = convertView.findViewById(R.id.id_peccancy_item_model_text);
            holder.frameText = convertView.findViewById(R.id.id_peccancy_item_frame_text);
            holder.engineText = convertView.findViewById(R.id.id_peccancy_item_engine_text);

            holder.totalText = convertView.findViewById(R.id.id_peccancy_item_total_text);
            holder.fineText = convertView.findViewById(R.id.id_peccancy_item_fine_text);
            holder.pointsText = convertView.findViewById(R.id.id_peccancy_item_points_text);
            convertView.setTag(holder);
        } else {

            holder = (PeccancyViewHolder)convertView.getTag();
        }

        FBPeccancyResponseModel model = peccancies.get(position);

        // A null entry returns the row as it is, keeping whatever a recycled row showed.
        if (model == null) {

            return convertView;
        }
        // The reset runs on every bind because the row may have shown another car's logo.
        holder.logo.resetLoading();
        // A missing URL reaches setBitmapSource as the text null, not a null reference.
        holder.logo.setBitmapSource(""+model.getCarUrl());

        holder.brandText.setText(""+model.getCarbrand());

        holder.typeText.setText(""+model.getCarNo());

        holder.modelText.setText(""+model.getCarmodel());
        holder.frameText.setText("车架:"+model.getCarRackNo());
        holder.engineText.setText("发动机:"+model.getCarEngineNo());

        // Each total is a string resource, a colon and the raw value, so a money total of 200
        // appears as the label followed by :200.
        holder.totalText.setText(context.getString(R.string.marked_words130)+":"+model.getTotal_money());
        holder.fineText.setText(context.getString(R.string.marked_words131)+":"+model.getTotal_score());
        holder.pointsText.setText(context.getString(R.string.marked_words132)+":"+model.getCount());

        return convertView;
    }
}
