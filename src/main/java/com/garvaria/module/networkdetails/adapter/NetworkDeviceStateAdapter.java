/*
 * Shows one row per device at a node, with its short number and its state. The state label and the
 * wash button are styled by the state code. setItems replaces the list and redraws it. Each row's
 * wash button carries its FBNetworkDetailsDataInfo as a tag and reports clicks to the listener
 * given to the constructor, so that listener can tell which device was tapped from the clicked
 * view's tag.
 */
package com.garvaria.module.networkdetails.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.network.netdata.homepage.FBNetworkDetailsDataInfo;
import com.garvaria.utils.FestivalUtils;

import java.util.List;

public class NetworkDeviceStateAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is called. getItemCount then reports 0, so binding never runs against a
     * null list.
     */
    private List<FBNetworkDetailsDataInfo> items = null;
    private View.OnClickListener clickListener = null;
    private int selectedIndex = 0;
    private Context context = null;

    public NetworkDeviceStateAdapter(Context context,View.OnClickListener listener) {

        this.context = context;
        // One listener is shared by all rows; DeviceStateViewHolder attaches it once per holder.
        clickListener = listener;
    }

    public void setItems(List<FBNetworkDetailsDataInfo> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public DeviceStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDeviceStateViewHolder(parent,viewType);
    }


    public DeviceStateViewHolder createDeviceStateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the adapter's context and no parent view.
        View view = View.inflate(context, R.layout.network_device_state_item, null);
        return new DeviceStateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDeviceState((DeviceStateViewHolder) holder, position);
    }

    public void bindDeviceState(DeviceStateViewHolder holder, int position) {
        FBNetworkDetailsDataInfo info = items.get(position);
        // A null entry returns early, so the recycled row keeps showing whatever it last
        // displayed.
        if (info == null) {
            return;
        }

        // The tag is refreshed on every bind because holders are reused. Without it, a click could
        // report the device this row showed before.
        holder.washButton.setTag(info);
        holder.codeText.setText("编码：" + info.getShortNumber());
        // State 1 gives the idle label, and its button background is looked up by name through
        // FestivalUtils. States 2 and 3 give the busy and offline labels with the same grey button
        // background. Any other code changes neither the text nor the backgrounds, so a reused row
        // keeps the previous device's state styling.
        switch (info.getNodeMachineSta()) {
            case 1:
                holder.stateText.setText("设备空闲");
                holder.stateText.setBackgroundResource(R.drawable.rounded_rectangle_40_40_40_2196f3);
                holder.washButton.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_0_13_0_13_84c1f5"));
                break;

            case 2:
                holder.stateText.setText("设备忙碌");
                holder.stateText.setBackgroundResource(R.drawable.rounded_rectangle_40_40_40_f96c6c);
                holder.washButton.setBackgroundResource(R.drawable.rounded_rectangle_0_13_0_13_dddddd);
                break;

            case 3:
                holder.stateText.setText("设备离线");
                holder.stateText.setBackgroundResource(R.drawable.rounded_rectangle_40_40_40_bbbbbb);
                holder.washButton.setBackgroundResource(R.drawable.rounded_rectangle_0_13_0_13_dddddd);
                break;

            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class DeviceStateViewHolder extends RecyclerView.ViewHolder {

        public TextView codeText = null;
        public TextView stateText = null;
        public TextView numberText = null;
        public TextView timeText = null;
        public TextView washButton = null;

        public DeviceStateViewHolder(View itemView) {
            super(itemView);
            codeText = (TextView) itemView.findViewById(R.id.network_device_state_item_code_textview);
            stateText = (TextView) itemView.findViewById(R.id.network_device_state_item_state_textview);
            numberText = (TextView) itemView.findViewById(R.id.network_device_state_item_number_textview);
            timeText = (TextView) itemView.findViewById(R.id.network_device_state_item_time_textview);
            washButton = (TextView) itemView.findViewById(R.id.network_device_state_item_car_wash_buttom);
            // Set in the constructor, so each holder gets the listener once, however often it is
            // rebound.
            washButton.setOnClickListener(clickListener);
        }
    }
}
