/*
 * Runs a FinishListener for the given activity after five minutes unless onActivity restarts the
 * countdown first. The constructor starts the first countdown, and each onActivity cancels the
 * pending task before scheduling a new one, so at most one is ever pending. shutdown cancels it
 * and stops the executor; onActivity must not be called after that, because scheduling on a
 * shut-down executor throws RejectedExecutionException.
 */
package com.garvaria.module.zbar.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 一段时间无扫描结果后结束扫码界面
 */
public final class InactivityTimer {

	/**
	 * Five minutes, in seconds.
	 */
	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

	/**
	 * A single daemon thread runs the task, so a pending countdown does not keep the process
	 * alive.
	 */
	private final ScheduledExecutorService inactivityTimer = Executors
			.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
	private final Activity activity;
	private ScheduledFuture<?> inactivityFuture = null;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/**
	 * 重新计时，每次扫描到结果时调用
	 */
	public void onActivity() {
		cancel();
		// The pending future is kept so the next onActivity or shutdown can cancel it.
		inactivityFuture = inactivityTimer.schedule(new FinishListener(activity),
				INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
	}

	private void cancel() {
		if (inactivityFuture != null) {
			// Passing true also interrupts the task if it is already running.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}

	public void shutdown() {
		cancel();
		inactivityTimer.shutdown();
	}

	private static final class DaemonThreadFactory implements ThreadFactory {
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		}
	}

}
