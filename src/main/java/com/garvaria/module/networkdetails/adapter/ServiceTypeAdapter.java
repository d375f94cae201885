/*
 * Feeds a list view of node service types, drawing each name and marking the row whose id equals
 * the selected service id. setItems and setSelectedServiceId each store their value and redraw the
 * list. getView then checks every row against the selected id.
 */
package com.garvaria.module.networkdetails.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.homepage.FBNodeServiceTypeDataInfo;

import java.util.List;

public class ServiceTypeAdapter extends BaseListAdapter {

    private List<FBNodeServiceTypeDataInfo> items = null;
    /**
     * Starts at 0, so until setSelectedServiceId is called, any item whose service id is 0 is
     * drawn as selected.
     */
    private int selectedServiceId = 0;

    public ServiceTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the row positions.
        return position;
    }

    @Override
    public void clear() {
        // Delegates to the base class; the items field set by setItems is not touched by this
        // call.
        super.clear();
    }

    public void setItems(List<FBNodeServiceTypeDataInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedServiceId(int serviceId) {
        selectedServiceId = serviceId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null while no list has been set; otherwise the position must lie within the
        // list.
        return items == null ? null : items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceTypeViewHolder holder = null;
        // New rows are inflated and their views cached in a holder stored as the tag. Recycled
        // rows get the holder back from that tag.
        if (convertView == null) {

            holder = new ServiceTypeViewHolder();
            convertView = View.inflate(context, R.layout.service_type_item, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.service_type_item_textview);
            holder.lineView = convertView.findViewById(R.id.service_type_item_lineview);
            convertView.setTag(holder);

        } else {
            holder = (ServiceTypeViewHolder) convertView.getTag();
        }

        FBNodeServiceTypeDataInfo info = items.get(position);
        // A null entry leaves the recycled row as it was.
        if (info != null) {
            // Concatenating with an empty string turns a null name into the text null instead of
            // failing.
            holder.nameText.setText("" + info.getServiceName());
            // The selected service gets a white background and a visible indicator line
            if (selectedServiceId == info.getServiceId()) {
                convertView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                holder.lineView.setVisibility((selectedServiceId == info.getServiceId()) ? View.VISIBLE : View.INVISIBLE);
            } else {
                convertView.setBackgroundColor(Color.argb(0, 255, 255, 255));
                holder.lineView.setVisibility((selectedServiceId == info.getServiceId()) ? View.VISIBLE : View.INVISIBLE);
            }
        }
        return convertView;
    }

    class ServiceTypeViewHolder {

        public TextView nameText = null;
        public View lineView = null;
    }
}
