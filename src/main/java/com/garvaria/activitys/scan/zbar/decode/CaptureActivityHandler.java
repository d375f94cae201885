/*
 * Runs the scan loop on the main thread as a small state machine: PREVIEW while frames are decoded
 * and autofocus repeats, SUCCESS once a result is delivered, DONE after quit. Frame requests go to
 * the decode thread's handler, which reports back here with decode_succeeded or decode_failed.
 */
package com.garvaria.activitys.scan.zbar.decode;

import air.com.cslz.flashbox.R;

import android.os.Handler;
import android.os.Message;

import com.garvaria.activitys.scan.zbar.camera.CameraManager;
import com.garvaria.activitys.scan.zbar.client.FBNewsCaptureActivity;

public final class CaptureActivityHandler extends Handler {

	private enum  State {
		PREVIEW, SUCCESS, DONE
	}

	private State state;
	DecodeThread decodeThread = null;
	FBNewsCaptureActivity activity = null;

	public CaptureActivityHandler(FBNewsCaptureActivity activity) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Starting in SUCCESS lets the guard in restartPreviewAndDecode pass for the first
		// request.
		state = State.SUCCESS;

		CameraManager.get().startPreview();

		restartPreviewAndDecode();
	}

	private void restartPreviewAndDecode() {
		if ( state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
		}
	}

	/**
	 * Quits the decode looper and joins the thread, then drops queued messages so nothing reaches
	 * the activity after shutdown.
	 */
	public void quit() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		decodeThread.getHandler().getLooper().quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag that join cleared.
			Thread.currentThread().interrupt();
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.auto_focus:
			// Autofocus re-arms itself only while in PREVIEW, so it stops after a success or quit.
			if ( state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
			break;
		case R.id.restart_preview:
			restartPreviewAndDecode();
			break;
		case R.id.decode_succeeded:
			state = State.SUCCESS;
			activity.handleScanResult((String)message.obj);
			break;
		case R.id.decode_failed:
			// A failed frame keeps the loop going by requesting the next preview frame.
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			break;
		default:
			break;
		}
	}
}
