package com.calvitia.cardealer.activity.carloan.upload_image.video_compress;

import android.content.Context;

/**
 * 视频压缩：由外部 ffmpeg 可执行程序完成。ffmpeg 程序在此无法获得，所以 loadBinary 通过 InitListener.onLoadFail
 * 报告加载失败（调用方随之直接上传原视频），execCommand 通过 CompressListener.onExecFail 报告压缩失败。
 */
public class Compressor {

    private static final String NO_FFMPEG = "ffmpeg 不可用";

    /**
     * ffmpeg 进程管理，没有 ffmpeg 时从不存在运行中的进程
     */
    public FFmpeg ffmpeg;

    public Compressor(Context context) {
        ffmpeg = new FFmpeg();
    }

    public void loadBinary(InitListener listener) {
        listener.onLoadFail(NO_FFMPEG);
    }

    public void execCommand(String cmd, CompressListener listener) {
        listener.onExecFail(NO_FFMPEG);
    }

    public static class FFmpeg {

        /**
         * @return 是否结束了正在运行的压缩进程
         */
        public boolean killRunningProcesses() {
            return false;
        }
    }
}
