/*
 * Names of the news attribute table and its columns: news id, sn value, news class, and the token
 * used when reading comments.
 */
package com.github.alravan.CnbetaReader.dao.tables;

public class NewsAttrTable {
    public static final String TABLE_NAME = "table_news_attr";
    public static final String KEY_SID = "sid";
    public static final String KEY_SN = "sn";
    public static final String KEY_NEWS_CLASS = "news_class";
    public static final String KEY_TOKEN = "token";
}
