/*
 * Handles the home page response by reading the CSRF meta tag contents into CnbetaApi's static
 * fields, then registering CsrfTokenInterceptor on the shared client builder.
 */
package com.github.alravan.CnbetaReader.network;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CsrfTokenInterceptor;

public final class CsrfCallback implements Callback<String> {

    @Override
    public final void onResponse(
            final Call<String> call,
            final Response<String> response) {
        // A failed status has no body; the CSRF fields then stay unset.
        final String body = response.body();
        if (body == null) {
            return;
        }
        final Element doc = Jsoup.parse(body);
        // A missing meta tag yields an empty string, not null.
        CnbetaApi.csrfParam = doc.select("meta[name=csrf-param]").attr("content");
        CnbetaApi.csrfToken = doc.select("meta[name=csrf-token]").attr("content");
        // Only clients built after this point carry the new interceptor.
        CnbetaApi.clientBuilder.interceptors().add(new CsrfTokenInterceptor());
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable throwable) {

    }

}
