/*
 * Lists the packages offered for reservation, one row per FBReserveStateDataInfo showing its name,
 * explanation and price. setItems replaces the list and redraws it. Each row's action button holds
 * its item as a tag and sends clicks to the listener passed in, which can read the chosen package
 * from that tag.
 */
package com.garvaria.module.networkdetails.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.network.netdata.homepage.FBReserveStateDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.utils.NumberUtils;

import java.util.List;

public class ReserveStateAdapter extends RecyclerView.Adapter {

    private View.OnClickListener clickListener = null;
    /**
     * Stays null until setItems is called. getItemCount returns 0 for null, so binding only
     * happens once a list has been set.
     */
    private List<FBReserveStateDataInfo> items = null;
    private Context context = null;

    public ReserveStateAdapter(Context context,View.OnClickListener listener) {
        this.context = context;
        clickListener = listener;
    }

    public void setItems(List<FBReserveStateDataInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ReserveStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReserveStateViewHolder(parent, viewType);
    }

    public ReserveStateViewHolder createReserveStateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.reserve_state_item, null);
        return new ReserveStateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReserveState((ReserveStateViewHolder) holder, position);
    }

    public void bindReserveState(ReserveStateViewHolder holder, int position) {

        FBReserveStateDataInfo info = items.get(position);
        // A null entry returns early, and the reused row keeps its old texts.
        if (info == null) {
            return;
        }

        holder.codeText.setText(info.getPackageName());
        holder.stateText.setText(info.getPackageExplain());
        // timeText shows the price: a ¥ sign followed by the value formatted through
        // NumberUtils.formatTwoDecimals.
        holder.timeText.setText("¥" + NumberUtils.formatTwoDecimals(info.getServicePrice()));

        // Reset on each bind so that a reused row reports the package it now shows.
        holder.actionButton.setTag(info);

        // The button colour comes from FestivalUtils with the same value for every row.
        holder.actionButton.setTextColor(FestivalUtils.getColor("#248ce4"));
    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    class ReserveStateViewHolder extends RecyclerView.ViewHolder {

        public TextView codeText = null;
        public TextView stateText = null;
        public TextView timeText = null;
        public TextView actionButton = null;
        private boolean pendingFlag = false;
        public int index = 0;

        public ReserveStateViewHolder(View itemView) {
            super(itemView);
            codeText = (TextView) itemView.findViewById(R.id.reserve_state_item_code_textview);
            stateText = (TextView) itemView.findViewById(R.id.reserve_state_item_state_textview);
            timeText = (TextView) itemView.findViewById(R.id.reserve_state_item_time_textview);
            actionButton = (TextView) itemView.findViewById(R.id.reserve_state_item_car_wash_buttom);
            actionButton.setOnClickListener(clickListener);
        }
    }
}
