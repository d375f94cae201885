/*
 * Runs on the decode thread and turns each preview frame it receives into a scan attempt: a decode
 * message carries the frame bytes in obj, the width in arg1 and the height in arg2. The frame is
 * rotated, handed to ZbarManager along with the activity's frame rectangle, and the outcome goes
 * back to the activity's handler as decode_succeeded with the text or as decode_failed. A quit
 * message ends this thread's message loop.
 */
package com.garvaria.module.zbar.decode;

import air.com.cslz.flashbox.R;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;
import com.zbar.lib.ZbarManager;

final class DecodeHandler extends Handler {
	FBNewsCaptureActivity activity = null;

	DecodeHandler(FBNewsCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * Rotation maps source pixel (x, y) to row x, column height-1-y of the new image; with width 4
	 * and height 2, pixel (1, 0) lands at index 1*2+2-0-1 = 3. Only the first width*height bytes
	 * are rotated, and any further bytes stay zero.
	 */
	private void decodeFrame(byte[] data, int width, int height) {
		byte[] rotatedData = new byte[data.length];

		// 将图像顺时针旋转90度
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				rotatedData[x * height + height - y - 1] = data[x + y * width];
		}

		int tmp = width; // Swap width and height for the rotated frame
		width = height;
		height = tmp;
		ZbarManager manager = new ZbarManager();
		String result = manager.decode(rotatedData, width, height, true, activity.getFrameLeft(), activity.getFrameTop(), activity.getFrameWidth(), activity.getFrameHeight());
		if (result != null) {
			// With no activity handler, the result is dropped and nothing is sent.
			if (activity.getHandler() != null) {
				Message msg = new Message();
				msg.obj = result;
				msg.what = R.id.decode_succeeded;
				activity.getHandler().sendMessage(msg);

			}
		} else {
			if (activity.getHandler() != null) {
				activity.getHandler().sendEmptyMessage(R.id.decode_failed);
			}
		}

	}
}
