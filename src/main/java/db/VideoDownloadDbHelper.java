/*
 * Creates the SQLite table that stores one row per video download, keyed by a vid of up to 40
 * characters. Any schema version change discards the table and rebuilds it empty.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper used to create the video download database.
 */
public class VideoDownloadDbHelper extends SQLiteOpenHelper {
    /**
     * Each row must have a vid and a flag, because both are not null; percent starts at 0 when an
     * insert leaves it out.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists video_download_table ("
            + "vid" + String.format(" varchar(%d)", 40) + " primary key not null,"
            + "title" + " text,"
            + "duration" + " varchar(20),"
            + "filesize" + " integer,"
            + "q_num" + " integer,"
            + "bitrate" + " integer,"
            + "download_dir" + " text,"
            + "deadline" + " varchar(30),"
            + "percent" + " integer default 0,"
            + "flag" + " integer not null" + ")";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS video_download_table";

    public VideoDownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping before recreating loses every stored download row on any version change; no
        // data is carried over.
        sqLiteDatabase.execSQL(DROP_TABLE_SQL);
        onCreate(sqLiteDatabase);
    }
}
