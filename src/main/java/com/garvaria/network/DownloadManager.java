/*
 * Keeps one OkHttpClient with 30-second connect, read and write timeouts and a ServerSetting
 * interceptor, and uses it for resumable downloads. download measures the local file, asks the
 * server for bytes from that offset onward and hands the response to FileDownloadCallback, which
 * writes the file and reports through the caller's Handler. getRemoteFileLength makes a separate
 * request that blocks the calling thread to learn the full size.
 */
package com.garvaria.network;

import android.os.Handler;

import com.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载管理类
 */
public class DownloadManager {
    protected OkHttpClient client = null;
    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static DownloadManager instance;

    public DownloadManager() {
        initClient();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Builds the client only once; later calls return the same instance.
     */
    public OkHttpClient initClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new ServerSetting())
                    .build();
        }
        return client;
    }

    /**
     * 执行文件下载
     *
     * @param url      网络请求地址
     * @param filePath 本地存储路径
     * @param handler
     */
    public Call download(String url, String filePath, Handler handler) {
        // Without a client, no request is made and null is returned.
        if (client == null) {
            return null;
        }
        // A 5000-byte local file gives the header "bytes=5000-"; a missing file is created empty
        // and gives "bytes=0-".
        long startPosition = getLocalFileLength(filePath);
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + startPosition + "-")
                .build();
        Call call = client.newCall(request);
        // The transfer runs asynchronously; the returned Call lets the caller cancel it.
        call.enqueue(new FileDownloadCallback(startPosition, filePath, handler, call));
        LogUtils.info("download_file","下载文件路径："+url);
        return call;
    }

    /**
     * 获取本地文件的大小，断点下载
     *
     * @param path
     * @return
     */
    public long getLocalFileLength(String path) {
        // Returns 0 when the file is missing (after creating it) or when an IO error occurs;
        // errors are only logged.
        long length = 0;
        FileChannel fc = null;
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                fc = new FileInputStream(file).getChannel();
                length = fc.size();
                LogUtils.info("download_file","下载文件大小："+length);
            } else {
                file.createNewFile();
            }
        } catch (FileNotFoundException e) {
            LogUtils.debug(e.getMessage());
        } catch (IOException ioe) {
            LogUtils.debug(ioe.getMessage());
        } finally {
            // The channel is closed in every case so the file handle is released.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    LogUtils.debug( e.getMessage());
                }
            }
        }
        return length;
    }

    /**
     * 获取需要下载的文件的大小
     *
     * @param url 远程下载路径
     * @return
     */
    public long getRemoteFileLength(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                // OkHttp reports -1 here when the server sends no length, and that value is
                // returned as is.
                long fileSize = response.body().contentLength();
                LogUtils.info("download_file","下载前获取文件的总大小："+fileSize);
                response.body().close();
                return fileSize;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any non-success reply or IO error yields 0.
        return 0;
    }
}
