package unnamed;

import com.github.alravan.CnbetaReader.network.CnbetaApi;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Skeleton: to be written. */
public final class NewsDetailSubscribe implements ObservableOnSubscribe<String> {

    public NewsDetailSubscribe(CnbetaApi api, String routePath, long newsId) {
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        emitter.onComplete();
    }
}
