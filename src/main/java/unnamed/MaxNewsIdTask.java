package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Skeleton: to be written. */
public final class MaxNewsIdTask implements ObservableOnSubscribe<Long> {

    public MaxNewsIdTask() {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        emitter.onComplete();
    }
}
