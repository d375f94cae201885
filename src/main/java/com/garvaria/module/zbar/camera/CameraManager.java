/*
 * Manages scan preview frames over a shared singleton. Call init once, then openDriver and
 * startPreview; each requestPreviewFrame or requestAutoFocus then posts a single delayed message
 * to the caller's handler. The caller must request again to get the next frame. The frame is built
 * once by openDriver and the same array is sent with every message. closeDriver stops the preview
 * and drops the frame, so requests made after it post nothing.
 */
package com.garvaria.module.zbar.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * 扫码相机管理：打开/关闭预览、闪光灯，按请求把一帧预览画面交给解码线程，并定时回调自动对焦。
 *
 * Stand-in for the device camera (the host has none): the preview frames are the luminance of
 * the image file named by the system property "flashbox.camera.image", held in the middle of the
 * view at half its width (where the scan box is) and placed so that the clockwise turn in
 * DecodeHandler shows it upright; with no such setting every frame is blank.
 * A frame is a landscape width x height byte array (the Y plane of a preview frame), handed to
 * the requesting handler as obj with arg1 = width and arg2 = height. The screen resolution is
 * given the camera's way, landscape, as the activity's crop mapping ("axes swapped") reads it.
 */
public final class CameraManager {

	/**
	 * The system property read by openDriver for the path of the image file shown in frames.
	 */
	public static final String IMAGE_SETTING = "flashbox.camera.image";

	private static final long FRAME_INTERVAL_MS = 100L;
	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	/**
	 * Created by the first init; later init calls are ignored even with another context, and get
	 * returns null before any init.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Point screenResolution;
	private byte[] frame;
	private int frameWidth;
	private int frameHeight;
	private boolean opened;
	private boolean previewing;
	private boolean lightOn;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * 打开相机并准备预览画面
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second open is ignored, so the frame and resolution stay as first built until
		// closeDriver.
		if (opened) {
			return;
		}
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The camera delivers landscape frames; the activity works with them turned to portrait.
		frameWidth = Math.max(size.x, size.y);
		// On a 1080x1920 display, frames are 1920 wide and 1080 high, and the screen resolution is
		// reported as (1920, 1080).
		frameHeight = Math.min(size.x, size.y);
		screenResolution = new Point(frameWidth, frameHeight);
		// If the image cannot be read, this throws before opened is set, so the manager stays
		// closed and a later open tries again.
		frame = buildFrame(System.getProperty(IMAGE_SETTING));
		opened = true;
	}

	public void closeDriver() {
		if (opened) {
			stopPreview();
			lightOn = false;
			frame = null;
			opened = false;
		}
	}

	public Point getScreenResolution() {
		return screenResolution;
	}

	public void startPreview() {
		// Only valid after openDriver; before that the call does nothing.
		if (opened && !previewing) {
			previewing = true;
		}
	}

	public void stopPreview() {
		if (opened && previewing) {
			previewing = false;
		}
	}

	/**
	 * 请求一帧预览画面，画面到达后以 message 的形式发给 handler
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (opened && previewing && handler != null) {
			// arg1 and arg2 carry the landscape frame size, and obj is the same array every time,
			// so receivers see one shared buffer.
			Message msg = handler.obtainMessage(message, frameWidth, frameHeight, frame);
			// The 100 ms delay sets the pace of frames; each request posts exactly one message.
			handler.sendMessageDelayed(msg, FRAME_INTERVAL_MS);
		}
	}

	/**
	 * 请求自动对焦，对焦完成后以 message 的形式发给 handler
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (opened && previewing && handler != null) {
			// Focus always reports success, delivered as Boolean.TRUE after 1.5 s.
			Message msg = handler.obtainMessage(message, Boolean.TRUE);
			handler.sendMessageDelayed(msg, AUTOFOCUS_INTERVAL_MS);
		}
	}

	public void openLight() {
		if (opened) {
			lightOn = true;
		}
	}

	public void closeLight() {
		if (opened) {
			lightOn = false;
		}
	}

	/**
	 * Frame pixel (x, y) is portrait pixel (column height-1-y, row x), so DecodeHandler's clockwise
	 * turn gives back the portrait picture: the image scaled to half the width and centred on grey.
	 */
	private byte[] buildFrame(String imagePath) throws IOException {
		byte[] data = new byte[frameWidth * frameHeight];
		// Every pixel starts at the fill value, so with no image path the frame is uniform.
		java.util.Arrays.fill(data, (byte) 0x80);
		if (TextUtils.isEmpty(imagePath)) {
			return data;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		// A file that cannot be read as an image fails openDriver with IOException, rather than
		// leaving the frame uniform.
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			throw new IOException("cannot read camera image " + imagePath);
		}
		int portraitWidth = frameHeight;
		int portraitHeight = frameWidth;
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		// The image fits in half the portrait width and half the portrait height. For a 1080x1920
		// portrait view and a 500x500 image, scale = min(540/500, 960/500) = 1.08, so the image
		// becomes 540x540 at offset (270, 690).
		float scale = Math.min(portraitWidth / 2f / imageWidth, portraitHeight / 2f / imageHeight);
		int scaledWidth = Math.max(1, (int) (imageWidth * scale));
		int scaledHeight = Math.max(1, (int) (imageHeight * scale));
		int offsetX = (portraitWidth - scaledWidth) / 2;
		int offsetY = (portraitHeight - scaledHeight) / 2;
		int[] pixels = new int[imageWidth * imageHeight];
		bitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
		for (int row = 0; row < scaledHeight; row++) {
			// Sampling picks the nearest source pixel; the clamp keeps a rounded-up index inside
			// the bitmap.
			int srcY = Math.min(imageHeight - 1, (int) (row / scale));
			for (int col = 0; col < scaledWidth; col++) {
				int srcX = Math.min(imageWidth - 1, (int) (col / scale));
				int argb = pixels[srcY * imageWidth + srcX];
				// The red, green and blue weights sum to 1000, so the luminance stays within 0 to
				// 255.
				int luminance = (((argb >> 16) & 0xff) * 299 + ((argb >> 8) & 0xff) * 587
						+ (argb & 0xff) * 114) / 1000;
				int portraitX = offsetX + col;
				int portraitY = offsetY + row;
				int x = portraitY;
				// Portrait (px, py) is stored at landscape x = py, y = frameHeight - 1 - px; with
				// a frame height of 1080, portrait (270, 690) goes to (690, 809).
				int y = frameHeight - 1 - portraitX;
				data[x + y * frameWidth] = (byte) luminance;
			}
		}
		return data;
	}
}
