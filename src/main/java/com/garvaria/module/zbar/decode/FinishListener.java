/*
 * Finishes the given activity whether a dialog is clicked, cancelled or this object is run
 * directly.
 */
package com.garvaria.module.zbar.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框取消或点击时结束Activity
 * 
 */
public final class FinishListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener, Runnable {

	private final Activity activity;

	public FinishListener(Activity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	public void run() {
		activity.finish();
	}

}
