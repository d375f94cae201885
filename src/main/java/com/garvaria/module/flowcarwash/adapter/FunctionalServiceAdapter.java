/*
 * Lists service items as one HTML line each, showing the item's name and its per-minute charge.
 * setItems replaces the list and refreshes the view, and a null list shows no rows.
 */
package com.garvaria.module.flowcarwash.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.scan.FBFunctionalServiceResponseModel;
import com.utils.NumberUtils;

import java.util.List;

public class FunctionalServiceAdapter extends BaseListAdapter {
    /**
     * The list is held by reference, so later changes to the caller's list appear after the next
     * refresh.
     */
    private List<FBFunctionalServiceResponseModel> items = null;

    public FunctionalServiceAdapter(Context context) {
        super(context);
    }


    public void setItems(List<FBFunctionalServiceResponseModel> items) {
        this.items = items;
        notifyDataSetChanged(); //刷新数据
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws from List.get.
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, and a new row is inflated with its holder stored as the tag only when
        // convertView is null.
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.traffic_service_name_price_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.traffic_service_name_price_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getView reads items directly and relies on getCount returning 0 while items is null, so
        // no row is requested then. A null element leaves the reused row's previous text in place.
        FBFunctionalServiceResponseModel model = items.get(position);
        if (null != model) {
            String unitPrice = NumberUtils.formatTwoDecimals(model.getChargePrice());
            String contentText = model.getAbilityName() + "：" + "<font color='#2493F3'>" + unitPrice + "元</font>/分钟";
            holder.nameView.setText(Html.fromHtml(contentText));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameView = null;
    }

}
