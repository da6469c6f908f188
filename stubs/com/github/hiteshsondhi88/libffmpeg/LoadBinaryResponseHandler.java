// Stand-in for FFmpeg Android (WritingMinds; its bundled binaries are for Android devices, so the host's ffmpeg runs instead): LoadBinaryResponseHandler.
package com.github.hiteshsondhi88.libffmpeg;

/** A load handler whose callbacks do nothing; override the ones you need. */
public class LoadBinaryResponseHandler implements FFmpegLoadBinaryResponseHandler {
    public LoadBinaryResponseHandler() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
