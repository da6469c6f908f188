// Stand-in for FFmpeg Android (WritingMinds; its bundled binaries are for Android devices, so the host's ffmpeg runs instead): FFmpegExecuteResponseHandler.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler extends ResponseHandler {
    /** The command exited with 0; message is everything it printed. */
    void onSuccess(String message);

    /** One line the command printed. */
    void onProgress(String message);

    /** The command failed or could not start; message is its output or the error. */
    void onFailure(String message);
}
