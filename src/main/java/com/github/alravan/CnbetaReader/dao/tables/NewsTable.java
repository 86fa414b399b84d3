/*
 * Names of the news table and its columns. NewsDao.fromCursor reads every one of these by name
 * with getColumnIndexOrThrow.
 */
package com.github.alravan.CnbetaReader.dao.tables;

/**
 * News 表字段
 */
public class NewsTable {
    public static final String TABLE_NAME = "table_news";
    public static final String KEY_SID = "sid";
    public static final String KEY_TOPIC = "topic";
    /**
     * The Java name KEY_TYPE maps to the column "newstype", whose value fromCursor stores in the
     * news's Label.
     */
    public static final String KEY_TYPE = "newstype";
    public static final String KEY_TITLE = "title";
    public static final String KEY_AID = "aid";
    public static final String KEY_HOMETEXT = "hometext";
    public static final String KEY_COMMENTS = "comments";
    public static final String KEY_COUNTER = "counter";
    public static final String KEY_GOOD = "good";
    public static final String KEY_BAD = "bad";
    public static final String KEY_INPUTTIME = "inputtime";
    public static final String KEY_SN = "sn";
}
