/*
 * Shows a caller-built list holding two kinds of row: FBSecondaryCardDataInfo rows get the card
 * layout, and any other object gets the prompt layout with its text. getViewTypeCount and
 * getItemViewType tell the list the two kinds apart, so a recycled view is only reused for its own
 * kind. Both kinds report clicks to the one listener from the constructor, and only the card's
 * rules button carries a tag.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.secondarycard.FBSecondaryCardDataInfo;

import java.util.List;

/**
 * Lists the user's secondary cards. The rows mix card infos and prompt strings: a card row's
 * rules button carries its card as the tag, and a prompt row's text reports to the same listener.
 */
public class SecondaryCardAdapter extends BaseListAdapter {

    /**
     * Values returned by getItemViewType. They must stay in the range 0 to getViewTypeCount() - 1.
     */
    private static final int TYPE_CARD = 0;
    private static final int TYPE_PROMPT = 1;

    private List<Object> rows = null;
    private View.OnClickListener listener = null;

    public SecondaryCardAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Replaces the rows; the list is kept by reference.
     */
    public void setData(List<Object> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (rows == null ? 0 : rows.size());
    }

    @Override
    public Object getItem(int position) {
        return (rows == null ? null : rows.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a card info counts as a card; a String, a null or any other object is treated as a
        // prompt.
        return (rows.get(position) instanceof FBSecondaryCardDataInfo) ? TYPE_CARD : TYPE_PROMPT;
    }

    @Override
    public void clear() {
        super.clear();
        // clear also empties the caller's list passed to setData.
        if (rows != null) {
            rows.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (getItemViewType(position) == TYPE_PROMPT) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.vip_service_prompt_item, null);
            }
            TextView promptText = (TextView) convertView.findViewById(R.id.vip_service_prompt_item_prompt_textview);
            // The prompt shows the row's string form, so a String row appears as it is and a null
            // row shows null.
            promptText.setText("" + row);
            // The prompt's text view has no tag, so the listener gets no card from it.
            promptText.setOnClickListener(listener);
            return convertView;
        }

        // A recycled view here always comes from the card layout, since the view types keep the
        // two kinds apart.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.user_secondary_card_item, null);
        }
        FBSecondaryCardDataInfo card = (FBSecondaryCardDataInfo) row;
        TextView typeText = (TextView) convertView.findViewById(R.id.user_secondary_card_item_type_textview);
        TextView nodesText = (TextView) convertView.findViewById(R.id.user_secondary_card_item_nodes_textview);
        View rulesButton = convertView.findViewById(R.id.user_secondary_card_item_rules_use_button);
        // Product type 1 is the unlimited card.
        typeText.setText((1 == card.getProductType() ? "不限次卡 " : "次卡 ") + card.getCardId());
        // The node names are shown as returned, after 适用网点：.
        nodesText.setText("适用网点：" + card.getNodeNames());
        rulesButton.setTag(card);
        rulesButton.setOnClickListener(listener);
        return convertView;
    }
}
