package unnamed;

import com.github.alravan.CnbetaReader.network.CnbetaApi;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Puts the home page's CSRF token, CnbetaApi.csrfToken, on each request as the X-CSRF-Token header. */
public final class CsrfTokenInterceptor implements Interceptor {

    public CsrfTokenInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read on every request, so a later change applies to the requests that
        // follow. header() replaces any X-CSRF-Token already present.
        return chain.proceed(chain.request().newBuilder().header("X-CSRF-Token", CnbetaApi.csrfToken).build());
    }
}
