/*
 * Adapter turning AccountInfo entries into home page service tiles. The list is shared with the
 * caller, and getView builds every tile from scratch, reading two AccountInfo numbers as drawable
 * resource ids and one as a badge count. clear empties the shared list and notifies the view.
 */
package com.garvaria.module.homepage.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.module.mine.data.AccountInfo;
import com.utils.DensityUtils;

import java.util.List;

public class HomeServiceAdapter extends BaseListAdapter {
    private List<AccountInfo> serviceItems = null;

    /**
     * The list is kept by reference, so clear empties the caller's list too.
     */
    public HomeServiceAdapter(Context context, List<AccountInfo> serviceItems) {
        super(context);
        this.serviceItems = serviceItems;
    }

    @Override
    public int getCount() {
        return serviceItems == null ? 0 : serviceItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return serviceItems == null ? null : serviceItems.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public void clear() {
        super.clear();
        if (serviceItems != null) {
            serviceItems.clear();
        }
        // The field keeps the now-empty list, and the notification makes the view redraw with 0
        // items.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int index, View arg1, ViewGroup arg2) {
        // A new view is inflated on every call and the recycled view is ignored, so nothing from
        // an earlier tile carries over.
        View itemView = View.inflate(context, R.layout.homepage_service_item, null);
        TextView name = (TextView) itemView.findViewById(R.id.homepage_service_item_textview);
        TextView markTextView = (TextView) itemView.findViewById(R.id.homepage_service_item_mark_textview);
        ImageView image = (ImageView) itemView.findViewById(R.id.homepage_service_item_imageview);
        ImageView extraIcon = (ImageView) itemView.findViewById(R.id.homepage_service_item_extra_image);
        AccountInfo accountInfo = serviceItems.get(index);
        // Level is used as a drawable resource id for the main image; 0 hides it.
        if (accountInfo.getLevel() != 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(accountInfo.getLevel());
        } else {
            image.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(accountInfo.getName())) {
            name.setVisibility(View.VISIBLE);
            name.setText(accountInfo.getName());
        } else {
            name.setVisibility(View.GONE);
        }
        // Count is likewise a drawable id, for the extra icon; 0 hides it.
        if (accountInfo.getCount() != 0) {
            extraIcon.setVisibility(View.VISIBLE);
            extraIcon.setImageResource(accountInfo.getCount());
        } else {
            extraIcon.setVisibility(View.GONE);
        }

        // Odd positions get a 34dp left margin and even ones 10dp, e.g. index 3 gives 34dp and
        // index 4 gives 10dp. The cast needs the image's parent in the layout to be a
        // RelativeLayout.
        int mod = index % 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        if (mod > 0)
            layoutParams.setMargins(DensityUtils.dpToPx(34), 0, 0, 0);
        else
            layoutParams.setMargins(DensityUtils.dpToPx(10), 0, 0, 0);
        image.setLayoutParams(layoutParams);

        // The badge shows only for positive points, but its text is always set, so 0 points gives
        // a hidden "0".
        markTextView.setVisibility(accountInfo.getPoints() > 0 ? View.VISIBLE : View.GONE);
        markTextView.setText("" + accountInfo.getPoints());
        return itemView;
    }

}
