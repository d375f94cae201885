/*
 * Builds a disclaimer dialog that the builder closes only from its agree button. createDialog
 * inflates the disclaimer layout into a CheckInSuccessDialog with the shared dialog style, centers
 * it and returns it for the caller to show; onClick closes it.
 */
package com.garvaria.module.scan.dialog;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvaria.module.checkin.dialog.CheckInSuccessDialog;

/**
 * 
 * @ClassName: DisclaimerDialog
 * @Description: 免责声明-提示框
 */
public class DisclaimerDialog extends Dialog {
	protected DisclaimerDialog() {
		super((Context) null);
	}

	public static class DisclaimerDialogBuilder implements android.view.View.OnClickListener {

		private Context context = null;
		private CheckInSuccessDialog dialog = null;

		public DisclaimerDialogBuilder(Context context) {
			this.context = context;
		}

		@SuppressLint("InflateParams")
		public CheckInSuccessDialog createDialog() {
			context.getResources();
			this.dialog = new CheckInSuccessDialog(this.context, R.style.jtseasondialog);

			View layout = View.inflate(context, R.layout.disclaimer_dialog, null);
			// 同意并继续
			layout.findViewById(R.id.disclaimer_dialog_agree_continue_button).setOnClickListener(this);

			dialog.setContentView(layout);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.gravity = Gravity.CENTER;
			// Because it is not cancelable, back presses and outside touches leave it open, so the
			// agree button's onClick is the only close path here.
			this.dialog.setCancelable(false);
			window.setAttributes(lp);
			return this.dialog;
		}

		@Override
		public void onClick(View view) {
			// It closes only while showing, and the builder keeps its references afterwards.
			if ((this.dialog != null) && (this.dialog.isShowing())) {
				this.dialog.cancel();
				this.dialog.dismiss();
			}
		}
	}
}
