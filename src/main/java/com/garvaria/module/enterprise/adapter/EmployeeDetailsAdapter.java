/*
 * Adapts a list of employee order details into rows showing user name, order date, amount paid,
 * order status and order type. The row layout is inflated once per recycled view, with its holder
 * stored in the tag, and every row is rebound from the item at its position. Numeric status and
 * type codes are mapped to fixed labels.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBEmployeeDetailsDataInfo;
import com.utils.DateUtils;
import com.utils.NumberUtils;

import java.util.List;

public class EmployeeDetailsAdapter extends BaseListAdapter {
    private List<FBEmployeeDetailsDataInfo> items = null;

    public EmployeeDetailsAdapter(Context context) {
        super(context);
    }

    public void setItems(List<FBEmployeeDetailsDataInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns null without a list. getCount is 0 then, so no rows are requested.
        return items == null ? null : items.get(location);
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
            EmployeeDetailsViewHolder employeeDetailsViewHolder = new EmployeeDetailsViewHolder();
            // The row layout is shared with the business management list. The holder maps its
            // user, date, money, status and type fields.
            view = View.inflate(context, R.layout.business_manage_item, null);

            employeeDetailsViewHolder.userView = (TextView) view.findViewById(R.id.business_manage_item_user_textview);
            employeeDetailsViewHolder.dateView = (TextView) view.findViewById(R.id.business_manage_item_date_textview);
            employeeDetailsViewHolder.moneyView = (TextView) view.findViewById(R.id.business_manage_item_money_textview);
            employeeDetailsViewHolder.statusView = (TextView) view.findViewById(R.id.business_manage_item_status_textview);
            employeeDetailsViewHolder.typeView = (TextView) view.findViewById(R.id.business_manage_item_type_textview);

            view.setTag(employeeDetailsViewHolder);
            convertView = view;
        } else {

            view = convertView;

        }

        // Items are read straight from the list. This relies on getCount having been nonzero,
        // which requires setItems to have supplied a list.
        FBEmployeeDetailsDataInfo infoModel = items.get(position);
        EmployeeDetailsViewHolder holder = (EmployeeDetailsViewHolder) view.getTag();
        // A null entry leaves the recycled row showing the previous order.
        if(infoModel != null) {
            holder.userView.setText(infoModel.getUserName());
            // Only the date part is shown, using the yyyy-MM-dd pattern.
            holder.dateView.setText(DateUtils.getFormatDateTime(infoModel.getOrderDate(), "yyyy-MM-dd"));
            // The amount paid is formatted to two decimals, with no currency label added.
            holder.moneyView.setText(NumberUtils.formatTwoDecimals(infoModel.getOrderUserPay()));

            // Status 1 shows "已成功" and status 2 shows "已撤单". Any other code leaves the recycled
            // row's previous status text.
            switch(infoModel.getOrderStatus()) {
                case 1:{//1已成功
                    holder.statusView.setText("已成功");
                    break;
                }
                case 2:{//2已撤单
                    holder.statusView.setText("已撤单");
                    break;
                }
            }

            // Types 1 to 4 map to self-service, traffic, manual wash and transfer fee labels.
            // Other codes keep the old type text.
            switch(infoModel.getOrderType()) {
                case 1:{//1自助洗车
                    holder.typeView.setText("自助洗车");
                    break;
                }
                case 2:{//2流量洗车
                    holder.typeView.setText("流量洗车");
                    break;
                }
                case 3:{//3人工洗车
                    holder.typeView.setText("人工洗车");
                    break;
                }
                case 4:{//4转场费用
                    holder.typeView.setText("转场费用");
                    break;
                }
            }
        }

        return view;
    }

    class EmployeeDetailsViewHolder {
        /**
         * Holder created once per inflated row and reused through the view tag.
         */
        public TextView userView    = null;
        public TextView dateView   = null;
        public TextView moneyView  = null;
        public TextView statusView = null;
        public TextView typeView = null;
    }
}
