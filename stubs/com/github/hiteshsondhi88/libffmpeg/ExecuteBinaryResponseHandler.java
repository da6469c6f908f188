// Stand-in for FFmpeg Android (WritingMinds; its bundled binaries are for Android devices, so the host's ffmpeg runs instead): ExecuteBinaryResponseHandler.
package com.github.hiteshsondhi88.libffmpeg;

/** An execute handler whose callbacks do nothing; override the ones you need. */
public class ExecuteBinaryResponseHandler implements FFmpegExecuteResponseHandler {
    public ExecuteBinaryResponseHandler() {
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onProgress(String message) {
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
