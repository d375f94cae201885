/*
 * Adapts a list of departmental quotas into two-text rows that show a group name and its remaining
 * amount against its limit. Views are inflated once, and the holder is cached in the tag for
 * recycling. setItems swaps the list and triggers a refresh.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBDepartmentalQuotaDataInfo;
import com.utils.NumberUtils;

import java.util.List;

public class DepartmentalQuotaAdapter extends BaseListAdapter {
    private List<FBDepartmentalQuotaDataInfo> items = null;

    public DepartmentalQuotaAdapter(Context context) {
        super(context);
    }

    public void setItems(List<FBDepartmentalQuotaDataInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int location) {
        // When no list is set this returns Integer 0, not null. getCount is 0 in that case, so
        // list views do not call it.
        return items == null ? Integer.valueOf(0) : items.get(location);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if(convertView == null) {
            DepartmentalQuotaViewHolder departmentalQuotaViewHolder = new DepartmentalQuotaViewHolder();
            view = View.inflate(context, R.layout.departmental_quota_item, null);

            departmentalQuotaViewHolder.departmentView = (TextView) view.findViewById(R.id.departmental_quota_item_department_textview);
            departmentalQuotaViewHolder.quotaView = (TextView) view.findViewById(R.id.departmental_quota_item_quota_textview);

            view.setTag(departmentalQuotaViewHolder);
            convertView = view;
        } else {
            view = convertView;
        }

        // Every row view is created in the branch above, so its tag is this holder type.
        DepartmentalQuotaViewHolder holder = (DepartmentalQuotaViewHolder) view.getTag();
        FBDepartmentalQuotaDataInfo infoModel = items.get(position);
        // A null entry leaves the recycled row's old text in place.
        if(infoModel != null) {
            holder.departmentView.setText(infoModel.getGroupName() + "剩余金额/限额：");

            // Remaining is the quota minus this month's consumption. For example, 1000 − 250.5
            // gives 749.5, and the result goes negative once consumption exceeds the quota.
            double remainAmount = infoModel.getQuotaVal() - infoModel.getMonthConsume();	//剩余额度
            // The row shows the remaining amount, then a slash, then the full quota, both
            // formatted to two decimals.
            holder.quotaView.setText(NumberUtils.formatTwoDecimals(remainAmount) + "/" + NumberUtils.formatTwoDecimals(infoModel.getQuotaVal()));
        }
        return view;
    }

    class DepartmentalQuotaViewHolder {
        public TextView departmentView = null;
        public TextView quotaView = null;
    }
}
