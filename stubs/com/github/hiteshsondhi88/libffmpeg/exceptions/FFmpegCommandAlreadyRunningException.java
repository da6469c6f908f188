// Stand-in for FFmpeg Android (WritingMinds; its bundled binaries are for Android devices, so the host's ffmpeg runs instead): FFmpegCommandAlreadyRunningException.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
