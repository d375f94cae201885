/*
 * Holds the current list of secondary cards and turns each card into a single padded TextView;
 * setData and clear replace the list and refresh the view.
 */
package com.garvaria.base.dialog.subcardpayment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.secondarycard.FBSecondaryCardDataInfo;

import java.util.List;

/**
 * 次卡支付对话框里的次卡列表：每行显示适用网点和剩余次数
 */
public class SubCardListAdapter extends BaseListAdapter {

    private List<FBSecondaryCardDataInfo> cards = null;

    public SubCardListAdapter(Context context) {
        super(context);
    }

    public void setData(List<FBSecondaryCardDataInfo> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, and any position on a null list, give null rather than throwing.
        if (cards == null || position < 0 || position >= cards.size()) {
            return null;
        }
        return cards.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled view is reused only if it is a TextView. Padding is set once, when a row is
        // created, because reused rows keep it.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
        }
        FBSecondaryCardDataInfo card = cards.get(position);
        // Example: node names "A" and a wash time of 3 show "A  剩余3次".
        textView.setText(card.getNodeNames() + "  剩余" + card.getWashTime() + "次");
        return textView;
    }

    @Override
    public void clear() {
        super.clear();
        // The list is dropped after the base class clear, then the view refreshes.
        cards = null;
        notifyDataSetChanged();
    }
}
