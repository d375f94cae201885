/*
 * Supplies rows for a paged record history, showing either withdrawals or subsidy records
 * depending on the type passed to the constructor. addRecords appends each page to the held list
 * and then redraws. getView fills the four text views of a GiftDetailsViewHolder cached as the row
 * tag. For type 4 a row shows the withdrawal remark, date, amount and a state label. For any other
 * type it shows the subsidy remark, date, amount and a label chosen from both the subsidy status
 * and the type.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.withdraw.FBGiftDetailsDataInfo;
import com.utils.NumberUtils;

import java.util.List;

public class GiftDetailsAdapter extends BaseListAdapter {

    /**
     * The first non-null page becomes this list by reference, so later pages are appended into the
     * caller's first list and clear() empties it.
     */
    private List<FBGiftDetailsDataInfo> records = null;

    // 1: order reward, 3: recommendation, 4: withdrawal
    protected int type = 1;

    public GiftDetailsAdapter (Context context, int type) {

        super(context);

        this.type = type;
    }

    public void addRecords(List<FBGiftDetailsDataInfo> records) {

        // A null page is ignored and no redraw is requested.
        if (records == null) {

            return;
        }

        if (this.records == null) {

            this.records = records;
        } else {

            this.records.addAll(records);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {

        // The list object is kept and only emptied, so the next addRecords appends into the same,
        // now empty, list.
        super.clear();

        if (records != null) {

            records.clear();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {

        GiftDetailsViewHolder holder = null;

        if (convertView == null) {

            holder = new GiftDetailsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_details_item, null, false);
            holder.nameText = convertView.findViewById(R.id.gift_details_item_name_textview);
            holder.timeText = convertView.findViewById(R.id.gift_details_item_time_textview);
            holder.numberText = convertView.findViewById(R.id.gift_details_item_number_textview);
            holder.payTypeText = convertView.findViewById(R.id.gift_details_item_pay_type_textview);
            convertView.setTag(holder);
        } else {

            holder = (GiftDetailsViewHolder)convertView.getTag();
        }

        FBGiftDetailsDataInfo info = records.get(position);

        if (info == null) {

            return convertView;
        }
        // Type 4 reads the withdrawal fields, and every other type, including values not named in
        // the field comment, falls through to the subsidy fields.
        if (type == 4) {
            holder.nameText.setText(info.getWithdrawRemark());
            // Here payTypeText holds the date and timeText holds the status label, so the view
            // names do not match what they show.
            holder.payTypeText.setText(""+info.getWithdrawDate());
            holder.numberText.setText("金额："+ NumberUtils.formatTwoDecimals(info.getWithdrawVal()));
            // A status of 1 picks the in-progress text, 2 the success text, and any other value, 0
            // included, the failure text.
            String state = info.getWithdrawSta()==1?"提现中":
                    info.getWithdrawSta()==2?"提现成功":"提现失败";
            holder.timeText.setText(state);

        } else {
            holder.nameText.setText(info.getSubsidyRemark());
            holder.payTypeText.setText(""+info.getSubsidyDate());
            holder.numberText.setText("金额："+ NumberUtils.formatTwoDecimals(info.getSubsidyVal()));

            // This stays empty when no case matches, for example status 1 with type 2, or status
            // 5, which blanks the label on a recycled row.
            String stu = "";
            switch (info.getSusidySta()){
                case 1:
                    // Statuses 1 and 2 depend on the type: type 1 gets the order wording and type
                    // 3 the recommendation wording.
                    if (type == 1){
                        stu = "订单成功";
                    } else if (type == 3){
                        stu = "推荐成功";
                    }

                    break;
                case 2:
                    if (type == 1){
                        stu = "订单撤销";
                    } else if (type == 3){
                        stu = "推荐失败";
                    }
                    break;
                // Statuses 102 to 104 get the same label whatever the type.
                case 102:
                    stu = "赠送奖励消费";
                    break;
                case 103:
                    stu = "赠送奖励获取";
                    break;
                case 104:
                    stu = "赠送奖励退款";
                    break;

            }

            holder.timeText.setText(""+stu);

        }


        return convertView;
    }

    class GiftDetailsViewHolder {

        private TextView nameText = null;
        private TextView timeText = null;
        private TextView numberText = null;
        private TextView payTypeText = null;
    }
}
