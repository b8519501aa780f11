/*
 * Serializable record of one download task, with public fields that track its progress.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;

public class DownloadItemBean implements Serializable {
    /**
     * Fixed, so that stored objects stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    public String token;// 下载任务唯一标识
    public String title;// 任务标题
    public String version;// 版本信息
    public String url;// 下载地址
    public String save_path;// 下载保存在本地的文件名
    public long total_size;// 文件总大小
    public long current_download;//当前下载的大小
    public int state;

}
