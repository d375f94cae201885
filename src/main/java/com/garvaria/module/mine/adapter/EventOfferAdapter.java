/*
 * Supplies rows for a list of offers, where every row shows the same fixed banner image. Each row
 * also shows or hides an end marker, based on the time difference between now and a fixed
 * timestamp. setItems stores the list without calling notifyDataSetChanged, so the view refreshes
 * only when something else triggers it. getCount and getItem read that list, but getView does not
 * read the item at the position. Rows are inflated once and their child views cached in an
 * EventOfferViewHolder tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.utils.DateUtils;

import java.util.List;

/**
 * 活动优惠卷列表Adapter
 */

public class EventOfferAdapter extends BaseListAdapter {

    /**
     * Package-private, and its size is the row count.
     */
    List<Object> items = null;

    public  EventOfferAdapter (Context context) {
        super(context);
    }
    public void setItems(List<Object> items){
        this.items = items;
    }
    /**
     * Leaves items and any base-class state untouched, so getCount keeps returning the old size.
     */
    @Override
    public void clear() {

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class EventOfferViewHolder {

        private TextView dateText;
        private TextView titleText;
        private TextView newsText;

        private FBGlideImageView image;

        private ImageView endImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventOfferViewHolder holder = null;

        if (convertView == null) {

            holder = new EventOfferViewHolder();

            convertView = View.inflate(context, R.layout.event_offer_item, null);

            holder.dateText = convertView.findViewById(R.id.event_offer_item_date_textview);
            holder.image = convertView.findViewById(R.id.event_offer_item_glideimageview);
            holder.titleText = convertView.findViewById(R.id.event_offer_item_title_textview);
            holder.newsText = convertView.findViewById(R.id.event_offer_item_news_textview);
            holder.endImage = convertView.findViewById(R.id.event_offer_item_end_imageview);
            convertView.setTag(holder);

        } else {
            holder = (EventOfferViewHolder)convertView.getTag();
        }

        // The banner is the same drawable resource for every position.
        holder.image.setBitmapSource(R.mipmap.gfyh_banner);

        // The difference is recomputed on each bind, and only a positive result shows endImage,
        // while zero or negative hides it.
        long diff = DateUtils.getDiff(DateUtils.getCurrentTime(), "2020/06/16 00:00:00") ;
        holder.endImage.setVisibility(diff>0 ? View.VISIBLE: View.GONE);

        return convertView;
    }
}
