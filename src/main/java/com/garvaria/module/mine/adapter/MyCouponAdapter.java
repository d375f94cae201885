/*
 * Feeds a list view with coupon rows: appendCoupons grows one list and triggers a redraw, and
 * getView fills a recycled row from the coupon at that position. Rows cache their child views in a
 * ViewHolder stored as the view's tag, so the lookups happen once per inflated row and each bind
 * rewrites the fields on the cached views. The constructor's displayType and click listener stay
 * fixed for the adapter's life. The one listener serves both the rule button and the handsel text,
 * which carry the coupon and its flow id as tags.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.utils.FestivalUtils;
import com.utils.NumberUtils;

import java.util.List;

public class MyCouponAdapter extends BaseListAdapter {

    /**
     * Holds the first list passed to appendCoupons by reference; later batches are added into that
     * same list, so clear() also empties the caller's first list.
     */
    private List<FBRedEnvelopeDataInfo> coupons					= null;
    private View.OnClickListener        clickListener			= null;
    /**
     * Only value 1 lets the handsel text appear, and then only for coupons whose share flag is 2;
     * any other value keeps it hidden.
     */
    protected int                       displayType				= 0;

    public MyCouponAdapter(final Context context, final int displayType, final View.OnClickListener listener) {
        super(context);
        this.displayType = displayType;
        clickListener = listener;
    }

    /**
     * The list stays null until the first batch arrives; after that, a null batch makes addAll
     * throw a NullPointerException. Each call runs notifyDataSetChanged so the list view asks
     * getCount again.
     */
    public void appendCoupons(final List<FBRedEnvelopeDataInfo> coupons) {
        if (this.coupons == null) {
            this.coupons = coupons;
        } else {
            this.coupons.addAll(coupons);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(final int position) {
        // Returns null before the first append; otherwise a position outside the list throws from
        // List.get.
        return coupons == null ? null : coupons.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void clear() {
        // Resets base-class state first, then empties the coupon list in place; the list object is
        // kept, so the next appendCoupons adds into it instead of replacing it.
        super.clear();
        if (coupons != null) {
            coupons.clear();
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle: inflate one, look up its children
        // once and attach both click targets to the shared listener.
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout id is resolved by name through FestivalUtils rather than taken from
            // R.layout.
            convertView = LayoutInflater.from(context).inflate(FestivalUtils.getLayoutId("peck_branch_item"), null, false);
            holder.moneyText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_text_money);
            holder.typeText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_text_type);
            holder.validText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_text_valid);
            holder.nameText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_name_text_view);
            holder.descText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_minus_text_view);

			holder.background = (RelativeLayout) convertView.findViewById(R.id.id_peck_branch_item_bg_view);

			holder.useRuleButton = (TextView) convertView.findViewById(R.id.id_peck_branch_item_use_rule_button);
            holder.moneyMarkText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_text_money_mark);
            holder.utilityTimeText1 = (TextView) convertView.findViewById(R.id.id_peck_branch_item_utility_time_view_1);
            holder.utilityTimeText2 = (TextView) convertView.findViewById(R.id.id_peck_branch_item_utility_time_view_2);
            holder.discountText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_text_discount);
            holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.id_peck_branch_item_details_linearlayout);
            holder.titleText1 = (TextView) convertView.findViewById(R.id.id_peck_branch_item_title_view_1);
            holder.titleText2 = (TextView) convertView.findViewById(R.id.id_peck_branch_item_title_view_2);
            holder.handselText = (TextView) convertView.findViewById(R.id.id_peck_branch_item_handsel_textview);
            holder.detailsLine = convertView.findViewById(R.id.id_peck_branch_item_details_line_view);
            holder.couponTypeImage = (ImageView) convertView.findViewById(R.id.id_peck_branch_item_coupons_type_imageview);

            holder.useRuleButton.setOnClickListener(clickListener);
            holder.handselText.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getView is only asked for positions below getCount, so coupons is non-null here; a null
        // entry returns the row without binding it.
        final FBRedEnvelopeDataInfo coupon = coupons.get(position);
        if (coupon == null) {
            return convertView;
        }

		// The flow id tag lets the shared click listener tell which coupon's handsel text was
		// tapped; it is set even when the view ends up hidden.
		holder.handselText.setTag(Integer.valueOf(coupon.getFlowId()));
		if (displayType == 1) {
            holder.handselText.setVisibility(coupon.getShareFlag() == 2 ? View.VISIBLE : View.GONE);
        } else {
            holder.handselText.setVisibility(View.GONE);
        }
        // The rule button carries the whole coupon object rather than an id.
        holder.useRuleButton.setTag(coupon);
		// Coupon type 6 shows its discount value with one decimal; other types show the coupon
		// value with two.
		holder.moneyText.setText(coupon.getCouponType() == 6 ? NumberUtils.formatOneDecimal(coupon.getDiscountValue())
				: NumberUtils.formatTwoDecimals(coupon.getCouponValue()));

		holder.nameText.setText("" + coupon.getCouponName());
		holder.descText.setText("" + coupon.getCouponDesc());
		holder.validText.setText(context.getString(R.string.validity_period) + ":" + coupon.getExpireDate());

		if (coupon.getSpread()) {
			holder.utilityTimeText1.setText("" + coupon.getCycleDesc());
			holder.utilityTimeText2.setText("" + coupon.getTimeDesc());
        }

		if (coupon.getCouponType() == 6) { // 折扣券
            holder.discountText.setVisibility(View.VISIBLE);
			holder.discountText.setText("折");
            holder.moneyMarkText.setVisibility(View.GONE);
        } else {
            holder.discountText.setVisibility(View.GONE);
            holder.moneyMarkText.setVisibility(View.VISIBLE);
        }

		// This check must run after the type-6 block because it overrides the visibilities that
		// block just set: type 6 with discount 5 ends with both marks gone and the amount
		// invisible.
		if (coupon.getCouponType() == 6 && (coupon.getDiscountValue() == 0 || coupon.getDiscountValue() == 5)) { // 折扣值为0或5时隐藏金额与折字
            holder.discountText.setVisibility(View.GONE);
            holder.moneyMarkText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE leaves the amount's space in the layout.
            holder.moneyText.setVisibility(View.INVISIBLE);
        } else {
            holder.moneyText.setVisibility(View.VISIBLE);
        }

		// The details area and its divider follow the spread flag; when spread, the first time
		// text is hidden if the cycle description equals 全部 ignoring case.
		holder.detailsLayout.setVisibility(coupon.getSpread() ? View.VISIBLE : View.GONE);
		holder.detailsLine.setVisibility(coupon.getSpread() ? View.VISIBLE : View.GONE);
		if (coupon.getSpread()) {
			holder.utilityTimeText1.setVisibility(!coupon.getCycleDesc().equalsIgnoreCase("全部") ? View.VISIBLE : View.GONE);
		}

		holder.useRuleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_top_1, 0);
		if (coupon.getSpread()) {
			holder.typeText.setText(coupon.getNodeString());
		}

		// Four ticket images come from two flags: flow status 1 with clean type 1 gives ticket1,
		// status 1 otherwise ticket2, and any other status gives ticket3 or ticket4 by the same
		// clean-type test.
		if (coupon.getFlowStatus() == 1) {
			holder.couponTypeImage.setImageResource(coupon.getCleanType() == 1 ? R.mipmap.ticket1 : R.mipmap.ticket2);
        } else {
			holder.couponTypeImage.setImageResource(coupon.getCleanType() == 1 ? R.mipmap.ticket3 : R.mipmap.ticket4);
        }

        // Status styling runs while the holder's statusColored flag is false. Flow status 2 and 3
        // share the grey background and colours and differ only in the button label (used or
        // expired) and its colour; any other status gets the available styling.
        if (!holder.statusColored) {
			if (coupon.getFlowStatus() == 2) {
                holder.background.setBackgroundResource(R.mipmap.my_coupon_img3);
                holder.nameText.setTextColor(Color.parseColor("#ffffff"));
                holder.descText.setTextColor(Color.parseColor("#B2B2B2"));
                holder.titleText1.setTextColor(Color.parseColor("#666666"));
                holder.titleText2.setTextColor(Color.parseColor("#666666"));
                holder.useRuleButton.setText("已使用");
				holder.useRuleButton.setTextColor(Color.parseColor("#ff8787"));
			} else if (coupon.getFlowStatus() == 3) {
                holder.background.setBackgroundResource(R.mipmap.my_coupon_img3);
                holder.nameText.setTextColor(Color.parseColor("#ffffff"));
                holder.descText.setTextColor(Color.parseColor("#B2B2B2"));
                holder.titleText1.setTextColor(Color.parseColor("#666666"));
                holder.titleText2.setTextColor(Color.parseColor("#666666"));
                holder.useRuleButton.setText("已过期");
                holder.useRuleButton.setTextColor(Color.parseColor("#999999"));
            } else {
                // 可用
                holder.background.setBackgroundResource(R.mipmap.my_coupon_img1);
                holder.descText.setTextColor(Color.parseColor("#66B9FF"));
                holder.nameText.setTextColor(Color.parseColor("#034B88"));
                holder.titleText1.setTextColor(Color.parseColor("#66B9FF"));
                holder.titleText2.setTextColor(Color.parseColor("#66B9FF"));
                holder.useRuleButton.setText("未使用");
                holder.useRuleButton.setTextColor(Color.parseColor("#999999"));
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of child views, filled once at inflation and reached again through the view
     * tag.
     */
    class ViewHolder {
        private RelativeLayout background           = null;
        private TextView       moneyText            = null;
        private TextView       typeText             = null;
        private TextView       validText            = null;
        private TextView       nameText             = null;
        private TextView       descText             = null;
        private TextView       useRuleButton        = null;
        private TextView       moneyMarkText        = null;

        private TextView       utilityTimeText1     = null;
        private TextView       utilityTimeText2     = null;
        private TextView       discountText         = null;
        private LinearLayout   detailsLayout        = null;
        private View           detailsLine          = null;
        private TextView       titleText1           = null;
        private TextView       titleText2           = null;
        private TextView       handselText          = null;

		private ImageView      couponTypeImage      = null;
        /**
         * Boxed Boolean that is unboxed on each read; it gates the status styling in getView.
         */
        private Boolean        statusColored        = false;
    }
}
