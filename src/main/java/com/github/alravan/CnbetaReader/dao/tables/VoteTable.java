/*
 * Names of the vote table and its columns: comment id, vote value and user id.
 */
package com.github.alravan.CnbetaReader.dao.tables;

public class VoteTable {
    public static final String TABLE_NAME = "table_vote";
    public static final String KEY_TID = "tid";
    public static final String KEY_VOTE = "vote";
    public static final String KEY_USER = "user_id";
}
