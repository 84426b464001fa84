/*
 * Defines and creates video_progress_table, where vid is the primary key and progress and
 * save_date must be non-null. Any version change drops the table and rebuilds it empty.
 */
package com.easefun.polyvsdk.database.videoprogress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper used to create database.
 */
public class VideoProgressDbHelper extends SQLiteOpenHelper {
    /**
     * vid is capped at 40 characters and is the primary key, so each video has one progress row.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists video_progress_table ("
            + "vid" + String.format(" varchar(%d)", 40) + " primary key not null,"
            + "progress" + " integer not null,"
            + "save_date" + " timestamp not null" + ")";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS video_progress_table";

    public VideoProgressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when SQLiteOpenHelper first creates the database file.
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping and recreating loses all stored progress whenever the schema version changes.
        sqLiteDatabase.execSQL(DROP_TABLE_SQL);
        onCreate(sqLiteDatabase);
    }
}
