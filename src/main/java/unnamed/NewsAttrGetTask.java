package unnamed;

import com.github.alravan.CnbetaReader.models.pojo.NewsAttr;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Skeleton: to be written. */
public final class NewsAttrGetTask implements ObservableOnSubscribe<NewsAttr> {

    public NewsAttrGetTask(long sid) {
    }

    @Override
    public void subscribe(ObservableEmitter<NewsAttr> emitter) {
        emitter.onComplete();
    }
}
