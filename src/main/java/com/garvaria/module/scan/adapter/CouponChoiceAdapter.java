/*
 * Renders a list of coupon records as cards and highlights the card whose flow id equals the
 * coupon given at construction. The list and the selected coupon are set only in the constructor,
 * so a different selection needs a new adapter. getView binds each record into a recycled row
 * through CouponHolder. It switches between a discount presentation for coupons of type 6 and an
 * amount presentation for every other type.
 */
package com.garvaria.module.scan.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.utils.DateUtils;
import com.utils.NumberUtils;

import java.util.ArrayList;

public class CouponChoiceAdapter extends BaseListAdapter {

    /**
     * Held by reference from the constructor; a null list makes getCount report zero rows.
     */
    private ArrayList<FBRedEnvelopeDataInfo> coupons = null;
    /**
     * Matched against each coupon by flow id, so a separate object with the same flow id is still
     * treated as selected.
     */
    private FBRedEnvelopeDataInfo selectedCoupon = null;

    public CouponChoiceAdapter(Context context, ArrayList<FBRedEnvelopeDataInfo> coupons, FBRedEnvelopeDataInfo selectedRedEnvelope)
    {
        super(context);

        this.coupons = coupons;
        this.selectedCoupon = selectedRedEnvelope;
    }


    @Override
    public int getCount() {

        return this.coupons == null ? 0 : this.coupons.size();
    }


    @Override
    public Object getItem(int position) {

        return (null==this.coupons ? null : this.coupons.get(position));
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void clear()
    {
        super.clear();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponHolder holder = null;
        View view = null;

        if (null == convertView)
        {
            holder = new CouponHolder();

            view = View.inflate(this.context, R.layout.coupon_choice_item, null);
            holder.moneyText = (TextView)view.findViewById(R.id.coupon_choice_item_money_textview);
            holder.validityText = (TextView)view.findViewById(R.id.coupon_choice_item_period_validity_textview);
            holder.nameText = (TextView)view.findViewById(R.id.coupon_choice_item_name_textview);
            holder.discountText = (TextView)view.findViewById(R.id.coupon_choice_item_discount_textview);
            holder.discountLayout = (LinearLayout)view.findViewById(R.id.coupon_choice_item_discount_money_linearlayout);
            holder.minusText = (TextView)view.findViewById(R.id.coupon_choice_item_minus_text_view);
            holder.maxDiscountText = (TextView)view.findViewById(R.id.coupon_choice_item_max_discount_view);
            holder.couponLayout = (LinearLayout)view.findViewById(R.id.coupon_choice_item_discount_coupon_linearlayout);
            holder.moneyMarkText = (TextView)view.findViewById(R.id.coupon_choice_item_money_mark_textview);

            view.setTag(holder);
        }
        else
        {
            holder = (CouponHolder) convertView.getTag();
            view = convertView;
        }

        // A null entry skips all binding, so its row keeps whatever the recycled view last showed.
        FBRedEnvelopeDataInfo coupon = this.coupons.get(position);
        if (null != coupon)
        {
            // Type 6 coupons show getDiscountValue with one decimal place; every other type shows
            // getCouponValue with two.
            String money = coupon.getCouponType() == 6 ? NumberUtils.formatOneDecimal(coupon.getDiscountValue()) : NumberUtils.formatTwoDecimals(coupon.getCouponValue());
            holder.moneyText.setText(money);
            // Appending "" turns a null result into the text "null" rather than passing null to
            // setText.
            holder.validityText.setText(DateUtils.dateFormatYMD(coupon.getExpireDate()) + "");
            holder.nameText.setText(coupon.getCouponName() + "");

            // 优惠金额
            if (coupon.getCouponType() == 6) {
                // For type 6 the discount text is shown but emptied and the money mark is hidden;
                // other types show the mark and hide the discount text. Both branches set both
                // visibilities because a recycled row may come from a coupon of the other type.
                holder.discountText.setText("");
                holder.discountText.setVisibility(View.VISIBLE);
                holder.moneyMarkText.setVisibility(View.GONE);
            }else {
                holder.moneyMarkText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.GONE);
            }

            holder.minusText.setText(coupon.getCouponDesc() + "");
            holder.maxDiscountText.setText(coupon.getDeductibleDesc() + "");
            // Type 6 coupons whose discount value is exactly 0 or 5 hide the whole discount block
            // and use a 16sp name; every other coupon shows the block with a 12sp name. Both sizes
            // are set explicitly so a recycled row never keeps the previous size.
            if (coupon.getCouponType() == 6 && (coupon.getDiscountValue() == 0 ||
                    coupon.getDiscountValue() == 5)) {
                holder.discountLayout.setVisibility(View.GONE);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }else {
                holder.discountLayout.setVisibility(View.VISIBLE);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }

            // With no selected coupon every card falls through to the normal background.
            if (this.selectedCoupon != null && this.selectedCoupon.getFlowId() == coupon.getFlowId())
            {
                holder.couponLayout.setBackgroundResource(R.mipmap.coupon_bg_sel);
            }
            else
            {
                holder.couponLayout.setBackgroundResource(R.mipmap.coupon_bg_nor);
            }
        }

        return view;
    }


    /**
     * Views of one inflated coupon row, found once and reused through the row's tag.
     */
    class CouponHolder
    {
        public TextView moneyText = null;
        public TextView validityText = null;
        public TextView nameText = null;
        public TextView discountText = null;
        public LinearLayout discountLayout = null;
        public TextView minusText = null;
        public TextView maxDiscountText = null;
        public LinearLayout couponLayout = null;
        private TextView moneyMarkText = null;
    }

}
