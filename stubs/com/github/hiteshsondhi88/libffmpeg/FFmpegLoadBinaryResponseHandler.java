// Stand-in for FFmpeg Android (WritingMinds; its bundled binaries are for Android devices, so the host's ffmpeg runs instead): FFmpegLoadBinaryResponseHandler.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler extends ResponseHandler {
    void onFailure();

    void onSuccess();
}
