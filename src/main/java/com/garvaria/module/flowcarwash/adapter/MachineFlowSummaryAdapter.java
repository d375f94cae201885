/*
 * Lists the billed items of a flow order as one HTML line per row, combining name, duration,
 * per-minute price and total in a single text view. It shares the row layout of the
 * functional-service list and repeats the price list's duration formatting.
 */
package com.garvaria.module.flowcarwash.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.scan.FBMachineFlowPriceResponseModel;
import com.utils.NumberUtils;

import java.util.List;

public class MachineFlowSummaryAdapter extends BaseListAdapter {
    private List<FBMachineFlowPriceResponseModel> items = null;

    public MachineFlowSummaryAdapter(Context context) {
        super(context);
    }


    public void setItems(List<FBMachineFlowPriceResponseModel> items) {
        this.items = items;
        notifyDataSetChanged(); //刷新数据
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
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
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();

            // Uses the same name-and-price row layout as the functional-service list, and a new
            // row is inflated only when convertView is null.
            convertView = View.inflate(context, R.layout.traffic_service_name_price_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.traffic_service_name_price_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Relies on getCount returning 0 while items is null, and a null element keeps the reused
        // row's old text.
        FBMachineFlowPriceResponseModel model = items.get(position);
        if (null != model) {
            String timeText = formatDuration(model.getServiceTime());
            String unitPrice = NumberUtils.formatTwoDecimals(model.getDisplayPrice());
            String servicePrice = NumberUtils.formatTwoDecimals(model.getServicePrice());
            // The total is taken from the model's service price, not computed from time and unit
            // price.
            String contentText = model.getAbilityName() + "：" + timeText + "*" + unitPrice + "元</font>/分钟= <font color='#2493F3'>" + servicePrice + "元</font>";
            holder.nameView.setText(Html.fromHtml(contentText));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameView = null;
    }


    /**
     * Seconds are split into whole hours, minutes and leftover seconds. 61 gives 1分1秒 and 59 gives
     * 59秒, since the minute part is shown only when above zero.
     */
    private String formatDuration(long time) {
        long hour = time / 60 / 60;
        time = time - hour * 60 * 60;

        long minute = time / 60;
        time = time - minute * 60;
        if (minute > 0) {
            return minute + "分" + time + "秒";
        } else {
            return time + "秒";
        }
    }

}
