/*
 * Binds claimable coupons to list rows, each with a receive button whose label and style follow
 * the coupon's get flag. Coupons build up through appendCoupons in one list that getCoupons
 * exposes and clear empties. getView builds a two-line value text with a SpannableStringBuilder
 * that enlarges and bolds only the amount. It writes the coupon id as a string tag on both the
 * receive button and the rule area, so the one click listener given at construction can tell which
 * coupon was tapped.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.utils.NumberUtils;

import java.util.List;

public class ReceiveCouponAdapter extends BaseListAdapter {

    /**
     * The first appended list is kept by reference and later batches are added into it; getCoupons
     * returns this same list.
     */
    private List<FBRedEnvelopeDataInfo> coupons        = null;
    private View.OnClickListener        clickListener  = null;

    public ReceiveCouponAdapter(final Context context, final View.OnClickListener listener) {
        super(context);
        clickListener = listener;
    }

    public void appendCoupons(final List<FBRedEnvelopeDataInfo> coupons) {
        if (this.coupons == null) {
            this.coupons = coupons;
        } else {
            this.coupons.addAll(coupons);
        }

        notifyDataSetChanged();
    }

    public List<FBRedEnvelopeDataInfo> getCoupons() {
        return coupons;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(final int position) {
        return coupons == null ? null : coupons.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
        if (coupons != null) {
            coupons.clear();
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.receive_coupon_item, null, false);
            holder.valueText = (TextView) convertView.findViewById(R.id.receive_coupon_item_couponvaluetext);
            holder.nameText = (TextView) convertView.findViewById(R.id.receive_coupon_item_couponnametext);
            holder.descText = (TextView) convertView.findViewById(R.id.receive_coupon_item_coupondescribetext);
            holder.receiveButton = (TextView) convertView.findViewById(R.id.receive_coupon_item_receivebutton);
            holder.deadlineText = (TextView) convertView.findViewById(R.id.receive_coupon_item_coupondeadlinetext);
            holder.ruleLayout = (LinearLayout) convertView.findViewById(R.id.receive_coupon_item_coupondrulelayout);
            holder.ruleImage = (ImageView) convertView.findViewById(R.id.receive_coupon_item_coupondruleimage);
            holder.nodeLayout = (LinearLayout) convertView.findViewById(R.id.receive_coupon_item_coupondnodelayout);
            holder.nodeText = (TextView) convertView.findViewById(R.id.receive_coupon_item_coupondnodetext);

            holder.receiveButton.setOnClickListener(clickListener);
            holder.ruleLayout.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FBRedEnvelopeDataInfo coupon = coupons.get(position);
        if (coupon == null) {
            return convertView;
        }

        // Type 6 is shown as a discount with one decimal; other types as money with two decimals.
        final String value = coupon.getCouponType() == 6 ? NumberUtils.formatOneDecimal(coupon.getDiscountValue())
				: NumberUtils.formatTwoDecimals(coupon.getCouponValue());
		// Type 6 puts the discount mark after the number; other types put the yuan sign before it.
		final String text = coupon.getCouponType() == 6 ? value + "折" : "¥" + value;

		String viewValue = null;
		String viewName = null;
		int start = 0, end = 0;
		SpannableStringBuilder builder = null;
		if (coupon.getCouponType() == 6) {
			// For discount 0 or 5 the value text is just the coupon name, and the span covers all
			// of it.
			if (coupon.getDiscountValue() == 0 || coupon.getDiscountValue() == 5) {
				start = 0;
				viewName = coupon.getCouponName();
				end = viewName.length();
                viewValue = viewName;
			} else {
				// start is 0 here because text begins with value, and end is value.length() rather
				// than start plus length, which is equal only because start is 0; for example,
				// value "8.5" gives text "8.5折" and a span from 0 to 3 covering "8.5".
				start = (text + "\n" + coupon.getCouponName()).indexOf(value);
				end = value.length();
                viewValue = text + "\n" + coupon.getCouponName();
                viewName = value + "折" + "-" + coupon.getCouponName();
            }
            builder = new SpannableStringBuilder(viewValue);
        } else {
            // The yuan sign puts value at index 1, so end is value.length() + 1 to cover exactly
            // the number: value "10.00" gives "¥10.00" plus a newline and the name, start 1 and
            // end 6.
            start = (text + "\n" + coupon.getCouponName()).indexOf(value);
            end = value.length() + 1;
            viewValue = text + "\n" + coupon.getCouponName();
            viewName = value + "元-" + coupon.getCouponName();
            builder = new SpannableStringBuilder(viewValue);
        }

        // Both spans cover the same range; the true flag makes size 24 count in
        // density-independent pixels.
        builder.setSpan(new AbsoluteSizeSpan(24, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗金钱

        holder.valueText.setText(builder);
        // nameText gets a one-line form of amount, unit, dash and name, kept apart from the
        // two-line value text.
        holder.nameText.setText(viewName);
        holder.descText.setText("" + coupon.getCouponDesc());
        holder.deadlineText.setText("有效期限：" + coupon.getValidDesc());
        // The id is turned into a String tag, so the click listener must read it back as a String.
        holder.receiveButton.setTag("" + coupon.getCouponId());
        holder.ruleLayout.setTag("" + coupon.getCouponId());
        holder.nodeText.setText(coupon.getNodeString());
        holder.nodeLayout.setVisibility(coupon.getSpread() ? View.VISIBLE : View.GONE);
        // Flag 1 is claimable with blue styling, while 2 (already claimed) and 3 (all claimed) are
        // grey; other values leave the button as the recycled row had it.
        switch (coupon.getGetFlag()) {
		case 1:
			holder.receiveButton.setText("领取");
			holder.receiveButton.setBackgroundResource(R.drawable.rounded_rectangle_13_ffffff_3198ff);
			holder.receiveButton.setTextColor(Color.parseColor("#3198ff"));
            break;
		case 2:
            holder.receiveButton.setText("已领取");
            holder.receiveButton.setBackgroundResource(R.drawable.rounded_rectangle_13_ffffff_999999);
            holder.receiveButton.setTextColor(Color.parseColor("#999999"));
            break;
		case 3:
            holder.receiveButton.setText("已领完");
            holder.receiveButton.setBackgroundResource(R.drawable.rounded_rectangle_13_ffffff_999999);
            holder.receiveButton.setTextColor(Color.parseColor("#999999"));
            break;
        }
        return convertView;
    }

    class ViewHolder {
        private TextView     valueText       = null;
        private TextView     nameText        = null;
        private TextView     descText        = null;
        private TextView     receiveButton   = null;
        private TextView     deadlineText    = null;
        private LinearLayout ruleLayout      = null;
        private ImageView    ruleImage       = null;

        private LinearLayout nodeLayout      = null;
        private TextView     nodeText        = null;
    }
}
