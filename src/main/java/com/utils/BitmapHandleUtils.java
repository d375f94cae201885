/*
 * Static helpers that encode, decode, resize and save Android bitmaps, plus an AsyncTask that
 * fetches an image from a URL. The file loaders share a two-pass decode. The first pass sets
 * inJustDecodeBounds to read only the dimensions. An integer inSampleSize is derived from those
 * dimensions, and the second pass decodes from the same FileDescriptor. The result is then handed
 * to compressImage, zoomImageBitmap2 or compressImageByteArray. The save methods write a JPEG only
 * when external storage is mounted, then register the path through addPicturePath.
 * getLocalOrNetBitmap runs UrlBitmapTask, which downloads off the main thread and posts the
 * bitmap, or null, to the caller's Handler.
 */
package com.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.base.app.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * 处理图片
 */
public class BitmapHandleUtils implements Serializable
{
    /**
     * Adds a media-store image row whose DATA column is picPath, making the file visible to
     * media-store queries. Does nothing when AppConfig.appContext is null.
     */
    public static void addPicturePath(String picPath)
    {
        Context context = AppConfig.appContext;
        if (context == null)
        {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI; // 系统媒体数据库的标识
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.TITLE, "Camera");
        values.put(MediaStore.Files.FileColumns.DATA, picPath);
        // The row goes into the external images table, and the returned row Uri is discarded, so a
        // failed insert is silent to the caller.
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    
    /**
     * 图片压缩
     * 
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image)
    {
        // Repeats JPEG encoding, lowering quality, until the encoded bytes drop to about 100 KB,
        // then decodes those bytes into a new Bitmap. The source is never modified.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Integer division means the loop continues while the length is at least 103424 bytes. The
        // qualities tried are 100, 100 again, then 90, 80 and so on down to 0. After 0, options
        // becomes -10 and the loop ends even if the output is still large.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0)
        {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }
    
    /**
     * Full-quality JPEG bytes of the bitmap as it is, with no scaling.
     */
    public static byte[] compressImageByteArray(Bitmap image)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
    
    /**
     * zoom goes straight to Bitmap.compress as the JPEG quality, so only 0 to 100 is meaningful.
     */
    public static byte[] compressImageByteArray(Bitmap image, int zoom)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = zoom;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        
        return baos.toByteArray();
    }
    
    public static Bitmap convertViewToBitmap(View view)
    {
        // createBitmap throws for zero width or height, so the view must already have been laid
        // out with a real size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first, so transparent areas of the view come out white rather than black in a
        // later JPEG encode.
        canvas.drawColor(Color.WHITE);
        // Re-lays the view at the origin so that draw() paints from canvas 0,0 at its current
        // size.
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        
        return bitmap;
    }
    
    /**
     * Null-tolerant close that logs instead of throwing, which lets download call it from a
     * finally block.
     */
    static void closeQuietly(InputStream is)
    {
        if (is == null)
        {
            return;
        }
        try
        {
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies with a 1 KB buffer until read returns -1. Neither stream is closed here; callers own
     * both.
     */
    private static void copy(InputStream is, OutputStream os) throws IOException
    {
        byte[] buffer = new byte[1024];
        int count;
        while ((count = is.read(buffer)) != -1)
        {
            os.write(buffer, 0, count);
        }
    }
    
    public static Bitmap drawable2Bitmap(Drawable drawable)
    {
        // Uses the drawable's intrinsic size, so a drawable that reports -1 makes createBitmap
        // throw. Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use the smaller
        // RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        // 使用canvas将drawable内容画到bitmap中
        Canvas canvas = new Canvas(bitmap);
        // Drawable.draw paints into its bounds, so they are set to the bitmap's full area before
        // drawing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        
        return bitmap;
    }
    
    /**
     * extractThumbnail scales and center-crops to exactly the requested width and height
     * converted from dp to pixels by DensityUtils.
     */
    public static Bitmap getBitmapThumbnail(Bitmap bitmap, int newWidth, int newHeight)
    {
        return ThumbnailUtils.extractThumbnail(bitmap, DensityUtils.dpToPx(newWidth),
                DensityUtils.dpToPx(newHeight));
    }
    
    /**
     * 二进制转换成Bitmap
     * 
     * @param b
     * @return
     */
    public static Bitmap getBytes2Bimap(byte[] b)
    {
        // An empty array yields null without decoding. A null array throws on b.length.
        // decodeByteArray itself returns null for bytes it cannot decode.
        if (b.length > 0)
        {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        else
        {
            return null;
        }
    }
    
    public static Bitmap getEnlargeScreenshot(Bitmap bitmap, int newWidth, int newHeight)
    {
        // Scales the source up, if needed, so both sides reach the target, then center-crops
        // through getBitmapThumbnail.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        float sxNum = (float) newWidth / width;
        float syNum = (float) newHeight / height;
        
        // When both ratios are below 1, the source is larger in both directions and the thumbnail
        // step alone can shrink and crop it.
        if (sxNum < 1 && syNum < 1)
        {
            return getBitmapThumbnail(bitmap, newWidth, newHeight);
        }
        
        // The larger ratio is chosen so that neither side ends up short. For a 100x200 source and
        // a 300x300 target, sx=3 and sy=1.5, so mx=3 gives 300x600, which the crop then trims.
        float mxNum = sxNum;
        if (sxNum < syNum)
        {
            mxNum = syNum;
        }
        
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(mxNum, mxNum);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        
        return getBitmapThumbnail(newbm, newWidth, newHeight);
    }
    
    /**
     * 异步下载图片，完成后通过handler发送结果
     * 
     * @param urlOrDFPath
     * @param handler
     */
    public static void getLocalOrNetBitmap(String urlOrDFPath, Handler handler)
    {
        // trim throws on a null argument. Surrounding whitespace is removed before the string
        // becomes a URL.
        String str = urlOrDFPath.trim();
        
        LogUtils.info("hhhhhh", "传入的url>>>>>>" + str);
        
        BitmapHandleUtils.UrlBitmapTask urlbitmaptask = new UrlBitmapTask(handler);
        // AsyncTask.execute must be called on the main thread. The result reaches the handler
        // later, from onPostExecute.
        urlbitmaptask.execute(new String[] { str });
    }
    
    /**
     * Reads only the image header and reports "width;height". A missing file or an exception gives
     * "720;1280". If the decoder cannot read the size, outWidth is -1 and the result is "".
     */
    public static String getOriginallyImage(String str)
    {
        File f = new File(str);
        if (!f.exists())
        {
            return "720;1280";
        }
        FileDescriptor fileDescriptor = null;
        try
        {
            FileInputStream fis = new FileInputStream(f);
            fileDescriptor = fis.getFD();
            
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // inJustDecodeBounds makes this call fill outWidth and outHeight without allocating
            // pixels.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
            // The descriptor belongs to fis, so the stream is closed only after the decode that
            // uses it.
            fis.close();
            opts.inJustDecodeBounds = false;
            
            int w = opts.outWidth;
            int h = opts.outHeight;
            
            if (w < 0 || h < 0)
            {
                return "";
            }
            return w + ";" + h;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "720;1280";
    }
    
    public static String getOriginallyNetworkImage(String str)
    {
        try
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // str is passed to decodeFile as a local path. Only an exception escaping this block
            // reaches the "720;1280" fallback.
            BitmapFactory.decodeFile(str, opts);
            opts.inJustDecodeBounds = false;
            
            int w = opts.outWidth;
            int h = opts.outHeight;
            if (w < 0 || h < 0)
            {
                return "";
            }
            return w + ";" + h;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "720;1280";
    }
    
    /**
     * 最大删减720*1280
     * 
     * @param str
     * @return
     */
    public static String getReduceImageWaH(String str)
    {
        // Reports header dimensions scaled down proportionally so that a landscape image is at
        // most 720 wide and a portrait image at most 1280 tall.
        File f = new File(str);
        if (!f.exists())
        {
            return "720;1280";
        }
        try
        {
            FileInputStream fis = new FileInputStream(f);
            FileDescriptor fileDescriptor = fis.getFD();
            
            BitmapFactory.Options opts = new BitmapFactory.Options();
            //不把图片读入内存中
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
            fis.close();
            int w = opts.outWidth;
            int h = opts.outHeight;
            if (w < 0 || h < 0)
            {
                return "";
            }
            
            float focus = 1.0f;
            
            // Square images match neither branch and keep focus 1. For 1440x1080, focus = 720/1440
            // = 0.5, and the float products give "720.0;540.0".
            if (w > h && w > 720)
            {
                focus = 720f / w;
            }
            else if (w < h && h > 1280)
            {
                focus = 1280f / h;
            }
            focus = focus <= 0 ? 1.0f : focus;
            
            opts.inJustDecodeBounds = false;
            // Both products are floats, so the string always carries decimals, as in
            // "720.0;1280.0".
            return w * focus + ";" + h * focus;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return "720;1280";
    }
    
    public static String saveImage(Bitmap bitmap, String savePath, int zoom)
    {
        // Returns the written path, or "" when storage is not mounted (also shown as a toast) or
        // when writing throws.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            try
            {
                // With no path given, the file gets a millisecond timestamp name under the
                // "/efootrope/" folder from FileUtils.
                if (TextUtils.isEmpty(savePath))
                {
                    File fileb = FileUtils.getFile("/efootrope/", DateUtils.getTimeInMillis() + ".jpg");
                    savePath = fileb.getAbsolutePath();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePath, false));
                bitmap.compress(Bitmap.CompressFormat.JPEG, zoom, bos);
                bos.flush();
                bos.close();
                // Registered only after close, so the media store sees the complete file.
                addPicturePath(savePath);
                return savePath;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            ToastUtils.showToast(R.string.prompt_statement_1);
        }
        return "";
    }
    
    /**
     * save bitmap
     * 
     * @param bitmap
     * @return
     */
    public static String saveImage2(Bitmap bitmap, String savePath, int zoom)
    {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            try
            {
                File fileb = null;
                // Here savePath is a file name inside "/efootrope/", not a full path.
                if (TextUtils.isEmpty(savePath))
                {
                    fileb = FileUtils.getFile("/efootrope/", DateUtils.getTimeInMillis() + ".jpg");
                }
                else
                {
                    fileb = FileUtils.getFile("/efootrope/", savePath);
                    // An existing file with that name is returned as it is, without rewriting, and
                    // the success toast still shows.
                    if (fileb.exists())
                    {
                        ToastUtils.showToast(R.string.save_success);
                        return fileb.getAbsolutePath();
                    }
                }
                savePath = fileb.getAbsolutePath();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePath, false));
                // Encodes at fixed quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                addPicturePath(savePath);
                ToastUtils.showToast(R.string.save_success);
                return savePath;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            ToastUtils.showToast(R.string.prompt_statement_1);
        }
        return "";
    }
    
    /**
     * Same flow as saveImage at fixed quality 100, with no toast on success.
     */
    public static String saveImage3(Bitmap bitmap, String savePath)
    {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            try
            {
                if (TextUtils.isEmpty(savePath))
                {
                    File fileb = FileUtils.getFile("/efootrope/", DateUtils.getTimeInMillis() + ".jpg");
                    savePath = fileb.getAbsolutePath();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePath, false));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                addPicturePath(savePath);
                return savePath;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            ToastUtils.showToast(R.string.prompt_statement_1);
        }
        return "";
    }
    
    /**
     * Returns null only when the file is missing. I/O and decode errors propagate to the caller.
     * The divisor fb comes from the side that exceeds the target, chosen by the shape of the
     * source or of the target.
     */
    public static byte[] zoomBitmapByteArrayFormatURL(String pathName, float tWidth, float tHeight, int curNum)
            throws Exception
    {
        FileDescriptor fileDescriptor = null;
        File file = new File(pathName);
        if (!file.exists())
        {
            return null;
        }
        FileInputStream fis = new FileInputStream(file);
        fileDescriptor = fis.getFD();
        
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        
        // Under inJustDecodeBounds this returns null; only the out fields of o are used.
        Bitmap mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
        int width = o.outWidth;
        int height = o.outHeight;
        float fb = 1;
        // Example: a 3000x2000 file with a 800x600 target is landscape and wider than 800, so fb =
        // 3000/800 = 3.75.
        if ((width > height || tWidth > tHeight) && width > tWidth)
        {
            fb = width / tWidth;
        }
        else if ((width < height || tWidth < tHeight) && height > tHeight)
        {
            fb = height / tHeight;
        }
        else if (width == height && tWidth == tHeight && width > tWidth)
        {
            fb = width / tWidth;
        }
        else if (width == height && tWidth == tHeight && height > tHeight)
        {
            fb = height / tHeight;
        }
        // Truncation turns 3.75 into 3. The decoder rounds inSampleSize down to a power of two, so
        // the decode is 1500x1000. Ratios below 2 give a full-size decode.
        fb = (int) fb;
        if (fb <= 0)
        {
            fb = 1;
        }
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        // 缩放图片宽高
        o.inSampleSize = (int) fb;
        o.inJustDecodeBounds = false;
        
        mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
        
        fis.close();
        // curNum is used twice as JPEG quality: zoomImageBitmap2 re-samples the 1500x1000 image to
        // 750x500, and compressImageByteArray then encodes it again.
        mbmp = zoomImageBitmap2(mbmp, curNum);
        return compressImageByteArray(mbmp, curNum);
    }
    
    /**
     * Same as the four-argument version but with fixed 720/1280 limits. A 1080x2400 portrait gives
     * 2400/1280 = 1.875, truncated to 1, so sampling starts only at twice the limit.
     */
    public static byte[] zoomBitmapByteArrayFormatURL(String pathName, int curNum) throws Exception
    {
        FileDescriptor fileDescriptor = null;
        File file = new File(pathName);
        if (!file.exists())
        {
            return null;
        }
        FileInputStream fis = new FileInputStream(file);
        fileDescriptor = fis.getFD();
        
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        
        Bitmap mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
        int width = o.outWidth;
        int height = o.outHeight;
        float fb = 1;
        if (width > height && width > 720)
        {
            fb = (float) width / 720;
        }
        else if (width < height && height > 1280)
        {
            fb = (float) height / 1280;
        }
        fb = (int) fb;
        if (fb <= 0)
        {
            fb = 1;
        }
        // RGB_565 halves memory per pixel compared with ARGB_8888 and drops alpha, which JPEG
        // output cannot keep anyway.
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        // 缩放图片宽高
        o.inSampleSize = (int) fb;
        o.inJustDecodeBounds = false;
        
        mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
        fis.close();
        
        mbmp = zoomImageBitmap2(mbmp, curNum);
        
        return compressImageByteArray(mbmp, curNum);
    }
    
    /**
     * Catches every exception and returns null, so a null result covers a missing file, a read
     * error and a decode error alike.
     */
    public static byte[] zoomBitmapByteArrayURL(String pathName)
    {
        FileDescriptor fileDescriptor = null;
        try
        {
            File file = new File(pathName);
            if (!file.exists())
            {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            fileDescriptor = fis.getFD();
            
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            o.inPurgeable = true;
            o.inInputShareable = true;
            
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            int width = o.outWidth;
            int height = o.outHeight;
            float fb = 1;
            if (width > height && width > 720)
            {
                fb = (float) width / 720;
            }
            else if (width < height && height > 1280)
            {
                fb = (float) height / 1280;
            }
            fb = (int) fb;
            if (fb <= 0)
            {
                fb = 1;
            }
            
            int sampleSize = (int) fb;
            
            o.inSampleSize = sampleSize;
            o.inJustDecodeBounds = false;
            
            Bitmap mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            
            fis.close();
            // Encodes the sampled bitmap at quality 100, so any size reduction comes only from
            // inSampleSize.
            return compressImageByteArray(mbmp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Decodes at full resolution (sample size 1) and reduces only by JPEG quality curNum. Errors
     * other than a missing file propagate.
     */
    public static byte[] zoomBitmapByteArrayURL(String pathName, int curNum) throws Exception
    {
        FileDescriptor fileDescriptor = null;
        File file = new File(pathName);
        if (!file.exists())
        {
            return null;
        }
        FileInputStream fis = new FileInputStream(file);
        fileDescriptor = fis.getFD();
        
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        o.inPurgeable = true;
        o.inInputShareable = true;
        
        Bitmap mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
        
        int sampleSize = 1;
        
        o.inSampleSize = sampleSize;
        // 原图多大加载出的bitmp就多大  
        o.inJustDecodeBounds = false;
        
        mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
        fis.close();
        
        return compressImageByteArray(mbmp, curNum);
    }
    
    /**
     * 缩放并压缩图片
     * @param pathName
     * @return
     */
    public static Bitmap zoomBitmapURL(String pathName)
    {
        // Sample-decodes toward the 720/1280 limits, then hands the result to compressImage for
        // the roughly 100 KB quality loop. Returns null on a missing file or any exception.
        FileDescriptor fileDescriptor = null;
        try
        {
            File file = new File(pathName);
            if (!file.exists())
            {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            fileDescriptor = fis.getFD();
            
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            o.inPurgeable = true;
            o.inInputShareable = true;
            
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            int width = o.outWidth;
            int height = o.outHeight;
            float fb = 1;
            if (width > height && width > 720)
            {
                fb = (float) width / 720;
            }
            else if (width < height && height > 1280)
            {
                fb = (float) height / 1280;
            }
            fb = (int) fb;
            if (fb <= 0)
            {
                fb = 1;
            }
            
            int sampleSize = (int) fb;
            
            o.inSampleSize = sampleSize;
            o.inJustDecodeBounds = false;
            
            Bitmap mbmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            
            fis.close();
            return compressImage(mbmp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 缩放并压缩图片
     * 
     * @param image
     * @return
     */
    public static Bitmap zoomImageBitmap(Bitmap image)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The check uses encoded bytes: length/1024 > 1024 means at least 1049600 bytes before a
        // single re-encode at quality 50.
        if (baos.toByteArray().length / 1024 > 1024)
        {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出 
            baos.reset();// 重置baos即清空baos 
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中 
            
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了  
        newOpts.inJustDecodeBounds = true;
        
        // This bounds pass consumes isBm, which is why the real decode below builds a fresh stream
        // over the same bytes.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float fb = 1;
        // Same 720/1280 rule as the file loaders. For a 2000x1000 image, fb = 2.77, truncated to
        // 2, so the decode is 1000x500.
        if (w > h && w > 720)
        {
            fb = (float) w / 720;
        }
        else if (w < h && h > 1280)
        {
            fb = (float) h / 1280;
        }
        fb = (int) fb;
        if (fb <= 0)
        {
            fb = 1;
        }
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // 缩放图片宽高
        newOpts.inSampleSize = (int) fb;
        android.graphics.Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null,
                newOpts);
        // 压缩好比例大小后再进行质量压缩 
        return compressImage(bmp);
    }
    
    /**
     * Encodes at quality zoom, then decodes those bytes with a sample size from the 720/1280 rule.
     * Unlike zoomImageBitmap, there is no second quality loop.
     */
    public static Bitmap zoomImageBitmap2(Bitmap image, int zoom)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, zoom, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了  
        newOpts.inJustDecodeBounds = true;
        
        BitmapFactory.decodeStream(isBm, null, newOpts);
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float fb = 1;
        if (w > h && w > 720)
        {
            fb = (float) w / 720;
        }
        else if (w < h && h > 1280)
        {
            fb = (float) h / 1280;
        }
        fb = (int) fb;
        if (fb <= 0)
        {
            fb = 1;
        }
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // 缩放图片宽高
        newOpts.inSampleSize = (int) fb;
        newOpts.inJustDecodeBounds = false;
        // A new ByteArrayInputStream is required because the bounds pass above read isBm to its
        // end.
        android.graphics.Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null,
                newOpts);
        return bmp;
    }

    /**
     * Holds the caller's Handler for the whole download. A null handler makes the task run and
     * discard its result.
     */
    static class UrlBitmapTask extends AsyncTask<String, Long, Bitmap>
    {
        private Handler handler = null;
        
        public UrlBitmapTask(Handler handler)
        {
            this.handler = handler;
        }
        
        @Override
        protected Bitmap doInBackground(String... params)
        {
            return download(params);
        }
        
        protected Bitmap download(String... path)
        {
            // Prefixing with "" turns a null argument into the text "null". new URL then throws
            // MalformedURLException, an IOException, so the result is null rather than a crash.
            String str = "" + path[0];
            
            LogUtils.info("hhhhhh", "下载的图片路径>>>>>>" + str);
            Bitmap bitmap = null;
            BufferedInputStream bis = null;
            try
            {
                URL url = new URL(str);
                // The whole response is buffered in memory before decoding. Exceptions other than
                // IOException are not caught here.
                bis = new BufferedInputStream(url.openStream(), 1024);
                
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(baos, 1024);
                
                copy(bis, bos);
                
                // flush pushes the last partial 1 KB buffer into baos; without it, toByteArray
                // could miss the tail of the image.
                bos.flush();
                
                byte[] data = baos.toByteArray();
                
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closing in finally releases the network stream on both success and failure.
                closeQuietly(bis);
            }
            return bitmap;
        }
        
        /**
         * Runs on the main thread, so the Handler message is sent from there.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            deliverResult(bitmap);
        }
        
        protected void deliverResult(Bitmap bitmap)
        {
            if (handler == null)
            {
                return;
            }
            Message msg = new Message();
            // Receivers recognise the result by what 10000004. obj is null when the download or
            // the decode failed.
            msg.what = 10000004;
            msg.obj = bitmap;
            handler.sendMessage(msg);
        }
    }
}
