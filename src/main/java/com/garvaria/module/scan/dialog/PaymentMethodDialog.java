/*
 * Shows a centered list of payment choices and reports the chosen one to a listener as an integer
 * code. The constructors store the balance, the required amount, whether the balance row shows,
 * and an enterprise balance that stays 0 unless it is passed in. onCreate builds the rows from
 * these values. onClick maps the clicked row to a code, refuses the balance row with a toast when
 * the balance is short, and otherwise closes the dialog.
 */
package com.garvaria.module.scan.dialog;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.utils.NumberUtils;
import com.utils.ToastUtils;

public class PaymentMethodDialog extends Dialog implements View.OnClickListener {

	private Context context = null;
	private OnPaymentMethodSelectedListener listener = null;
	private double balance = 0.0;
	private double requiredAmount = 0.0;
	/**
	 * This value is unboxed in onCreate, so a null passed to the constructor would throw there.
	 */
	private Boolean accountBalanceVisible = false;
	private double enterpriseBalance = 0.0D;

	public PaymentMethodDialog(Context context, double balance, double requiredAmount) {
		super(context, R.style.jtseasondialog);
		this.context = context;
		this.balance = balance;
		this.requiredAmount = requiredAmount;
		this.accountBalanceVisible = true;
		this.enterpriseBalance = 0D;
	}

	/**
	 * accountBalanceVisible 为 false 时不显示 余额支付 方式选项
	 */
	public PaymentMethodDialog(Context context, double balance, double requiredAmount, Boolean accountBalanceVisible) {
		super(context, R.style.jtseasondialog);
		this.context = context;
		this.balance = balance;
		this.requiredAmount = requiredAmount;
		this.accountBalanceVisible = accountBalanceVisible;
		this.enterpriseBalance = 0D;
	}

	public PaymentMethodDialog(Context context, double balance, double requiredAmount, Boolean accountBalanceVisible, double enterpriseBalance) {
		super(context, R.style.jtseasondialog);
		this.context = context;
		this.balance = balance;
		this.requiredAmount = requiredAmount;
		this.accountBalanceVisible = accountBalanceVisible;
		this.enterpriseBalance = enterpriseBalance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = null;
		View layout = View.inflate(this.context, R.layout.payment_method_dialog, null);
		// 钱包余额
		TextView balanceView = (TextView) layout.findViewById(R.id.id_payment_method_dialog_money_text);
		balanceView.setText("余额支付(" + NumberUtils.formatTwoDecimals(this.balance) + ")");

		// 企业
		if (this.enterpriseBalance > 0D) {
			TextView enterpriseView = (TextView) layout.findViewById(R.id.id_payment_method_dialog_enterprise_text);
			enterpriseView.setText("企业支付("+NumberUtils.formatTwoDecimals(this.enterpriseBalance)+")");
			layout.findViewById(R.id.id_payment_method_dialog_enterprise_balance).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.id_payment_method_dialog_enterprise_balance).setOnClickListener(this);
		} else {
			layout.findViewById(R.id.id_payment_method_dialog_enterprise_balance).setVisibility(View.GONE);
		}
		// 余额支付
		layout.findViewById(R.id.id_payment_method_dialog_account_balance).setOnClickListener(this);
		layout.findViewById(R.id.id_payment_method_dialog_account_balance).setVisibility(
				this.accountBalanceVisible ? View.VISIBLE : View.GONE);
		// 微信支付
		layout.findViewById(R.id.id_payment_method_dialog_weichat_pay).setOnClickListener(this);
		// 宝付
		layout.findViewById(R.id.id_payment_method_dialog_bao_pay).setOnClickListener(this);
		// 取消
		layout.findViewById(R.id.id_payment_method_dialog_cancel_buttom).setOnClickListener(this);

		// The root view also routes to onClick. Its id matches no case, so a tap outside the rows
		// just closes the dialog.
		layout.setOnClickListener(this);
		this.setContentView(layout);
		window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.gravity = Gravity.CENTER;
		this.setCancelable(true);
		window.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_payment_method_dialog_account_balance:
			// The balance must cover the amount. With balance 20.00 and requiredAmount 25.50, a
			// toast shows and the method returns, so the dialog stays open and no code is sent.
			// Equal values pass.
			if (this.balance < this.requiredAmount) {
				ToastUtils.showToast(context, R.string.marked_words141);
				return;
			}

			if (this.listener != null) {
				this.listener.onPaymentMethodSelected(1);
			}
			break;
		case R.id.id_payment_method_dialog_weichat_pay:
			if (this.listener != null) {
				this.listener.onPaymentMethodSelected(2);
			}
			break;
		case R.id.id_payment_method_dialog_bao_pay:
			if (this.listener != null) {
				this.listener.onPaymentMethodSelected(3);
			}
			break;
		case R.id.id_payment_method_dialog_enterprise_balance:
			if (this.listener != null) {
				this.listener.onPaymentMethodSelected(7);
			}
			break;
		default:
			break;
		}
		// Every click except the short-balance return reaches this close, including the cancel
		// button, which has no case and falls through default.
		if (this.isShowing()) {
			this.cancel();
			this.dismiss();
		}
	}

	/**
	 * The listener is read at click time. With no listener, a choice still closes the dialog but
	 * reports nothing.
	 */
	public void setListener(OnPaymentMethodSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives 1, 2, 3 or 7, depending on which row id onClick matched.
	 */
	public static interface OnPaymentMethodSelectedListener {
		void onPaymentMethodSelected(int type);
	}

}
