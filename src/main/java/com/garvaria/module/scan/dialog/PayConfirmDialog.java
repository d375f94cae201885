/*
 * Extends PaymentMethodDialog with an optional tip line and a listener interface of its own. The
 * amounts and the balance-visibility flag go unchanged to the parent. onCreate lets the parent
 * build the view first, then fills in the tip. setPayTypeListener adapts a PayTypeListener to the
 * parent's selection callback.
 */
package com.garvaria.module.scan.dialog;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Confirms a purchase: the payment method picker for the amount to pay, with a tip above the
 * methods when one is given. The listener gets the picked type as PaymentMethodDialog reports it.
 */
public class PayConfirmDialog extends PaymentMethodDialog {

	private String tip = "";

	public PayConfirmDialog(Context context, double balance, double requiredAmount, Boolean accountBalanceVisible, String tip) {
		super(context, balance, requiredAmount, accountBalanceVisible);
		this.tip = tip;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null or empty tip leaves the tip view as the layout defines it. The lookup comes after
		// super.onCreate, which must have set the layout that contains this id.
		if (!TextUtils.isEmpty(this.tip)) {
			TextView tipView = (TextView) findViewById(R.id.id_payment_method_dialog_tip_text);
			tipView.setText(this.tip);
			tipView.setVisibility(View.VISIBLE);
		}
	}

	public void setPayTypeListener(final PayTypeListener listener) {
		// Wraps the caller's listener and forwards the selected type number unchanged; the
		// listener itself is not checked for null.
		setListener(new OnPaymentMethodSelectedListener() {
			@Override
			public void onPaymentMethodSelected(int type) {
				listener.onPayTypeSelected(type);
			}
		});
	}

	public static interface PayTypeListener {
		void onPayTypeSelected(int type);
	}
}
