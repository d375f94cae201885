package com.garvaria.module.zbar.decode;

import air.com.cslz.flashbox.R;

import android.os.Handler;
import android.os.Message;

import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;
import com.garvaria.module.zbar.camera.CameraManager;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureActivityHandler extends Handler {
	DecodeThread decodeThread = null;
	FBNewsCaptureActivity activity = null;
	private State state;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CaptureActivityHandler(FBNewsCaptureActivity activity) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Starting in SUCCESS lets restartPreviewAndDecode pass its guard and request the first
		// frame.
		state = State.SUCCESS;
		// Start ourselves capturing previews and decoding.
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Focus is only re-requested in PREVIEW, so SUCCESS or DONE ends the focus loop.
		case R.id.auto_focus:
			// When one auto focus pass finishes, start another.
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
			break;
		case R.id.restart_preview:
			restartPreviewAndDecode();
			break;
		// SUCCESS pauses decoding until restart_preview arrives. obj is the String decoded on the
		// decode thread.
		case R.id.decode_succeeded:
			state = State.SUCCESS;
			activity.handleScanResult((String) message.obj);
			break;
		case R.id.decode_failed:// We're decoding as fast as possible, so
			// when one decode fails, start another.
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			break;
		}
	}

	/**
	 * DONE keeps later auto focus callbacks from scheduling another pass.
	 */
	public void quit() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		decodeThread.getHandler().getLooper().quit();
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}

	/**
	 * Only acts from SUCCESS, so a repeated restart while previewing requests no extra frame.
	 */
	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
		}
	}

}
