/*
 * Schema holder for the SQLite store that the DAOs read through. SQLiteOpenHelper calls onCreate
 * only when the database file does not exist yet, so the CREATE statements run once per install.
 * Every later open reuses the tables as they are.
 */
package com.github.alravan.CnbetaReader.dao.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.alravan.CnbetaReader.dao.tables.CommentTable;
import com.github.alravan.CnbetaReader.dao.tables.NewsAttrTable;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import com.github.alravan.CnbetaReader.dao.tables.VoteTable;

/**
 * Opens the app's database and creates its four tables: news, news attributes, comments and votes.
 * Times are stored as epoch milliseconds.
 */
public class CnbetaDatabaseHelper extends SQLiteOpenHelper {

    public CnbetaDatabaseHelper(Context context) {
        // Sets file name, schema version 1 and the default cursor factory. Because onCreate never
        // runs again for an existing file, an edited CREATE statement reaches existing installs
        // only through a version change handled in onUpgrade.
        super(context, "cnbeta.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sid is INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and inserting a second row
        // with the same sid fails.
        db.execSQL("CREATE TABLE " + NewsTable.TABLE_NAME + " (" + NewsTable.KEY_SID + " INTEGER PRIMARY KEY, "
                + NewsTable.KEY_TOPIC + " INTEGER, " + NewsTable.KEY_TYPE + " TEXT, " + NewsTable.KEY_TITLE + " TEXT, "
                + NewsTable.KEY_AID + " TEXT, " + NewsTable.KEY_HOMETEXT + " TEXT, " + NewsTable.KEY_COMMENTS + " INTEGER, "
                + NewsTable.KEY_COUNTER + " INTEGER, " + NewsTable.KEY_GOOD + " INTEGER, " + NewsTable.KEY_BAD + " INTEGER, "
                + NewsTable.KEY_INPUTTIME + " INTEGER, " + NewsTable.KEY_SN + " TEXT)");
        // One attribute row per news, keyed by the same sid, holding the SN and token scraped from
        // the article page.
        db.execSQL("CREATE TABLE " + NewsAttrTable.TABLE_NAME + " (" + NewsAttrTable.KEY_SID + " INTEGER PRIMARY KEY, "
                + NewsAttrTable.KEY_SN + " TEXT, " + NewsAttrTable.KEY_NEWS_CLASS + " TEXT, " + NewsAttrTable.KEY_TOKEN + " TEXT)");
        // Comments are keyed by their own id (tid) alone. sid links a comment to its news, and the
        // parent ids are kept as one comma-joined string.
        db.execSQL("CREATE TABLE " + CommentTable.TABLE_NAME + " (" + CommentTable.KEY_TID + " INTEGER PRIMARY KEY, "
                + CommentTable.KEY_SID + " INTEGER, " + CommentTable.KEY_PID + " INTEGER, " + CommentTable.KEY_COMMENT + " TEXT, "
                + CommentTable.KEY_DATE + " INTEGER, " + CommentTable.KEY_HOST_NAME + " TEXT, " + CommentTable.KEY_NAME + " TEXT, "
                + CommentTable.KEY_REASON + " INTEGER, " + CommentTable.KEY_SCORE + " INTEGER, "
                + CommentTable.KEY_PARENT_ID_LIST + " TEXT, " + CommentTable.KEY_IS_HOT + " INTEGER)");
        // The votes table has no primary key, so the table itself does not stop duplicate tid and
        // user rows.
        db.execSQL("CREATE TABLE " + VoteTable.TABLE_NAME + " (" + VoteTable.KEY_TID + " INTEGER, "
                + VoteTable.KEY_USER + " TEXT, " + VoteTable.KEY_VOTE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
