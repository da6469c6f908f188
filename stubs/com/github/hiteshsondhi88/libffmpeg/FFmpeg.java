// Stand-in for FFmpeg Android (WritingMinds; its bundled binaries are for Android devices, so the host's ffmpeg runs instead): FFmpeg.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs ffmpeg commands with the host's ffmpeg: the system property "ffmpeg.path" when set,
 * otherwise "ffmpeg" from the PATH. A command runs on a background thread; each line it prints
 * goes to onProgress, then onSuccess (exit code 0) or onFailure, then onFinish. Every callback
 * is posted on the main looper. One command runs at a time.
 */
public class FFmpeg {
    /** System property naming the ffmpeg executable. */
    public static final String BINARY_PROPERTY = "ffmpeg.path";

    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread running;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    private static String binary() {
        String path = System.getProperty(BINARY_PROPERTY);
        return path == null || path.isEmpty() ? "ffmpeg" : path;
    }

    /** Checks that ffmpeg can run here: success when "ffmpeg -version" exits with 0. */
    public void loadBinary(final FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // In this stub loadBinary copies no binary and never throws FFmpegNotSupportedException,
        // unlike the library, which throws it when the device's CPU is not supported.
        post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Success depends only on the exit code of the host's "ffmpeg -version"; the
                // StringBuilder that collects its output is discarded.
                final boolean ok = runCommand(Arrays.asList(binary(), "-version"), null, new StringBuilder()) == 0;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            handler.onSuccess();
                        } else {
                            handler.onFailure();
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "ffmpeg-load");
        thread.setDaemon(true);
        thread.start();
    }

    /** Runs ffmpeg with these arguments (without the program name). */
    public void execute(String[] cmd, final FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (cmd.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        final List<String> command = new ArrayList<String>();
        // The program name comes first because ProcessBuilder takes the executable as element 0,
        // and the caller's arguments follow it unchanged.
        command.add(binary());
        command.addAll(Arrays.asList(cmd));
        synchronized (this) {
            if (running != null && running.isAlive()) {
                throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onStart();
                }
            });
            running = new Thread(new Runnable() {
                @Override
                public void run() {
                    final StringBuilder output = new StringBuilder();
                    final int exitCode = runCommand(command, handler, output);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (exitCode == 0) {
                                handler.onSuccess(output.toString());
                            } else {
                                handler.onFailure(output.toString());
                            }
                            handler.onFinish();
                        }
                    });
                }
            }, "ffmpeg-execute");
            running.setDaemon(true);
            running.start();
        }
    }

    /**
     * Runs the command, collects what it prints (stderr merged into stdout, as ffmpeg reports on
     * stderr) and passes each line to the handler's onProgress. Returns the exit code, or -1 when
     * the program could not be started (the error then ends the output).
     */
    private int runCommand(List<String> command, final FFmpegExecuteResponseHandler handler, StringBuilder output) {
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            output.append(e.toString());
            return -1;
        }
        try {
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                if (handler != null) {
                    final String progress = line;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onProgress(progress);
                        }
                    });
                }
            }
            reader.close();
            return process.waitFor();
        } catch (IOException e) {
            process.destroy();
            output.append(e.toString());
            return -1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            output.append(e.toString());
            return -1;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
