/*
 * Supplies rows for a list of cards, each showing the balance to two decimals, a status label and
 * the serial number. setCards replaces the list and redraws. getView builds a row once and caches
 * its three text views in a TextHolder stored as the row tag, then refills them on each bind.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.idcard.FBIDCardDataInfo;
import com.utils.NumberUtils;

import java.util.List;

/**
 * ID卡列表Adapter
 */

public class IdCardAdapter extends BaseListAdapter {

    /**
     * Package-private, and it holds the caller's list by reference.
     */
    List<FBIDCardDataInfo> cards = null;

    public  IdCardAdapter (Context context) {
        super(context);
    }
    public void setCards(List<FBIDCardDataInfo> cards){
        this.cards = cards;

        this.notifyDataSetChanged();
    }
    /**
     * Only delegates to the base class, so the cards list stays in place and getCount is
     * unchanged.
     */
    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards == null ? null : cards.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder = null;

        if (convertView == null) {

            holder = new TextHolder();

            convertView = View.inflate(context, R.layout.id_card_list_item, null);

            holder.firstText = convertView.findViewById(R.id.id_card_list_item_money_textview);
            holder.secondText = convertView.findViewById(R.id.id_card_list_item_status_textview);
            holder.thirdText = convertView.findViewById(R.id.id_card_list_item_number_textview);

            convertView.setTag(holder);

        } else {

            holder = (TextHolder)convertView.getTag();
        }

        FBIDCardDataInfo card = cards.get(position);
        // A null card returns the row as it is, so a recycled row can keep the previous card's
        // text.
        if (card != null){
            holder.firstText.setText(NumberUtils.formatTwoDecimals(card.getCardBalance()));

            String stu = "";

            // Statuses 1 to 6 each map to one label, while any other value leaves the empty string
            // and blanks the status text.
            switch (card.getCardStatus()){

                case 1:
                    stu = "未激活";
                    break;
                case 2:
                    stu = "已激活";
                    break;
                case 3:
                    stu = "已绑定";
                    break;
                case 4:
                    stu = "已冻结";
                    break;
                case 5:
                    stu = "已挂失补卡";
                    break;
                case 6:
                    stu = "已挂失销卡";
                    break;
            }
            holder.secondText.setText(stu);
            // The serial number follows a fixed prefix, and a null value prints as null.
            holder.thirdText.setText("卡编号："+ card.getCardSerialNo());
        }

        return convertView;
    }
}
