/*
 * Wraps a DownloadManager so downloads can continue from a stored offset. start looks up the url
 * in the resume table and builds a request from the stored path and offset, or builds a fresh
 * request at offset 0 and saves a new record, then hands it to the manager. The downloader
 * registers itself as each request's listener and keeps the caller's listener on the request.
 * Finish and stop delete the stored record, pause rewrites it, and finish, stop and failure drop
 * the request from the in-flight list before forwarding to the caller.
 */
package com.jalnolix.enjoymame.download.resume;

import android.content.Context;
import android.text.TextUtils;

import com.jalnolix.enjoymame.download.DownloadListener;
import com.jalnolix.enjoymame.download.DownloadManager;
import com.jalnolix.enjoymame.download.DownloadRequest;
import com.jalnolix.enjoymame.download.db.FreeDatabase;
import com.jalnolix.enjoymame.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 断点下载
 */

public class ResumeDownloader implements DownloadListener{

    private DownloadManager downloader;
    private FreeDatabase database;
    /**
     * Requests handed to the manager and not yet finished, stopped or failed; removal matches the
     * request object through equals.
     */
    private List tasks;

    public ResumeDownloader(Context context){
        this.downloader = new DownloadManager();
        this.tasks = new ArrayList();
        this.database = new FreeDatabase(context);
    }

    /**
     * 开始下载
     * @param url
     * @param path
     * @param listener
     * @param tag
     */
    public void start(String url, String path, DownloadListener listener, Object tag){
        if( TextUtils.isEmpty(url) || TextUtils.isEmpty(path)){
            Logger.log("download url or filePath is null!");
            return;
        }
        // Checked before touching the database, so a second start for a running url neither
        // queries nor inserts.
        if( isDownloading(url)){
            Logger.log("the url is downloading,return!");
            return;
        }

        ResumableDownload task;

        // 数据库里是否存在
        DownloadData data = DownloadData.queryByUrl(database, url);

        // A stored record takes precedence over the arguments: its file path is used even if path
        // differs.
        if( data != null){
            // 存在，重新从断点位置创造一个下载任务
            task = new ResumableDownload(data.url, data.filePath, data.startPos, this);
        }else{
            // 不存在重新创造一个下载任务
            task = new ResumableDownload(url, path, 0, this);

            // 存储本次下载信息,初始值
            data = new DownloadData(url, path, 0);
            DownloadData.insertData(database, data);
        }
        // Set before download() so any callback the manager fires can find the caller's listener.
        task.tag = tag;
        task.originListener = listener;

        downloader.download(task);
        tasks.add(task);
    }

    /**
     * 根据url判断，这个任务是否在下载列表里
     * @param url
     */
    private boolean isDownloading(String url){
        // A linear scan comparing url with each request's url; returns false for an empty url or
        // when no request matches.
        if( !TextUtils.isEmpty(url)){
            Iterator iterator = this.tasks.iterator();
            DownloadRequest data;
            do{
                if( !iterator.hasNext()){
                    return false;
                }
                data = (DownloadRequest)iterator.next();
            }while(!url.equals(data.url));

            return true;
        }else{
            return false;
        }
    }

    private DownloadListener getListener(DownloadRequest request){
        // Casts to ResumableDownload, so every request reaching these callbacks must be one
        // created by start().
        return request == null ? null : ((ResumableDownload)request).originListener;
    }

    // 下载开启
    @Override
    public void onStart(DownloadRequest request) {
        DownloadListener listener = getListener(request);
        if( listener != null ){
            listener.onStart(request);
        }
    }

    // 下载完成
    @Override
    public void onFinish(DownloadRequest request) {
        // 删除数据库相关数据
        DownloadData.deleteByUrl(database, request.url);
        // Once the record is deleted, a later start for this url begins again at offset 0 with the
        // given path.
        this.tasks.remove(request);

        DownloadListener listener = getListener(request);
        if( listener != null ){
            listener.onFinish(request);
        }
    }

    // 下载暂停
    @Override
    public void onPause(DownloadRequest request, long position) {
        // Stores the request's own file path and startPos under its url; the position argument is
        // only passed on to the caller.
        DownloadData.updateData(database, new DownloadData(request.url, request.filePath, request.startPos));

        DownloadListener listener = getListener(request);
        if( listener != null ){
            listener.onPause(request, position);
        }
    }

    // 下载取消
    @Override
    public void onStop(DownloadRequest request) {
        // 删除数据库里的内容
        DownloadData.deleteByUrl(database, request.url);
        // Same cleanup as onFinish: the stored offset is discarded and the url can be started
        // again.
        this.tasks.remove(request);

        DownloadListener listener = getListener(request);
        if( listener != null ){
            listener.onStop(request);
        }
    }

    // 下载失败
    @Override
    public void onException(DownloadRequest request, int code) {
        // A failure keeps the stored record, so the next start() for this url resumes from it.
        this.tasks.remove(request);
        DownloadListener listener = getListener(request);
        if( listener != null ){
            listener.onException(request, code);
        }
    }

    // 下载进度
    @Override
    public void onProgress(DownloadRequest request, float progress) {
        // Progress changes nothing stored and is only forwarded.
        DownloadListener listener = getListener(request);
        if( listener != null ){
            listener.onProgress(request, progress);
        }
    }
}
