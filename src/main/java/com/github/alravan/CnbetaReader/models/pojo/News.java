/*
 * Holds one news story bound by Jackson from JSON and passed between Android components as a
 * Parcelable. Several setters clean incoming text: the title loses HTML markup via Jsoup, the
 * summary goes through Android's HTML parser, and aid is trimmed. Only sid, title, comment count
 * and label cross a Parcel, so a News rebuilt from one has every other field at its default, such
 * as a null sn and a zero counter.
 */
package com.github.alravan.CnbetaReader.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

import org.jsoup.Jsoup;

@JsonIgnoreProperties(ignoreUnknown = true)
public class News implements Parcelable{

    /**
     * Shape STRING makes Jackson write this int as a JSON string when serializing; counter, good,
     * bad, comments and topic are marked the same way.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private int sid;
    private String sn;
    private String title;
    private String aid;
    private String hometext;
    /**
     * Parsed from text in the form year-month-day hour:minute, read as Asia/Shanghai time.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, timezone = "Asia/Shanghai",
            pattern="yyyy-MM-dd HH:mm")
    private Date inputtime;
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private int counter;
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private int good;
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private int bad;
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private int comments;
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private int topic;
    private Label label;

    public int getTopic() {
        return topic;
    }

    public int getSid() {
        return sid;
    }

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getAid() {
        return aid;
    }

    public String getHometext() {
        return hometext;
    }

    public Date getInputtime() {
        return inputtime;
    }

    public int getCounter() {
        return counter;
    }

    public int getGood() {
        return good;
    }

    public int getBad() {
        return bad;
    }

    public int getComments() {
        return comments;
    }

    public Label getLabel() {
        return label;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setAid(String aid) {
        // aid must not be null, since trim is called on it.
        this.aid = aid.trim();
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setHometext(String hometext) {
        // fromHtml drops tags and decodes entities, so &amp; becomes &; trimming removes the line
        // breaks that converted block tags can leave at either end.
        this.hometext = Html.fromHtml(hometext).toString().trim();
    }

    public void setInputtime(Date inputtime) {
        this.inputtime = inputtime;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTitle(String title) {
        // Jsoup parses the title as HTML and keeps only its text, so markup is stripped, entities
        // decoded and whitespace collapsed.
        this.title = Jsoup.parse(title).text();
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return title;
    }

    /**
     * Equality uses sid alone, and so does hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof News && sid == ((News) o).getSid()) return true;
        return false;
    }

    @Override
    public int hashCode() {
        return sid;
    }


    /**Parcelable*/
    public News() {}

    /**
     * Reads in exactly the order writeToParcel writes: sid, title, comments, label; any mismatch
     * would misread the stream.
     */
    private News(Parcel in) {
        sid = in.readInt();
        title = in.readString();
        comments = in.readInt();
        label = in.readParcelable(Label.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sid);
        dest.writeString(title);
        dest.writeInt(comments);
        dest.writeParcelable(label, flags);
    }

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {

        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };


}
