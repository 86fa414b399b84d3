package unnamed;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Skeleton: to be written. */
public final class VoteRequestInterceptor implements Interceptor {

    public VoteRequestInterceptor(String token) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
