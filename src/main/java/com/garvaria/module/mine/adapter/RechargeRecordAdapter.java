/*
 * Lists recharge history records; appendRecords adds pages into one list and clear empties it.
 * Each row shows the amount with two decimals and 元, the recharge date, a status label with its
 * colour and a payment-type label, both picked from integer codes. Rows are recycled through a
 * ViewHolder stored as the view tag, so each bind writes the fields again.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.wallet.FBRechargeRecordDataInfo;
import com.utils.NumberUtils;

import java.util.List;

public class RechargeRecordAdapter extends BaseListAdapter {

    /**
     * Holds the first appended list by reference; later pages are added into it and clear()
     * empties it in place.
     */
    private List<FBRechargeRecordDataInfo> records = null;

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    public void appendRecords(List<FBRechargeRecordDataInfo> records) {
        if (this.records == null) {
            this.records = records;
        } else {
            this.records.addAll(records);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
        if (records != null) {
            records.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_record_item, null, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.recharge_record_item_name_textview);
            holder.timeText = (TextView) convertView.findViewById(R.id.recharge_record_item_time_textview);
            holder.statusText = (TextView) convertView.findViewById(R.id.recharge_record_item_number_textview);
            holder.payTypeText = (TextView) convertView.findViewById(R.id.recharge_record_item_pay_type_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getView is only asked for positions below getCount, so records is non-null here; a null
        // entry returns the row without binding it.
        FBRechargeRecordDataInfo record = records.get(position);
        if (record == null) {
            return convertView;
        }

        holder.nameText.setText(NumberUtils.formatTwoDecimals(record.getRechargeAmount()) + "元");
        holder.timeText.setText("" + record.getRechargeDate());

		// Status 0 blanks the label; 1 (awaiting payment) is red, 2 (success) blue, and 3 (expired
		// order) and 4 (refunded) grey. Codes outside 0 to 4 keep the recycled row's label and
		// colour.
		switch (record.getRechargeStatus()) {
		case 0:
            holder.statusText.setText("");
            holder.statusText.setTextColor(Color.parseColor("#ff6363"));
            break;
		case 1:
            holder.statusText.setText("等待支付");
            holder.statusText.setTextColor(Color.parseColor("#ff6363"));
            break;
		case 2:
            holder.statusText.setText("充值成功");
            holder.statusText.setTextColor(Color.parseColor("#1976d2"));
            break;
		case 3:
            holder.statusText.setText("订单失效");
            holder.statusText.setTextColor(Color.parseColor("#999999"));
            break;
		case 4:
            holder.statusText.setText("已退款");
            holder.statusText.setTextColor(Color.parseColor("#999999"));
            break;
        }

		// Code 0 blanks the label and codes 1 to 4 set their payment label; case 4 falls through
		// to default, which only breaks, so it ends like the others.
		switch (record.getRechType()) { // 1-微信支付;2支付宝，3-银联，4-卡充值
		case 0:
            holder.payTypeText.setText("");
            break;
		case 1:
            holder.payTypeText.setText("微信支付");
            break;
		case 2:
            holder.payTypeText.setText("支付宝支付");
            break;
		case 3:
            holder.payTypeText.setText("银联支付");
            break;
		case 4:
            holder.payTypeText.setText("卡充值");
		default:
            break;
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameText = null;
        private TextView timeText = null;
        private TextView statusText = null;
        private TextView payTypeText = null;
    }
}
