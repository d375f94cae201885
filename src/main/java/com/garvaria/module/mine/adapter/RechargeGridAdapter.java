/*
 * Fills a grid of recharge options, highlighting the one whose recharge id equals
 * selectedRechargeId and styling the rest normally. Each cell shows the amount with a gift line
 * built from up to three bonus amounts. The getYouzanMoney amount is added only while fewer than
 * two parts exist, and a second line shows the model's youzan description. setModels replaces the
 * list and redraws, but setSelectedRechargeId only stores the id, so a caller that changes the
 * selection must trigger the redraw itself.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.recharge.FBRechargeItemDataResponseModel;
import com.garvaria.utils.FestivalUtils;
import com.utils.NumberUtils;

import java.util.List;

public class RechargeGridAdapter extends BaseListAdapter {

    private List<FBRechargeItemDataResponseModel> models = null;
    /**
     * With the default 0, no cell is highlighted unless a model has recharge id 0.
     */
    private int selectedRechargeId = 0;

    public RechargeGridAdapter(Context context) {
        super(context);
    }

    public void setModels(List<FBRechargeItemDataResponseModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public void setSelectedRechargeId(int selectedRechargeId) {
        this.selectedRechargeId = selectedRechargeId;
    }

    public int getSelectedRechargeId() {
        return selectedRechargeId;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models == null ? null : models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        // Only base state is reset; models is left as it is.
        super.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_grid_item, null, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.id_recharge_grid_item_linearlayout);
            holder.amountText = (TextView) convertView.findViewById(R.id.id_recharge_grid_item_textview);
            holder.giftDescText = (TextView) convertView.findViewById(R.id.id_recharge_grid_item_giftdesc_textview);
            holder.giftDescText1 = (TextView) convertView.findViewById(R.id.id_recharge_grid_item_giftdesc_textview_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FBRechargeItemDataResponseModel model = models.get(position);
        if (model == null) {
            return convertView;
        }

        // Both background drawables are looked up by name through FestivalUtils.
        if (model.getRechargeId() == selectedRechargeId) {
            holder.amountText.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackgroundResource(FestivalUtils.getDrawableId("recharge_option_item"));
            holder.giftDescText.setTextColor(Color.parseColor("#ffffff"));
            holder.giftDescText1.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.amountText.setTextColor(Color.parseColor("#333333"));
            holder.container.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_13_ffffff_278ee7"));
            holder.giftDescText.setTextColor(Color.parseColor("#FF7070"));
            holder.giftDescText1.setTextColor(Color.parseColor("#FF7070"));
        }

        holder.amountText.setText(NumberUtils.formatTwoDecimals(model.getRechargeAmount()) + "元");
        // desc starts with the 赠送 prefix and gains one part per positive amount; cnt counts the
        // parts so " + " goes only before the second and later ones.
        String desc = "赠送";
        int cnt = 0;
        if (model.getCleanCouponMoney() > 0) {
            cnt++;
            desc += model.getCleanCouponMoney() + "元自助券";
        }
        if (model.getArtificialMoney() > 0) {
            if (cnt >= 1) {
                desc += " + ";
            }

            cnt++;
            desc += model.getArtificialMoney() + "元人工券";
        }
        if (model.getReadyMoney() > 0) {
            if (cnt >= 1) {
                desc += " + ";
            }
            cnt++;
            desc += model.getReadyMoney() + "元现金";
        }
        // The youzan amount is used only when at most one earlier part exists: positive
        // self-service-coupon and cash amounts give cnt 2 and skip it even if it is positive.
        if (cnt < 2 && model.getYouzanMoney() > 0) {
            if (cnt >= 1) {
                desc += " + ";
            }
            cnt++;
            desc += model.getYouzanMoney() + "元商城礼包";
            // Clearing the model's youzan description writes into the shared model, so once the
            // amount is folded into the gift line, the second line stays hidden on this bind and
            // on every later bind of that model.
            model.setYouzanDesc(null);
        }

        // With no positive part, the bare prefix is never shown: the view is blanked and removed
        // from the layout.
        if (cnt >= 1) {
            holder.giftDescText.setText(desc);
            holder.giftDescText.setVisibility(View.VISIBLE);
        } else {
            holder.giftDescText.setText("");
            holder.giftDescText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(model.getYouzanDesc())) {
            holder.giftDescText1.setVisibility(View.GONE);
        } else {
            holder.giftDescText1.setVisibility(View.VISIBLE);
            holder.giftDescText1.setText(model.getYouzanDesc());
        }
        return convertView;
    }

    class ViewHolder {
        private LinearLayout container = null;
        private TextView amountText = null;
        private TextView giftDescText = null;
        private TextView giftDescText1 = null;
    }
}
