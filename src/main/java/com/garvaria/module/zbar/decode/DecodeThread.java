/*
 * Owns a Looper thread for DecodeHandler, and a one-count latch makes getHandler block until run
 * has created the handler.
 */
package com.garvaria.module.zbar.decode;

import android.os.Handler;
import android.os.Looper;

import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

	private final CountDownLatch latch;

	FBNewsCaptureActivity activity;
	private Handler handler;

	DecodeThread(FBNewsCaptureActivity activity) {
		this.activity = activity;
		latch = new CountDownLatch(1);
	}

	/**
	 * 等待线程创建好Handler后返回
	 */
	Handler getHandler() {
		try {
			// If the wait is interrupted, the interrupt is swallowed and the field may still be
			// null.
			latch.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		// The Looper must be prepared before the handler is created so the handler binds to this
		// thread.
		Looper.prepare();
		handler = new DecodeHandler(activity);
		latch.countDown();
		Looper.loop();

	}

}
