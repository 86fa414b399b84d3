/*
 * Holds the state and message strings of a vote response, ignoring other fields.
 */
package com.github.alravan.CnbetaReader.models.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentVoteResult {
    public String state;
    public String message;
}
