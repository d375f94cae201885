/*
 * Shows one non-cancelable spinner dialog while any request id is pending, and closes it when the
 * last pending id is dismissed or the timeout fires. Static show and dismiss calls forward to the
 * shared instance, which stores ids as strings in a synchronized list. Each newly added id
 * rebuilds the dialog and restarts the one shared timer. When the handler receives the timeout
 * message, it clears every pending id at once.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import air.com.cslz.flashbox.R;

import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventTracker
{

	/**
	 * Stays null until getInstance is called, so the static show and dismiss methods do nothing
	 * before then.
	 */
	public static EventTracker instance;

	// 时间监听
	private TimerEntry timeoutTask = null;

	// 等待的请求
	private List<String> pendingIds = null;

	protected ProgressDialog progressDialog = null;

	public EventTracker()
	{
		 
		pendingIds = Collections.synchronizedList(new ArrayList<String>());
	}

	public static EventTracker getInstance()
	{
		if (instance == null)
			instance = new EventTracker();
		return instance;
	}

	public static void show(Context context, Object requestId, int timeout)
	{
		if (instance != null)
		{
			instance.addAndShow(context, requestId, timeout, 0);
		}
	}

	public static void showWithTimeout(Context context, Object requestId, int timeout, int id)
	{
		if (instance != null)
		{
			instance.addAndShow(context, requestId, timeout, id);
		}
	}

	public static void dismiss(Object requestId)
	{
		if (instance != null)
		{
			instance.removeAndCheck(requestId);
		}
	}

	private void addAndShow(Context context, Object requestId, int timeout, int id)
	{
		// Ids are compared as strings, so the Integer 5 and the String "5" count as the same
		// request, and a repeated id is ignored.
		if (pendingIds.indexOf("" + requestId) != -1)
		{
			return;
		}

		LogUtils.info("生成菊花" + requestId);

		// 添加锁信息

		pendingIds.add("" + requestId);
		showDialog(context, requestId, id);

		// 如果大于0则监听超时
		if (timeout > 0)
		{
			// Only one timeout task exists, so each new timed request cancels the earlier one and
			// restarts the countdown.
			if(timeoutTask!=null)
			{
				TimerManager.getInstance().removeEntry(timeoutTask);
				timeoutTask = null;
			}
			timeoutTask = TimerManager.getInstance().addTimer(timeoutHandler, timeout * 10, 1);
		}
	}

	private void removeAndCheck(Object requestId)
	{
		LogUtils.info("菊花ID" + requestId);

		// An id that is not pending, or was already cleared by a timeout, is ignored.
		if (pendingIds.indexOf("" + requestId) == -1)
		{
			return;
		}

		LogUtils.info("找到了菊花");

		// 移除锁
		pendingIds.remove("" + requestId);
		checkAndDismiss();
	}

	protected void showDialog(Context context, Object requestId, int id)
	{
		// With a null context no dialog is shown, but the id still stays pending.
		if (context == null)
			return;

		dismissDialog();
		progressDialog = null;
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		// Zero selects the default prompt string; any other value is used as a string resource id.
		if (id == 0)
			progressDialog.setMessage(context.getString(R.string.prompt_statement_2));
		else
			progressDialog.setMessage(context.getString(id));

		progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(0);

		progressDialog.show();
	}

	protected void checkAndDismiss()
	{
		// For example, after showing A and B, dismissing A keeps the dialog open, and dismissing B
		// closes it.
		if (pendingIds.size() <= 0)
		{
			// 取消超时监听
			if (timeoutTask != null)
				TimerManager.getInstance().removeEntry(timeoutTask);
			timeoutTask = null;

			dismissDialog();

			progressDialog = null;
		}

	}

	protected void dismissDialog()
	{
		if (progressDialog != null)
		{
			// An exception from cancel is only logged, so the showing check below still runs.
			try {

				progressDialog.cancel();
	        } catch (Exception e)
	        {
	        	LogUtils.logException("菊花cancel发生异常：",e);
	        }
			if (progressDialog.isShowing())
			{
				progressDialog.dismiss();
				
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler timeoutHandler = new Handler()
	{
		@Override
		public void dispatchMessage(Message msg)
		{
			// 如果超时，则移除所有菊花
			if (msg.what == 10000)
			{
				LogUtils.info("时间超出");
				// The list is cleared first so that the size check in checkAndDismiss sees zero
				// and closes the dialog.
				pendingIds.clear();
				checkAndDismiss();
			}
			super.dispatchMessage(msg);
		}
	};

}
