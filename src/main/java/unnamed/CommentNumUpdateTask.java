package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Skeleton: to be written. */
public final class CommentNumUpdateTask implements ObservableOnSubscribe<Integer> {

    public CommentNumUpdateTask(long commentsNum, long sid) {
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        emitter.onComplete();
    }
}
