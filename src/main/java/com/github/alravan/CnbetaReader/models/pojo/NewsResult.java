/*
 * Maps a response whose result object holds a list of News, ignoring unknown fields at both
 * levels.
 */
package com.github.alravan.CnbetaReader.models.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsResult {

    public Result result;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {
        public List<News> list;

    }

}
