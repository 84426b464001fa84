/*
 * Defines and creates question_answer_table, where examId is the primary key and vid, answerStatus
 * and save_date must be non-null. Any schema version change rebuilds the table empty.
 */
package com.easefun.polyvsdk.database.questionanswer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper used to create database.
 */
public class QuestionAnswerDbHelper extends SQLiteOpenHelper {
    /**
     * examId is limited to 20 characters and vid to 40; examId, not vid, is the primary key, so
     * each exam point keeps one row.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists question_answer_table ("
            + "examId" + String.format(" varchar(%d)", 20) + " primary key not null,"
            + "vid" + String.format(" varchar(%d)", 40) + " not null,"
            + "answerStatus" + " integer not null,"
            + "save_date" + " timestamp not null" + ")";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS question_answer_table";

    public QuestionAnswerDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Called by SQLiteOpenHelper only when the database file is first created; "if not exists"
        // stops a repeat call from failing.
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping before recreating discards every saved answer whenever the version passed to
        // the helper changes.
        sqLiteDatabase.execSQL(DROP_TABLE_SQL);
        onCreate(sqLiteDatabase);
    }
}
