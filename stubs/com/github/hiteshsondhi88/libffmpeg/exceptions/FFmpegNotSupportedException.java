// Stand-in for FFmpeg Android (WritingMinds; its bundled binaries are for Android devices, so the host's ffmpeg runs instead): FFmpegNotSupportedException.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
