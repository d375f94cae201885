/*
 * Supplies rows for a list of car brands, each showing the brand name and a logo loaded from the
 * brand's image URL. setBrands swaps in a new list and asks the list to redraw, while getCount and
 * getItem read that same list. getView builds a row once and caches its two child views in a
 * CarBrandViewHolder kept as the row's tag, so a recycled row is only refilled. Every row gets the
 * click listener given to the constructor, and the holder records the model last bound to that
 * row.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBCarBrandItemResponseModel;

import java.util.List;

/**
 * 车品牌列表Adapter
 */

public class CarBrandAdapter2 extends BaseListAdapter {

    /**
     * Holds the caller's list itself rather than a copy, so clear() also empties the list that was
     * passed to setBrands.
     */
    private List<FBCarBrandItemResponseModel> brands = null;

    private View.OnClickListener clickListener = null;

    public CarBrandAdapter2 (Context context, View.OnClickListener listener) {

        super(context);

        this.clickListener = listener;
    }

    public void setBrands(List<FBCarBrandItemResponseModel> brands) {

        this.brands = brands;

        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {

        super.clear();

        // Emptying the list and then nulling the field makes getCount return 0 until setBrands is
        // called again.
        if (brands != null) {

            brands.clear();
        }

        brands = null;
    }

    @Override
    public int getCount() {

        // A null list means an empty list view.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {

        return brands == null ? null : brands.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public class CarBrandViewHolder {

        public FBGlideImageView logo = null;

        public TextView nameText = null;

        public FBCarBrandItemResponseModel model = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarBrandViewHolder holder = null;

        // Only a fresh row is inflated, given the listener and tagged with a holder, since a
        // recycled row already carries both.
        if (convertView == null) {

            holder = new CarBrandViewHolder();

            convertView = View.inflate(context, R.layout.car_brand_item_2, null);

            holder.logo = convertView.findViewById(R.id.id_car_brand_item_2_glideimageview);
            holder.nameText = convertView.findViewById(R.id.id_car_brand_item_2_textview);

            convertView.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {

            holder = (CarBrandViewHolder)convertView.getTag();
        }

        FBCarBrandItemResponseModel model =brands.get(position);

        // A null entry returns the row untouched, so a recycled row keeps the text and logo it
        // showed before.
        if (model == null) {
            return convertView;
        }

        // Joining with an empty string turns a null brand into the text null instead of throwing.
        holder.nameText.setText(""+model.getCarBrand());
        // The reset runs on every bind, because the row may have been recycled from another brand.
        holder.logo.resetLoading();
        holder.logo.setBitmapSource(model.getCarUrl());
        // Stored so that code holding the row, through its tag, can read which brand it currently
        // shows.
        holder.model = model;

        return convertView;
    }
}
