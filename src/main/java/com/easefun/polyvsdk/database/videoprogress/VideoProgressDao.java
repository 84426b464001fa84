/*
 * Persists one playback position per video in a local SQLite table keyed by vid. Callers can read
 * a single position, list all positions, upsert a position stamped with the current time, delete
 * by vid, or prune rows older than an offset from now. Every call opens its database through
 * VideoProgressDbHelper, which is created at schema version 1.
 */
package com.easefun.polyvsdk.database.videoprogress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easefun.polyvsdk.database.DateFormats;
import com.easefun.polyvsdk.vo.PolyvVideoProgressVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 本地视频播放记录的DAO
 */
public class VideoProgressDao {
    public static final String DB_NAME = "polyv_sdk_video_progress.db";
    public VideoProgressDbHelper dbHelper = null;

    public VideoProgressDao(Context context) {
        this.dbHelper = new VideoProgressDbHelper(context, DB_NAME, null, 1);
    }

    /**
     * 根据vid获取视频的播放进度
     */
    public PolyvVideoProgressVO getVideoProgress(String vid) {
        // vid is the primary key, so at most one row matches and only the first row is read.
        Cursor cursor = dbHelper.getReadableDatabase().query("video_progress_table", new String[]{"vid", "progress",}, "vid = ?", new String[]{vid}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            // A missing record is reported as null, so callers must check before using the result.
            return null;
        }
        int progress;
        cursor.moveToFirst();
        progress = cursor.getInt(cursor.getColumnIndex("progress"));
        cursor.close();
        return new PolyvVideoProgressVO(vid, progress);
    }

    /**
     * 根据vid删除对应的视频记录
     */
    public int deleteVideoProgress(String vid) {
        // Returns the number of rows removed, which is 0 when the vid was never saved.
        return dbHelper.getWritableDatabase().delete("video_progress_table", "vid = ?", new String[]{vid});
    }

    /**
     * 获取DB中的所有保存的视频播放记录
     */
    public ArrayList<PolyvVideoProgressVO> getAllVideoProgress() {
        Cursor cursor = dbHelper.getReadableDatabase().query("video_progress_table", new String[]{"vid", "progress"}, null, null, null, null, null);
        // An empty table gives an empty list rather than null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<PolyvVideoProgressVO>(0);
        }

        // The cursor must be moved onto the first row before the do-while reads it; the count
        // check above guarantees one exists.
        cursor.moveToFirst();
        ArrayList<PolyvVideoProgressVO> recordList = new ArrayList<PolyvVideoProgressVO>(cursor.getCount());
        do {
            String vid = cursor.getString(cursor.getColumnIndex("vid"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            PolyvVideoProgressVO video = new PolyvVideoProgressVO(vid, progress);
            recordList.add(video);
        } while (cursor.moveToNext());

        cursor.close();
        return recordList;
    }

    /**
     * 保存视频的播放记录，有相同的vid会被替换
     */
    public long saveVideoProgress(PolyvVideoProgressVO videoProgress) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vid", videoProgress.getVid());
        values.put("progress", videoProgress.getProgress());
        values.put("save_date", DateFormats.DATE_TIME.format(new Date()));
        // replace deletes any existing row with this vid and inserts the new one, refreshing
        // save_date; it returns the row ID, or -1 on error.
        return db.replace("video_progress_table", null, values);
    }

    /**
     * 删除在当前时间之前一定时间的数据
     */
    public int deleteOlderThan(int month, int day, int hour) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Calendar calendar = Calendar.getInstance();
        // The lenient Calendar rolls negative fields back across boundaries: with month 1, day 0,
        // hour 0 in January, the cutoff lands in December of the previous year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE) - day);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - hour);
        // Rows whose save_date sorts before the SQLite datetime() of the cutoff are deleted, and
        // their count is returned.
        return db.delete("video_progress_table", "save_date < datetime(?)", new String[]{DateFormats.DATE_TIME.format(calendar.getTime())});
    }
}
