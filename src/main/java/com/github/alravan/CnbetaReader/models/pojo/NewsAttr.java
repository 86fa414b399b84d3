/*
 * Mutable holder for a sid, an sn string and a token, the same three values
 * CommentModel.getCommentList takes; the shown code only stores and returns them.
 */
package com.github.alravan.CnbetaReader.models.pojo;

public class NewsAttr {
    private int sid;
    private String sn;
    private String token;

    public int getSid() {
        return sid;
    }

    public String getSn() {
        return sn;
    }

    public String getToken() {
        return token;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
