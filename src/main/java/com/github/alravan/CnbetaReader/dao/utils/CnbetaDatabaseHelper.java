package com.github.alravan.CnbetaReader.dao.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Skeleton: to be written. */
public class CnbetaDatabaseHelper extends SQLiteOpenHelper {

    public CnbetaDatabaseHelper(Context context) {
        super(context, "cnbeta.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
