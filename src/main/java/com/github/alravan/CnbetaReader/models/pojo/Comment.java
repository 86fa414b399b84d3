/*
 * Holds one comment as bound by Jackson from JSON, with getters and setters for each field. Beyond
 * plain access, increaseReason and increaseScore change the object's own counters by one rather
 * than returning a new value.
 */
package com.github.alravan.CnbetaReader.models.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

/**
 * Unknown JSON fields are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment{
    private String comment;
    /**
     * Parsed from text in the form year-month-day hour:minute and read as Asia/Shanghai time, not
     * the device's zone.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, timezone = "Asia/Shanghai", pattern="yyyy-MM-dd HH:mm")
    private Date date;
    private String host_name;
    private boolean isHot;
    private String name;
    private List<Integer> parentIdList;
    private int pid;
    private int reason;
    private int score;
    private int sid;
    private int tid;
    /**
     * Starts at -1 rather than 0, so a comment whose JSON has no vote field keeps -1.
     */
    private int vote = -1;

    /**getter*/

    public String getComment() {
        return comment;
    }

    public Date getDate() {
        return date;
    }

    public String getHost_name() {
        return host_name;
    }

    /**
     * Jackson derives the property name isHot from this getter and setIsHot, matching the field.
     */
    public boolean getIsHot() {
        return isHot;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getParentIdList() {
        return parentIdList;
    }

    public int getPid() {
        return pid;
    }

    public int getReason() {
        return reason;
    }

    public int getScore() {
        return score;
    }

    public int getSid() {
        return sid;
    }

    public int getTid() {
        return tid;
    }

    public int getVote() {
        return vote;
    }

    /**
     * Adds one in place with no upper bound; increaseScore below works the same way on score.
     */
    public void increaseReason() {
        reason++;
    }

    public void increaseScore() {
        score++;
    }

    /**setter*/

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentIdList(List<Integer> parentIdList) {
        this.parentIdList = parentIdList;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
