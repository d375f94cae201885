/*
 * Builds a dialog that lists coupons and hands the tapped one to a listener. The nested builder
 * keeps the context, coupon list and preselected coupon from its constructor. createDialog
 * inflates the layout, makes the builder the handler for row taps and for the cancel view, and
 * returns the dialog for the caller to show. A tap on a row or on the cancel view closes a showing
 * dialog and clears the builder's context, listener and dialog fields.
 */
package com.garvaria.module.scan.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvaria.module.scan.adapter.CouponChoiceAdapter;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 
 * @ClassName: CouponChoiceDialog
 * @Description: 优惠券选择弹窗
 */
public class CouponChoiceDialog extends Dialog {

	public CouponChoiceDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * One builder instance is both the click listener and the item-click listener, so every close
	 * path runs through its own fields and ends in the same cleanup.
	 */
	public static class CouponChoiceBuilder implements android.view.View.OnClickListener, AdapterView.OnItemClickListener {

		private Context context = null;
		private OnCouponSelectedListener listener = null;
		private CouponChoiceDialog dialog = null;
		private ArrayList<FBRedEnvelopeDataInfo> coupons = null;
		private CouponChoiceAdapter adapter = null;
		private FBRedEnvelopeDataInfo selectedCoupon = null;

		public CouponChoiceBuilder(Context context, ArrayList<FBRedEnvelopeDataInfo> coupons, FBRedEnvelopeDataInfo selectedCoupon) {
			this.context = context;
			this.coupons = coupons;
			this.selectedCoupon = selectedCoupon;
		}

		public CouponChoiceDialog createDialog() {
			dialog = new CouponChoiceDialog(context, R.style.jtseasondialog);

			View layout = LayoutInflater.from(context).inflate(R.layout.coupon_choice_dialog, null,false);
			ListView listView = (ListView)layout.findViewById(R.id.coupon_choice_dialog_listview);
			if (coupons.size()> 3) {
				LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(300F));
				listView.setLayoutParams(linearParams);
			} else {
				LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(300F));
				listView.setLayoutParams(linearParams);
			}
			// onItemClick reads the tapped coupon back through this adapter field, not from the
			// coupon list directly.
			adapter = new CouponChoiceAdapter(context, coupons, selectedCoupon);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			layout.findViewById(R.id.coupon_choice_dialog_cancel_textview).setOnClickListener(this);

			// The content spans the window width less 30dp on each side, and its height follows
			// the inflated layout.
			RelativeLayout.LayoutParams reparams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			reparams.setMargins(DensityUtils.dpToPx(30F),0,DensityUtils.dpToPx(30F),0);
			dialog.addContentView(layout, reparams);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.gravity = Gravity.CENTER;
			dialog.setCancelable(true);
			window.setAttributes(lp);
			return dialog;
		}

		public CouponChoiceBuilder setListener(OnCouponSelectedListener listener) {
			this.listener = listener;
			return this;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.coupon_choice_dialog_cancel_textview:
				break;
			default:
				break;
			}

			// Cleanup runs only while the dialog is showing; a dialog that is built but never
			// shown leaves the builder's references in place.
			if ((this.dialog != null) && (this.dialog.isShowing())) {
				this.dialog.cancel();
				this.dialog.dismiss();
				this.context = null;
				this.listener = null;
				this.dialog = null;
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter is null until createDialog has run, so a tap before that does nothing.
			if (this.adapter == null) {
				return;
			}
			// 优惠券
			FBRedEnvelopeDataInfo couponDataInfo = (FBRedEnvelopeDataInfo)adapter.getItem(position);
			// The listener is told first because the close block below sets it to null; a row
			// whose adapter item is null closes the dialog without reporting anything.
			if (this.listener != null && couponDataInfo != null) {
				this.listener.onCouponSelected(couponDataInfo);
			}

			if ((this.dialog != null) && (this.dialog.isShowing())) {
				this.dialog.cancel();
				this.dialog.dismiss();
				this.context = null;
				this.listener = null;
				this.dialog = null;
			}
		}

		public static interface OnCouponSelectedListener {
			void onCouponSelected(FBRedEnvelopeDataInfo couponDataInfo);
		}
	}
}
