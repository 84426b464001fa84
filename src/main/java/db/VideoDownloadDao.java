/*
 * Stores video download records in one SQLite table through a VideoDownloadDbHelper created per
 * DAO. Each row holds the video's metadata, a progress percent and a flag: FLAG_TASK for queued or
 * running downloads and FLAG_DOWNLOADED for finished ones, so one table serves both lists. Every
 * write goes through save, which uses SQLite replace, and every read builds VideoDownloadInfo
 * objects through readInfo. Each query opens and closes its own cursor.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrira.mmce.bean.VideoDownloadInfo;

import java.util.LinkedList;

/**
 * 视频下载记录的DAO
 * 一个 vid 一条记录，flag 表示状态：1 下载任务(下载中/等待)，3 已下载完成
 */
public class VideoDownloadDao {
    public static final String DB_NAME = "video_download.db";
    public static final String TABLE = "video_download_table";
    public static final int FLAG_TASK = 1;
    public static final int FLAG_DOWNLOADED = 3;
    /**
     * Columns read back by getTask and getByFlag; readInfo looks each column up by name, so their
     * order here does not matter.
     */
    private static final String[] COLUMNS = {"vid", "title", "duration", "filesize", "q_num", "bitrate",
            "download_dir", "deadline", "percent", "flag"};

    public VideoDownloadDbHelper dbHelper = null;

    public VideoDownloadDao(Context context) {
        // Schema version 1 is passed to the helper.
        this.dbHelper = new VideoDownloadDbHelper(context, DB_NAME, null, 1);
    }

    /**
     * 添加下载任务，有相同的vid会被替换
     */
    public void addTask(VideoDownloadInfo info) {
        save(info, FLAG_TASK);
    }

    /**
     * 是否在下载任务中
     */
    public boolean containsTask(String vid) {
        return exists(vid, FLAG_TASK);
    }

    /**
     * 根据vid获取下载任务，没有时返回null
     */
    public VideoDownloadInfo getTask(String vid) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, COLUMNS, "vid = ? and flag = ?",
                new String[]{vid, String.valueOf(FLAG_TASK)}, null, null, null);
        VideoDownloadInfo info = null;
        // Only the first matching row is read if several exist; with none, null is returned.
        if (cursor.moveToFirst()) {
            info = readInfo(cursor);
        }
        cursor.close();
        return info;
    }

    /**
     * 删除下载任务
     */
    public void removeTask(String vid) {
        // Deletes only the task row; a downloaded row for the same vid remains.
        dbHelper.getWritableDatabase().delete(TABLE, "vid = ? and flag = ?", new String[]{vid, String.valueOf(FLAG_TASK)});
    }

    /**
     * 更新下载进度
     */
    public void updatePercent(String vid, int bitrate, int percent) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        // Matches on vid and bitrate, not flag, so every row with that pair is updated, whether
        // task or downloaded.
        dbHelper.getWritableDatabase().update(TABLE, values, "vid = ? and bitrate = ?",
                new String[]{vid, String.valueOf(bitrate)});
    }

    /**
     * 下载结束后用实际的文件大小更新记录
     */
    public void updateTotalSize(VideoDownloadInfo info, long totalSize) {
        // Also writes the size into the passed object, so the caller's copy matches the row.
        info.filesize = totalSize;
        ContentValues values = new ContentValues();
        values.put("filesize", totalSize);
        dbHelper.getWritableDatabase().update(TABLE, values, "vid = ? and bitrate = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    /**
     * 是否已下载完成
     */
    public boolean isDownloaded(String vid) {
        return exists(vid, FLAG_DOWNLOADED);
    }

    /**
     * 添加到已下载，有相同的vid会被替换
     */
    public void addDownloaded(VideoDownloadInfo info) {
        save(info, FLAG_DOWNLOADED);
    }

    /**
     * 删除已下载的记录
     */
    public void deleteFinished(VideoDownloadInfo info) {
        dbHelper.getWritableDatabase().delete(TABLE, "vid = ? and flag = ?",
                new String[]{info.getVid(), String.valueOf(FLAG_DOWNLOADED)});
    }

    /**
     * 已下载完成的视频
     */
    public LinkedList<VideoDownloadInfo> getDownloaded() {
        return getByFlag(FLAG_DOWNLOADED);
    }

    /**
     * 下载中/等待下载的视频
     */
    public LinkedList<VideoDownloadInfo> getWaitDownload() {
        return getByFlag(FLAG_TASK);
    }

    private boolean exists(String vid, int flag) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{"vid"}, "vid = ? and flag = ?",
                new String[]{vid, String.valueOf(flag)}, null, null, null);
        // Only the row count matters, so a single column is queried.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    private void save(VideoDownloadInfo info, int flag) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("q_num", info.getQ_num());
        values.put("bitrate", info.getBitrate());
        values.put("download_dir", info.downloadDir);
        values.put("deadline", info.getDeadline());
        values.put("percent", info.getPercent());
        values.put("flag", flag);
        // replace removes any row that conflicts on the table's unique constraints before
        // inserting; whether an existing vid row is overwritten therefore depends on the table's
        // schema.
        db.replace(TABLE, null, values);
    }

    private LinkedList<VideoDownloadInfo> getByFlag(int flag) {
        LinkedList<VideoDownloadInfo> list = new LinkedList<VideoDownloadInfo>();
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, COLUMNS, "flag = ?",
                new String[]{String.valueOf(flag)}, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(readInfo(cursor));
        }
        cursor.close();
        return list;
    }

    private VideoDownloadInfo readInfo(Cursor cursor) {
        // The constructor takes vid, duration, filesize, q_num, bitrate, download_dir, title and
        // deadline in that order, which differs from the column order; percent and flag are set
        // afterwards.
        VideoDownloadInfo info = new VideoDownloadInfo(
                cursor.getString(cursor.getColumnIndex("vid")),
                cursor.getString(cursor.getColumnIndex("duration")),
                cursor.getLong(cursor.getColumnIndex("filesize")),
                cursor.getInt(cursor.getColumnIndex("q_num")),
                cursor.getInt(cursor.getColumnIndex("bitrate")),
                cursor.getString(cursor.getColumnIndex("download_dir")),
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("deadline")));
        info.setPercent(cursor.getInt(cursor.getColumnIndex("percent")));
        info.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
        return info;
    }
}
