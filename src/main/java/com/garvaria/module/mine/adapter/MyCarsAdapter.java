/*
 * Supplies rows for the user's cars. Each row shows a brand logo from the car's image URL, the
 * brand, the model, the car number, and the frame and engine numbers. A marker is visible only for
 * cars whose default status is 2. setCars replaces the list and redraws, and getView refills a
 * MyCarViewHolder cached as the row tag on every bind.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBCarDataResponseModel;

import java.util.List;

/**
 * 我的车辆列表Adapter
 */

public class MyCarsAdapter extends BaseListAdapter {

    /**
     * Held by reference, so clear() empties the list the caller passed to setCars.
     */
    private List<FBCarDataResponseModel> cars = null;

    private View.OnClickListener clickListener = null;

    public MyCarsAdapter(Context context, View.OnClickListener listener) {

        super(context);

        this.clickListener = listener;
    }

    public void setCars(List<FBCarDataResponseModel> cars) {

        this.cars = cars;

        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {

        // The list object is kept and only emptied, so getCount drops to 0 while later getView
        // calls still index the same list.
        super.clear();

        if (cars != null) {

            cars.clear();
        }
    }

    @Override
    public int getCount() {

        return cars == null ? 0 : cars.size();
    }

    @Override
    public Object getItem(int position) {

        return cars == null ? null : cars.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    /**
     * The view names differ from the data they show: brandLogosText shows the car model and
     * chexiText shows the car number.
     */
    class MyCarViewHolder {


        public FBGlideImageView brandLogo = null;

        public TextView brandText = null;

        public TextView seriesText = null;

        public TextView chexiText = null;

        public TextView chejiaText = null;

        public TextView fadongText = null;

        public TextView brandLogosText = null;

        public TextView bindStatusView = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyCarViewHolder holder = null;

        if (convertView == null) {

            holder = new MyCarViewHolder();

            // Inflating with a null parent and false means the row is not attached here, and the
            // list view attaches it when it is returned.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_cars_item, null, false);

            holder.brandLogo = convertView.findViewById(R.id.id_my_cars_item_brand_glideimageview);
            holder.brandText = convertView.findViewById(R.id.id_my_cars_item_brand_textview);
            holder.seriesText = convertView.findViewById(R.id.id_my_cars_item_series_textview);
            holder.chexiText = convertView.findViewById(R.id.id_my_cars_item_chexi_textview);
            holder.chejiaText = convertView.findViewById(R.id.id_my_cars_item_chejia_textview);
            holder.fadongText = convertView.findViewById(R.id.id_my_cars_item_fadong_textview);
            holder.brandLogosText = convertView.findViewById(R.id.id_my_cars_item_brand_logos_textview);
            holder.bindStatusView = convertView.findViewById(R.id.id_my_cars_item_bind_status_view);
            convertView.setTag(holder);
        } else {

            holder = (MyCarViewHolder)convertView.getTag();
        }

        FBCarDataResponseModel model = cars.get(position);

        // A null entry returns the row unchanged, so a recycled row keeps the previous car's
        // content.
        if (model == null) {

            return convertView;
        }
        // The reset runs on every bind, because the row may be recycled from another car.
        holder.brandLogo.resetLoading();
        // Joining with an empty string hands setBitmapSource the text null, never a null
        // reference, when the URL is missing.
        holder.brandLogo.setBitmapSource(""+model.getCarUrl());

        holder.brandLogosText.setText(""+model.getCarModel());

        holder.brandText.setText(""+model.getCarBrand());

        holder.chexiText.setText(""+model.getCarNo());
        // Frame and engine numbers follow fixed labels, and missing values print as null.
        holder.chejiaText.setText("车架:"+model.getCarRackNo());
        holder.fadongText.setText("发动机:"+model.getCarEngineNo());
        // The marker shows only when the status equals exactly 2, and any other value hides it,
        // which also clears a recycled row.
        holder.bindStatusView.setVisibility(model.getDefaultSta() == 2? View.VISIBLE:View.GONE);

        return convertView;
    }
}
