package unnamed;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Puts the vote token of the loaded comments on the vote request (the only POST) as the X-CSRF-Token header. */
public final class VoteRequestInterceptor implements Interceptor {
    public final String token;

    public VoteRequestInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only POST requests get the header; other methods pass unchanged. header() replaces any
        // X-CSRF-Token already set.
        if ("POST".equals(request.method())) {
            request = request.newBuilder().header("X-CSRF-Token", token).build();
        }
        return chain.proceed(request);
    }
}
