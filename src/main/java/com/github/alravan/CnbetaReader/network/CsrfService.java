/*
 * Requests the site root page, whose HTML carries the CSRF meta tags.
 */
package com.github.alravan.CnbetaReader.network;

import retrofit2.Call;
import retrofit2.http.GET;

/***
 * csrf相关API
 */
public interface CsrfService {

    @GET("/")
    Call<String> getCsrf();

}
