/*
 * Bitmap helpers. An AsyncTask downloads an image URL into memory on a background thread, decodes
 * it, and posts the bitmap to a caller's Handler on the main thread. The other static methods
 * render a View into a bitmap, read an image file's dimensions without decoding its pixels, encode
 * bitmaps as JPEG bytes, load a file and re-encode it at a given quality, and scale a bitmap. The
 * methods share no state, and each call stands alone.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片工具类
 */
public class BitmapUtils {

	/**
	 * The task's result is the decoded Bitmap, or null when the download or decode fails; it is
	 * delivered to the handler in either case.
	 */
	static class BitmapDownloadTask extends AsyncTask {

		private Handler handler = null;

		@Override
		protected Object doInBackground(Object[] params) {
			return download((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			notifyHandler((Bitmap) result);
		}

		public BitmapDownloadTask(Handler handler) {
			this.handler = handler;
		}

		/**
		 * Reads the whole response into a byte array before decoding, so a URL that cannot be
		 * opened or read ends in an IOException and a null bitmap. Concatenating with "" turns a
		 * null argument into the text "null" instead of throwing here.
		 */
		protected Bitmap download(String... params) {
			Bitmap bitmap = null;
			String urlString = "" + params[0];
			LogUtils.info("hhhhhh", "下载的图片路径>>>>>>" + urlString);
			InputStream in = null;
			BufferedOutputStream out = null;
			try {
				in = new BufferedInputStream(new URL(urlString).openStream(), 1024);
				final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
				out = new BufferedOutputStream(dataStream, 1024);
				copyStream(in, out);
				out.flush();
				final byte[] data = dataStream.toByteArray();
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				BitmapHandleUtils.closeQuietly(in);
			}
			return bitmap;
		}

		/**
		 * Runs from onPostExecute, on the main thread. Receivers match on the what code and must
		 * accept a null obj. A null handler drops the result silently.
		 */
		protected void notifyHandler(Bitmap result) {
			if (handler == null)
				return;
			Message msg = new Message();
			msg.what = 10000004;
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 在线图片下载
	 *
	 * @param urlString
	 */
	public static void downloadImage(String urlString, Handler handler) {
		// urlString must be non-null, because it is trimmed before use.
		urlString = urlString.trim();
		LogUtils.info("hhhhhh", "传入的url>>>>>>" + urlString);
		new BitmapDownloadTask(handler).execute(new String[]{urlString});
	}

	/**
	 * Each pass writes only the count actually read, so the last partial 1024-byte chunk is copied
	 * without padding.
	 */
	private static void copyStream(InputStream in, OutputStream out) throws IOException {

		final byte[] bytes = new byte[1024];
		int count = 0;
		while ((count = in.read(bytes)) != -1)
			out.write(bytes, 0, count);
	}

	/**
	 * 截取View,得到其bitmap对象 (截到内存里)。
	 *
	 * @param v
	 * @return
	 */
	public static Bitmap captureView(View v) {
		// The view must already have a nonzero size, since createBitmap rejects a zero width or
		// height. Painting white first gives transparent areas a white backdrop.
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.WHITE);
		v.layout(0, 0, v.getWidth(), v.getHeight());
		v.draw(canvas);
		return bmp;
	}

	/**
	 * Returns "width;height", for example "1080;1920". A missing file or any exception gives
	 * "720;1280", and a file that cannot be decoded gives "".
	 */
	public static String getImageSize(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return "720;1280";
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			FileDescriptor fd = fis.getFD();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels; they
			// stay negative when the file cannot be decoded.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFileDescriptor(fd, null, opts);
			opts.inJustDecodeBounds = false;
			if (opts.outWidth < 0 || opts.outHeight < 0) {
				return "";
			}
			return opts.outWidth + ";" + opts.outHeight;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			BitmapHandleUtils.closeQuietly(fis);
		}
		return "720;1280";
	}

	/**
	 * 把Bitmap转Byte[]
	 *
	 * @param bitmap
	 * @return
	 */
	public static byte[] toJpegBytes(Bitmap bitmap) {
		// Quality 100 is the highest JPEG setting. JPEG has no alpha channel, so any transparency
		// is lost.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] result = baos.toByteArray();
		return result;
	}

	/**
	 * 压缩Byte[]内存
	 *
	 * @param bitmap
	 * @param quality
	 * @return
	 */
	public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// quality runs from 0 to 100, and lower values give smaller output.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		byte[] result = baos.toByteArray();
		return result;
	}

	/**
	 * 压缩本地图片
	 *
	 * @param filePath
	 * @param quality
	 * @return
	 * @throws Exception
	 */
	public static byte[] loadCompressedFileBytes(String filePath, int quality) throws Exception {
		// Returns null when the file does not exist; open and decode errors propagate to the
		// caller.
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		FileInputStream fis = new FileInputStream(file);
		Bitmap bitmap;
		try {
			FileDescriptor fd = fis.getFD();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			BitmapFactory.decodeFileDescriptor(fd, null, opts);
			// A sample size of 1 decodes at full resolution, so the memory saving comes from
			// RGB_565, which uses half the bytes per pixel of ARGB_8888.
			opts.inSampleSize = 1;
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);
		} finally {
			// The stream is closed before compressing, because the decoded bitmap no longer needs
			// the file.
			fis.close();
		}

		byte[] result = compressToJpeg(bitmap, quality);
		return result;
	}

	/**
	 * 按长边缩放图片大小
	 *
	 * @param origin
	 *            原图
	 * @param newWidth
	 *            目标宽度
	 * @param newHeight
	 *            目标高度
	 * @return 新的bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
		if (origin == null) {
			return null;
		}

		float width = origin.getWidth();
		float height = origin.getHeight();
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		// Takes the larger ratio so the result covers both target sizes while keeping the aspect
		// ratio. A 400x200 origin with target 100x100 gives ratios 0.25 and 0.5, so scale is 0.5
		// and the result is 200x100.
		float scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;

		Matrix matrix = new Matrix();
		matrix.preScale(scale, scale);// 响应比例计算
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, false);
		// createBitmap can return the source object itself, and recycling it then would destroy
		// the returned bitmap. In every other case origin is recycled, and callers must not use it
		// afterward.
		if (newBM.equals(origin)) {
			return newBM;
		}
		origin.recycle();
		return newBM;
	}
}
