/*
 * Shows the FBCardMerchandiseDataInfo list given to setData. getView reuses rows through a
 * ViewHolder kept in the view's tag, and fills in the name, price and validity text. The click
 * listener comes from the caller, who reads the clicked product from the button's tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.secondarycard.FBCardMerchandiseDataInfo;
import com.utils.NumberUtils;

import java.util.List;

/**
 * Lists the secondary card products of a node. Each row's buy button carries its product as the
 * tag and reports to the listener given to the constructor.
 */
public class CardMerchandiseAdapter extends BaseListAdapter {

    private List<FBCardMerchandiseDataInfo> cards = null;
    private View.OnClickListener listener = null;

    public CardMerchandiseAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Replaces the rows; the list is kept by reference.
     */
    public void setData(List<FBCardMerchandiseDataInfo> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (cards == null ? 0 : cards.size());
    }

    @Override
    public Object getItem(int position) {
        return (cards == null ? null : cards.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
        // clear also empties the list passed to setData, since it is the same object.
        if (cards != null) {
            cards.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is built and tagged once per inflated row; recycled rows read it back instead
        // of looking up their views again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.card_merchandise_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.card_merchandise_item_name_textview);
            holder.priceText = (TextView) convertView.findViewById(R.id.card_merchandise_item_price_textview);
            holder.validText = (TextView) convertView.findViewById(R.id.card_merchandise_item_valid_textview);
            holder.buyButton = convertView.findViewById(R.id.card_merchandise_item_buy_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FBCardMerchandiseDataInfo card = cards.get(position);
        // Joining with "" means a null name shows as the text null.
        holder.nameText.setText("" + card.getProductName());
        // A newbee price of 0 or more is shown instead of the normal price.
        if (card.getNewbeePrice() >= 0) {
            holder.priceText.setText(NumberUtils.formatTwoDecimals(card.getNewbeePrice()) + "元（新人价，原价"
                    + NumberUtils.formatTwoDecimals(card.getProductPrice()) + "元）");
        } else {
            holder.priceText.setText(NumberUtils.formatTwoDecimals(card.getProductPrice()) + "元");
        }
        // Example: a validDay of 30 and a useTotalNum of 10 give 有效期30天，可用10次.
        holder.validText.setText("有效期" + card.getValidDay() + "天，可用" + card.getUseTotalNum() + "次");
        // The tag and listener are set on every bind, so a recycled row reports the product it
        // shows now, not the one it first showed.
        holder.buyButton.setTag(card);
        holder.buyButton.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        private TextView nameText = null;
        private TextView priceText = null;
        private TextView validText = null;
        private View buyButton = null;
    }
}
