/*
 * Performs the article request synchronously on the subscribing thread and emits the response body
 * as a string. A non-2xx response becomes an error instead of an item.
 */
package unnamed;

import com.github.alravan.CnbetaReader.network.CnbetaApi;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.io.IOException;
import retrofit2.HttpException;
import retrofit2.Response;

/** Runs NewsDetailService's call for one article and emits the page's body, or the failure. */
public final class NewsDetailSubscribe implements ObservableOnSubscribe<String> {
    public final CnbetaApi api;
    public final String routePath;
    public final long newsId;

    public NewsDetailSubscribe(CnbetaApi api, String routePath, long newsId) {
        this.api = api;
        this.routePath = routePath;
        this.newsId = newsId;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws IOException {
        // execute blocks until the response arrives; an IOException thrown here leaves subscribe,
        // and RxJava passes it to the subscriber as an error.
        Response<String> response = api.newsDetailService.getNewsDetailById(routePath, newsId).execute();
        // isSuccessful is true only for status codes from 200 to 299.
        if (response.isSuccessful()) {
            emitter.onNext(response.body());
            emitter.onComplete();
        } else {
            // HttpException keeps the response, so a subscriber can read its status code; no
            // completion follows the error.
            emitter.onError(new HttpException(response));
        }
    }
}
