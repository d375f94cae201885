/*
 * Handles the asynchronous reply to a ranged download and writes the body into the local file from
 * the resume offset onward. It reports through an Android Handler: code 19 with a Float percentage
 * during the transfer, 18 with the file's Uri when done, and 17 with error text on failure.
 * Success and failure also cancel the call and drop the reference. Without a handler, all three
 * reports do nothing.
 */
package com.garvaria.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载回调
 */
public class FileDownloadCallback implements Callback {

    private String filePath = "";
    /**
     * Byte offset where writing starts; reset to 0 when the server ignores the range.
     */
    private long startPosition = 0;
    private Handler handler = null;
    private Call call = null;

    public FileDownloadCallback(long startPosition, String filePath, Handler handler, Call call) {
        this.filePath = filePath;// 本地存储下载路径
        this.startPosition = startPosition;// 断点
        this.handler = handler;
        this.call = call;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.info("download_file","下载文件失败");
        notifyFailure(e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtils.info("download_file","开始下载文件");
        ResponseBody body = response.body();// 获取返回流
        InputStream inputStream = null;
        RandomAccessFile destinationFile = null;
        try {
            // A non-2xx reply is closed and reported as, for example, "HTTP 404", and nothing is
            // written.
            if (!response.isSuccessful()) {
                response.close();
                notifyFailure("HTTP " + response.code());
                return;
            }
            // A full body (not a partial 206) replaces the file from its start.
            if (response.code() != 206)
                startPosition = 0;
            // 获取本次需要下载总文件长度
            long destinationFileLength = body.contentLength() + startPosition;
            // With 5000 bytes already on disk and a 206 body of 3000 bytes, the total is 8000; a
            // 200 reply of 8000 bytes resets the offset to 0 and also gives 8000.
            LogUtils.info("download_file","下载中获取文件的总大小："+destinationFileLength);
            // A body of zero length leaves nothing to fetch, so the existing file is
            // reported complete.
            if (body.contentLength() == 0) {
                notifySuccess();
                return;
            }
            inputStream = body.byteStream();
            if (inputStream != null) {
                File desFile = new File(filePath);// 读取本地文件
                // Mode "rwd" pushes each write's content to storage synchronously.
                destinationFile = new RandomAccessFile(desFile, "rwd");// 读写
                // Seeking to the offset makes a partial body continue after the bytes already on
                // disk.
                destinationFile.seek(startPosition); // 向下游移动
                byte[] chunk = new byte[1024];// 每次读取1024字节
                int bytesRead = -1;
                long downloadedLength = startPosition;
                while ((bytesRead = inputStream.read(chunk)) != -1
                        ) {
                    destinationFile.write(chunk, 0, bytesRead);// 写入文件
                    downloadedLength += bytesRead;
                    // Progress is sent only when the length is known, because an unknown length of
                    // -1 would give a wrong total.
                    if (body.contentLength() > 0)
                        notifyProgress(downloadedLength, destinationFileLength);

                }
            }
            if (destinationFile != null)
                destinationFile.close();
            // Success is reported only after the whole stream has been written.
            notifySuccess();
        } catch (Exception e) {
            // Any exception while reading or writing becomes a failure report carrying the
            // exception text.
            notifyFailure(e.toString());
            LogUtils.debug("network_request_log",e.toString());
        } finally {
            // Both streams are closed on every path, and errors from closing are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
            if (destinationFile != null) {
                try {
                    destinationFile.close();
                } catch (IOException e) {

                }
            }
        }

    }
    protected void notifyFailure(String message) {
        if (handler == null)
            return;
        Message m = new Message();
        m.what = 17;
        m.obj = message;
        handler.sendMessage(m);
        try {
            // Cancelling ends the call; any exception from it is ignored, and the reference is
            // then cleared.
            call.cancel();
        } catch (Exception io) {

        }
        call = null;
    }

    protected void notifySuccess() {
        if (handler == null)
            return;
        File file = new File(filePath);
        Message m = new Message();
        m.what = 18;
        m.obj = Uri.fromFile(file);
        handler.sendMessage(m);
        try {
            call.cancel();
        } catch (Exception io) {

        }
        call = null;
    }

    protected void notifyProgress(long currentLength, long totalLength) {
        if (handler == null)
            return;
        Message m = new Message();
        m.what = 19;
        // Percentage as a Float: 2048 of 4096 bytes gives 50.0.
        m.obj = currentLength * 100.0F / totalLength;
        handler.sendMessage(m);

    }


}
