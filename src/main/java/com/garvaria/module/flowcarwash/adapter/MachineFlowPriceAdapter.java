/*
 * Lists the billed items of a flow order, one row per item, with the name in one view and the
 * duration, unit price and total in another. Each row reads the item's service time, display price
 * and service price, and formatDuration turns the seconds into minutes and seconds.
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

public class MachineFlowPriceAdapter extends BaseListAdapter {
    private List<FBMachineFlowPriceResponseModel> items = null;

    public MachineFlowPriceAdapter(Context context) {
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

            // Rows are reused through the holder tag, and a new row is inflated only when
            // convertView is null.
            convertView = View.inflate(context, R.layout.flow_confirm_payment_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.flow_confirm_payment_item_name_textview);
            holder.priceView = (TextView) convertView.findViewById(R.id.flow_confirm_payment_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null element leaves both text views showing whatever the reused row held before.
        FBMachineFlowPriceResponseModel model = items.get(position);
        if (null != model) {
            String itemName = model.getAbilityName() + "：";
            holder.nameView.setText(itemName);

            String timeText = formatDuration(model.getServiceTime());
            String unitPrice = NumberUtils.formatTwoDecimals(model.getDisplayPrice());
            String servicePrice = NumberUtils.formatTwoDecimals(model.getServicePrice());
            // The line reads duration times per-minute price equals item total, and all three
            // values come from the model and are not recomputed here.
            String contentText = timeText + "*" + unitPrice + "元</font>/分钟= <font color='#2493F3'>" + servicePrice + "元</font>";
            holder.priceView.setText(Html.fromHtml(contentText));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameView = null;
        private TextView priceView = null;
    }


    /**
     * Treats time as seconds, removing whole hours first and then minutes. For example, 125 gives
     * 0 hours, 2 minutes and 5 seconds, so 2分5秒, while 45 gives 45秒 because the minute part is
     * zero.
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
