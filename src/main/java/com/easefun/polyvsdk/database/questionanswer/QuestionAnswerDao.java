/*
 * Keeps per-question answer statuses for a video in a local SQLite table, where each examId has
 * exactly one row. Reads return every row for one vid. Saves upsert a row stamped with the current
 * time. Pruning deletes rows whose stamp falls before a cutoff computed back from now.
 */
package com.easefun.polyvsdk.database.questionanswer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easefun.polyvsdk.database.DateFormats;
import com.easefun.polyvsdk.vo.PolyvQuestionAnswerVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 视频答题的DAO,主要用于保存当前该vid的视频中，各个考试点的答题状况
 */
public class QuestionAnswerDao {
    public static final String DB_NAME = "polyv_sdk_question_answer.db";
    /**
     * Created in the constructor at schema version 1; the helper opens the database file only on
     * the first getReadableDatabase or getWritableDatabase call.
     */
    public QuestionAnswerDbHelper dbHelper = null;

    public QuestionAnswerDao(Context context) {
        this.dbHelper = new QuestionAnswerDbHelper(context, DB_NAME, null, 1);
    }

    public List<PolyvQuestionAnswerVO> getAnswersByVid(String vid) {
        Cursor cursor = dbHelper.getReadableDatabase().query("question_answer_table", new String[]{"vid", "examId", "answerStatus"}, "vid = ?", new String[]{vid}, null, null, null);
        // A vid with no stored answers yields an empty list, never null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<PolyvQuestionAnswerVO>(0);
        }
        // The cursor starts before the first row, so it is moved there first; the do-while is
        // valid because the count is above zero here.
        cursor.moveToFirst();
        List<PolyvQuestionAnswerVO> answers = new ArrayList<PolyvQuestionAnswerVO>(cursor.getCount());
        do {
            String vid2 = cursor.getString(cursor.getColumnIndex("vid"));
            String examId2 = cursor.getString(cursor.getColumnIndex("examId"));
            int answerStatus2 = cursor.getInt(cursor.getColumnIndex("answerStatus"));
            PolyvQuestionAnswerVO answerVO = new PolyvQuestionAnswerVO(vid2, examId2, answerStatus2);
            answers.add(answerVO);
        } while (cursor.moveToNext());

        cursor.close();
        return answers;
    }

    /**
     * 保存播放过的答题考点的答题情况，有相同的examId会被替换
     */
    public long saveAnswer(PolyvQuestionAnswerVO answerVO) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vid", answerVO.getVid());
        values.put("examId", answerVO.getExamId());
        values.put("answerStatus", answerVO.getAnswerStatus());
        values.put("save_date", DateFormats.DATE_TIME.format(new Date()));
        // replace removes any row with the same examId primary key and inserts this one, so saving
        // an examId again overwrites it even under another vid; returns the new row ID, or -1 on
        // error.
        return db.replace("question_answer_table", null, values);
    }

    /**
     * 删除在当前时间之前一定时间的数据
     */
    public int deleteOlderThan(int month, int day, int hour) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Calendar calendar = Calendar.getInstance();
        // The default Calendar is lenient, so fields set below range roll back across boundaries:
        // at 14:00 with month 0, day 0, hour 16 the cutoff becomes 22:00 the previous day.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE) - day);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - hour);
        // The cutoff is formatted with the same DateFormats.DATE_TIME used for save_date, passed
        // through SQLite datetime(), and rows stamped earlier are removed; returns the deleted row
        // count.
        return db.delete("question_answer_table", "save_date < datetime(?)", new String[]{DateFormats.DATE_TIME.format(calendar.getTime())});
    }
}
