/*
 * Supplies a grid with redeemable goods, one inflated item view per entry showing the required
 * points and the goods name. setGoods replaces the list reference and notifies observers. Count
 * and lookup treat a null list as empty. getView reuses item views through a ViewHolder stored in
 * each view's tag.
 */
package com.garvaria.module.checkin.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.checkin.FBRedeemGoodsDataInfo;

import java.util.List;

public class RedeemGoodsAdapter extends BaseListAdapter {

    private List<FBRedeemGoodsDataInfo> goodsList = null;

    public RedeemGoodsAdapter(Context context) {
        super(context);
    }

    public void setGoods(List<FBRedeemGoodsDataInfo> goods) {
        // Keeps the caller's list reference rather than a copy, then asks the grid to redraw.
        this.goodsList = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list has been set. A position past the end throws
        // IndexOutOfBoundsException from List.get.
        return goodsList != null ? goodsList.get(position) : null;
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
        ViewHolder holder;
        // Only a newly inflated view runs findViewById. A reused view gets its two TextViews back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.redeem_goods_item, null);
            holder.integraText = (TextView) convertView.findViewById(R.id.redeem_goods_item_integra_textview);
            holder.goodsNameText = (TextView) convertView.findViewById(R.id.redeem_goods_item_goods_name_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is non-null here because getCount returns 0 without it. A null entry leaves a
        // reused view showing its previous text.
        FBRedeemGoodsDataInfo spec = goodsList.get(position);
        if (spec != null) {
            holder.integraText.setText("需" + spec.getPointsNum() + "积分");
            holder.goodsNameText.setText("" + spec.getSkuName());
        }
        return convertView;
    }

    class ViewHolder {
        TextView integraText = null;
        TextView goodsNameText = null;
    }
}
