/*
 * Lists payment accounts and marks the account whose pay type equals the current selection.
 * setAccounts and setSelectedPayType each replace their state and call notifyDataSetChanged.
 * getView then recomputes the check icon and the text colour of every visible row. Selection is
 * keyed by pay type, not by position, so every account sharing the selected pay type is marked.
 */
package com.garvaria.module.scan.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.scan.FBPayAccountDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.utils.NumberUtils;

import java.util.List;

public class PayAccountAdapter extends BaseListAdapter {

    private List<FBPayAccountDataInfo> accounts = null;
    /**
     * Starts at pay type 1, so an account of that type is marked before setSelectedPayType is ever
     * called.
     */
    private int selectedPayType = 1;


    public PayAccountAdapter(Context context) {
        super(context);
    }

    public void setAccounts(List<FBPayAccountDataInfo> accounts)
    {
        // Stored by reference; a null list makes getCount report zero rows.
        this.accounts = accounts;

        notifyDataSetChanged();
    }

    public List<FBPayAccountDataInfo> getAccounts()
    {
        return this.accounts;
    }

    public void setSelectedPayType(int payType)
    {
        this.selectedPayType = payType;

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.accounts == null ? 0 : this.accounts.size();
    }


    @Override
    public Object getItem(int position) {
        return this.accounts == null ? null : this.accounts.get(position);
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

        View view = null;
        PayAccountHolder holder = null;

        if (null == convertView)
        {
            holder = new PayAccountHolder();
            view = View.inflate(this.context, R.layout.pay_account_item, null);

            holder.nameText = (TextView)view.findViewById(R.id.pay_account_item_textview);
            holder.checkIcon = (ImageView)view.findViewById(R.id.pay_account_item_imageview);

            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (PayAccountHolder)view.getTag();
        }

        FBPayAccountDataInfo payAccountDataInfo = this.accounts.get(position);
        if (null != payAccountDataInfo)
        {
            // The formatted balance is appended to the pay name only when it is above zero; a zero
            // or negative balance shows the name alone.
            if (payAccountDataInfo.getBalance() > 0.0)
            {
                holder.nameText.setText(payAccountDataInfo.getPayName() + "" + NumberUtils.formatTwoDecimals(payAccountDataInfo.getBalance()) + "");
            }
            else
            {
                holder.nameText.setText(payAccountDataInfo.getPayName());
            }

            // Visibility is set for both outcomes because recycled rows may have been the selected
            // one before.
            holder.checkIcon.setVisibility(payAccountDataInfo.getPayType() == this.selectedPayType ? View.VISIBLE : View.GONE);

            String color = payAccountDataInfo.getPayType() == this.selectedPayType ? FestivalUtils.pickColor("") : "";
            holder.nameText.setTextColor(Color.parseColor(color));
        }

        return view;
    }


    /**
     * Views of one inflated account row, found once and kept in the row's tag.
     */
    class PayAccountHolder
    {
        public TextView nameText = null;
        public ImageView checkIcon = null;
    }
}
