/*
 * Adapts a list of corporate employees into rows showing avatar, name, phone, join date, this
 * month's usage against the quota, and an account status. Rows are inflated once, and the holder
 * is kept in the view tag so recycled rows are rebound without further lookups. setItems replaces
 * the list and refreshes the view.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBCorporateEmployeeDataInfo;
import com.utils.DateUtils;
import com.utils.NumberUtils;

import java.util.List;

public class CorporateEmployeeAdapter extends BaseListAdapter {
    private List<FBCorporateEmployeeDataInfo> items = null;

    public CorporateEmployeeAdapter(Context context) {
        super(context);
    }

    public void setItems(List<FBCorporateEmployeeDataInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns null when no list is set. getCount is 0 in that case, so getView is not asked
        // for rows.
        return items == null ? null : items.get(location);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if(convertView == null) {
            CorporateEmployeeViewHolder corporateEmployeeViewHolder = new CorporateEmployeeViewHolder();
            view = View.inflate(context, R.layout.corporate_employee_item, null);

            corporateEmployeeViewHolder.avatarView = (FBGlideHeadImageView) view.findViewById(R.id.corporate_employee_item_glideheadimageview);
            corporateEmployeeViewHolder.nameView = (TextView) view.findViewById(R.id.corporate_employee_item_name_textview);
            corporateEmployeeViewHolder.phoneView = (TextView) view.findViewById(R.id.corporate_employee_item_photo_textview);
            corporateEmployeeViewHolder.statusView = (TextView) view.findViewById(R.id.corporate_employee_item_status_textview);
            corporateEmployeeViewHolder.joinTimeView =  (TextView) view.findViewById(R.id.corporate_employee_item_jointime_textview);
            corporateEmployeeViewHolder.quotaView =  (TextView) view.findViewById(R.id.corporate_employee_item_quota_textview);

            view.setTag(corporateEmployeeViewHolder);
            convertView = view;
        } else {
            view = convertView;
        }

        // Every row comes from the inflate branch above, so its tag is always this holder type.
        CorporateEmployeeViewHolder holder = (CorporateEmployeeViewHolder) view.getTag();
        FBCorporateEmployeeDataInfo infoModel = items.get(position);
        // A null entry leaves the recycled row showing whatever it displayed before.
        if(infoModel != null) {

            // Loading is reset so a recycled row does not keep the previous employee's avatar
            // while the new URL is applied.
            holder.avatarView.resetLoading();
            holder.avatarView.setBitmapSource(infoModel.getUserImgUrl());
            holder.nameView.setText(infoModel.getUserName());
            holder.phoneView.setText(infoModel.getUserMobile());
            // The join date is formatted as a date only, without the time, after the label
            // "加入时间：".
            holder.joinTimeView.setText("加入时间：" + DateUtils.getFormatDateTime(infoModel.getJoinDate(), "yyyy-MM-dd"));
            // Shows the amount consumed this month, then a slash, then the quota. Both values go
            // through NumberUtils.formatTwoDecimals.
            holder.quotaView.setText("当月配额：" + NumberUtils.formatTwoDecimals(infoModel.getMonthConsume()) + "/" + NumberUtils.formatTwoDecimals(infoModel.getQuotaVal()));

            // Only statuses 1 and 2 set the text and color. Any other value keeps the text and
            // color the recycled row last had.
            switch (infoModel.getUserStatus()) {
                case 1:{//1正常
                    holder.statusView.setText("正常");
                    holder.statusView.setTextColor(Color.parseColor("#6ABAFF"));
                    break;
                }
                case 2:{//2冻结
                    holder.statusView.setText("冻结");
                    holder.statusView.setTextColor(Color.parseColor("#FF8080"));
                    break;
                }
            }
        }

        return view;
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    class CorporateEmployeeViewHolder {
        public FBGlideHeadImageView avatarView   = null;
        public TextView nameView        = null;
        public TextView phoneView       = null;
        public TextView statusView      = null;
        public TextView joinTimeView    = null;
        public TextView quotaView       = null;
    }
}
