package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Skeleton: to be written. */
public final class NewsAttrInsertTask implements ObservableOnSubscribe<Long> {

    public NewsAttrInsertTask(long sid, String sn, String newsClass, String token) {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        emitter.onComplete();
    }
}
