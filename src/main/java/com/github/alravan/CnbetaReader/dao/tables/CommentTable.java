/*
 * Names of the comment table and its columns. CommentDao.queryComments looks up each cursor column
 * by these strings, so changing one changes which SQL column is read. The comment id column is
 * named "id", not "tid".
 */
package com.github.alravan.CnbetaReader.dao.tables;

public class CommentTable {
    public static final String TABLE_NAME = "table_comment";
    public static final String KEY_TID = "id";
    public static final String KEY_SID = "sid";
    public static final String KEY_PID = "pid";
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_DATE = "date";
    public static final String KEY_HOST_NAME = "host_name";
    public static final String KEY_NAME = "name";
    public static final String KEY_REASON = "reason";
    public static final String KEY_SCORE = "score";
    public static final String KEY_PARENT_ID_LIST = "parent_id_list";
    public static final String KEY_IS_HOT = "is_hot";

}
