/*
 * Holds a name and a type string for a news story's label. The type is bound from the JSON key
 * "class", a Java keyword. The class is Parcelable so a Label can be carried inside a News across
 * Android components.
 */
package com.github.alravan.CnbetaReader.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Label implements Parcelable {
    private String name;

    /**
     * "class" cannot be a Java field name, so the key is mapped here.
     */
    @JsonProperty("class")
    private String newstype;

    public String getName() {
        return name;
    }

    public String getNewsType() {
        return newstype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsType(String newstype) {
        this.newstype = newstype;
    }

    public Label() {}

    /**
     * Reads in the same order writeToParcel writes: name, then newstype; changing one side alone
     * would swap the values.
     */
    private Label(Parcel in) {
        name = in.readString();
        newstype = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(newstype);
    }

    public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {

        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };


}
