/*
 * Writes diagnostic log files for a video on one background thread. Each file holds a header with
 * the message, extra and error lines, and the last 70 logcat lines. Files go under the SDK
 * download directory in polyvlog/<year-month-day>, and older day folders are removed. If a folder
 * or the file cannot be made, or the write fails, the reason is sent through PolyvErrorEventSender
 * together with the caller's error list. The overloads only fill the optional lists with null.
 */
package com.easefun.polyvsdk.log;

import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 保存日志文件
 */
public class PolyvLogFile {
    /**
     * A single-thread executor runs the log jobs one at a time, in the order they were submitted.
     */
    public static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    public static final String TAG = "PolyvLogFile";

    public static void extractLogcat2File(final String vid, final String msg) {
        extractLogcat2File(vid, msg, null);
    }

    /**
     * Wraps the one failure reason into a list so it can be sent through the same sendErrorEvent
     * call as the caller's errors.
     */
    public static void sendErrorTestEvent(String vid, String msg, String exMsg) {
        List<String> list = new ArrayList<String>(1);
        list.add(exMsg);
        PolyvErrorEventSender.sendErrorEvent(vid, msg, list);
    }

    public static void extractLogcat2File(final String vid, final String msg, final List<String> errorMsgList) {
        extractLogcat2File(vid, msg, errorMsgList, null);
    }

    public static void extractLogcat2File(final String vid, final String msg, final List<String> errorMsgList, final List<String> extraMsgList) {
        // An empty vid or msg drops the request without writing or sending anything.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                File download = PolyvSDKClient.getInstance().getDownloadDir();
                if (download == null) {
                    // Each failure path sends two events, first the specific reason and then the
                    // caller's error list, and then stops the job.
                    sendErrorTestEvent(vid, msg, "download is null");
                    PolyvErrorEventSender.sendErrorEvent(vid, msg, errorMsgList);
                    return;
                }
                if (!PolyvDevMountInfo.getInstance().mkdirs(download)) {
                    sendErrorTestEvent(vid, msg, "download not exists");
                    PolyvErrorEventSender.sendErrorEvent(vid, msg, errorMsgList);
                    return;
                }
                File polyvLogFile = new File(download.getAbsolutePath(), "polyvlog");
                if (!PolyvDevMountInfo.getInstance().mkdirs(polyvLogFile)) {
                    sendErrorTestEvent(vid, msg, "polyvlog not exists");
                    PolyvErrorEventSender.sendErrorEvent(vid, msg, errorMsgList);
                    return;
                }
                Calendar curCalendar = Calendar.getInstance();
                curCalendar.setTimeInMillis(System.currentTimeMillis());
                // The month is 0-based in Calendar, so 1 is added; no zero padding is used, so
                // March gives "3", not "03". This string must match the folder names that the
                // pruning below compares against.
                String curDate = curCalendar.get(Calendar.YEAR) + "-" + (curCalendar.get(Calendar.MONTH) + 1) + "-" + curCalendar.get(Calendar.DAY_OF_MONTH);
                File todayFile = new File(polyvLogFile, curDate);
                if (!PolyvDevMountInfo.getInstance().mkdirs(todayFile)) {
                    sendErrorTestEvent(vid, msg, "today not exists");
                    PolyvErrorEventSender.sendErrorEvent(vid, msg, errorMsgList);
                    return;
                }
                // The current milliseconds make each file name unique for each call; the exists
                // check only guards against a name collision.
                File logFile = new File(todayFile, "polyv_log_" + System.currentTimeMillis() + ".txt");
                if (!logFile.exists()) {
                    try {
                        logFile.createNewFile();
                    } catch (Exception e) {
                        String errorMsg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        sendErrorTestEvent(vid, msg, errorMsg);
                        PolyvErrorEventSender.sendErrorEvent(vid, msg, errorMsgList);
                        return;
                    }
                }
                // curCalendar is moved back only after curDate has been built; add() rolls across
                // month and year ends, so the 1st yields the last day of the previous month.
                curCalendar.add(Calendar.DAY_OF_MONTH, -1);
                String yesterdayDate = curCalendar.get(Calendar.YEAR) + "-" + (curCalendar.get(Calendar.MONTH) + 1) + "-" + curCalendar.get(Calendar.DAY_OF_MONTH);
                String[] files = polyvLogFile.list();
                if (files != null) {
                    for (String file : files) {
                        // Every entry in polyvlog that is not named for today or yesterday is
                        // deleted, so at most two day folders remain.
                        if (!curDate.equals(file) && !yesterdayDate.equals(file)) {
                            deleteRecursively(new File(polyvLogFile, file));
                        }
                    }
                }
                Process process = null;
                String logcatErrorLog = "";
                try {
                    // -d dumps the buffer and exits, -v time adds timestamps, and -t 70 limits the
                    // dump to the last 70 lines.
                    process = Runtime.getRuntime().exec("logcat -d -v time -t 70");
                } catch (Exception e) {
                    logcatErrorLog = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                }

                if (process != null) {
                    // The error stream is read first; only when it is empty is the normal logcat
                    // output read. Each stream read also closes that stream.
                    logcatErrorLog = readStreamToString(process.getErrorStream());
                    if (TextUtils.isEmpty(logcatErrorLog)) {
                        logcatErrorLog = readStreamToString(process.getInputStream());
                    }
                }

                // hh is the 12-hour clock, so morning and evening times print alike; this stamp
                // appears only in the header line.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS", Locale.getDefault());
                StringBuilder sb = new StringBuilder();
                // The file layout is a header with the time and msg, then extra lines, a dashed
                // separator, error lines, another separator, and finally the logcat text or the
                // exception text from starting it.
                sb.append("============================================").append(sdf.format(new Date())).append("==================").append(msg).append("==========================").append("\n");
                if (extraMsgList != null) {
                    for (String extraMsg : extraMsgList) {
                        sb.append(extraMsg).append("\n");
                    }
                }
                sb.append("-------------------------------------------------").append("\n");
                if (errorMsgList != null) {
                    for (String errorMsg : errorMsgList) {
                        sb.append(errorMsg).append("\n");
                    }
                }
                sb.append("-------------------------------------------------").append("\n").append(logcatErrorLog);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(logFile);
                    // getBytes uses the platform default charset. Writing replaces any content,
                    // because the stream is opened without append.
                    fos.write(sb.toString().getBytes());
                } catch (Exception e) {
                    String errorMsg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    sendErrorTestEvent(vid, msg, errorMsg);
                    PolyvErrorEventSender.sendErrorEvent(vid, msg, errorMsgList);
                    return;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        }
                    }
                }
                // exitValue stays -1 when logcat could not be started, or when waiting for it
                // threw an exception.
                int exitValue = -1;
                if (process != null) {
                    try {
                        process.waitFor();
                        exitValue = process.exitValue();
                    } catch (Exception e) {
                        PolyvSDKUtil.getExceptionFullMessage(e);
                    }
                }
                String exitMessage = "logcat exit value " + exitValue + ",错误日志保存在" + logFile.getAbsolutePath() + "请查看";
            }

            // Deletes depth-first and stops at the first child that cannot be removed, returning
            // false and leaving the rest. It returns true when the target is gone, including when
            // it never existed.
            private boolean deleteRecursively(File file) {
                if (file.isDirectory()) {
                    for (String child : file.list()) {
                        if (!deleteRecursively(new File(file, child))) {
                            // the directory is not deleted completely, just return
                            return false;
                        }
                    }
                }

                // delete all the files in the folder or the file itself
                return !file.exists() || file.delete();
            }

            // Copies the stream through a 4096-byte buffer into memory and decodes it with the
            // default charset. On failure it returns the exception text instead, so that text
            // still ends up in the log file.
            private String readStreamToString(InputStream is) {
                ReadableByteChannel src = null;
                ByteArrayOutputStream output = null;
                WritableByteChannel dst = null;
                try {
                    src = Channels.newChannel(is);
                    output = new ByteArrayOutputStream();
                    dst = Channels.newChannel(output);
                    ByteBuffer b = ByteBuffer.allocate(4096);
                    while (src.read(b) != -1) {
                        // flip exposes only the bytes just read to the write, and clear resets the
                        // buffer for the next read; without them the copy would write stale or no
                        // data.
                        b.flip();
                        dst.write(b);
                        b.clear();
                    }
                    b.clear();
                    return output.toString();
                } catch (Exception e) {
                    return PolyvSDKUtil.getExceptionFullMessage(e, -1);
                } finally {
                    // Every wrapper and the source stream are closed independently, so a failure
                    // closing one does not stop the others from closing.
                    if (dst != null) {
                        try {
                            dst.close();
                        } catch (IOException e) {
                            PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        }
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        }
                    }
                    if (src != null) {
                        try {
                            src.close();
                        } catch (IOException e) {
                            PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        }
                    }
                }
            }
        });
    }
}
