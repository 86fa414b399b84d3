package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Skeleton: to be written. */
public final class NewsCountTask implements ObservableOnSubscribe<Long> {

    public NewsCountTask() {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        emitter.onComplete();
    }
}
