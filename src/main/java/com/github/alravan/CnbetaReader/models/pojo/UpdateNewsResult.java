/*
 * Maps a response whose result field is directly an array of News.
 */
package com.github.alravan.CnbetaReader.models.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateNewsResult {
    public List<News> result;
}
