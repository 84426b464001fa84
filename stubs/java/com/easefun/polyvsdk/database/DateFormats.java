// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.database): the date format of its SQLite tables.
package com.easefun.polyvsdk.database;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    public static final DateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
