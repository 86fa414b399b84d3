package unnamed;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/** Logs a failed read of the article's attr; the comments then don't load. */
public final class AttrErrorConsumer implements Consumer<Throwable> {

    public AttrErrorConsumer() {
    }

    @Override
    public void accept(Throwable value) {
        // Only logged; nothing on screen changes.
        Log.e("CommentFragment", "news attr", value);
    }
}
