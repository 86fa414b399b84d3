/*
 * Maps a comment response whose result object carries the comment list, store, hot list, open
 * state and token. hotlist arrives as a string holding JSON text, so its setter hands it to
 * jsonArrayToList, which parses that text into Comment objects.
 */
package com.github.alravan.CnbetaReader.models.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentResult {

	public Result result;

	/**
	 * An empty string returns an empty list without parsing; otherwise a new ObjectMapper reads
	 * the text as an ArrayList of the given type.
	 */
	public static <T> List<T> jsonArrayToList(String jsonArray, Class<T> type) throws IOException {
		if (jsonArray.isEmpty()) {
			return new ArrayList<T>();
		}
		ObjectMapper mapper = new ObjectMapper();
		JavaType javaType = mapper.getTypeFactory().constructCollectionType(ArrayList.class, type);
		return mapper.readValue(jsonArray, javaType);
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	public static class Result {
		public Object cmntdict;
		public List<Comment> cmntlist;
		public HashMap<Integer, Comment> cmntstore;
		public int comment_num;
		@JsonRawValue
		public List<Comment> hotlist;
		public int open;
		public String token;

		public List<Comment> getHotlist() {
			return hotlist;
		}

		/**
		 * Binds JSON key hotlist to this String setter, so Jackson expects a string value; its
		 * content is parsed as a Comment array, and an empty string gives an empty list.
		 */
		@JsonProperty(value = "hotlist")
		public void setHotlist(String hotlist) throws IOException {
			this.hotlist = jsonArrayToList(hotlist, Comment.class);
		}

	}

}
