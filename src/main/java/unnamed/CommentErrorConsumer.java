package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentFragment;
import io.reactivex.rxjava3.functions.Consumer;

/** Shows the failed panel with the failure's message; its retry button loads the comments again. */
public final class CommentErrorConsumer implements Consumer<Throwable> {
    public final CommentFragment fragment;

    public CommentErrorConsumer(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable value) {
        // getMessage may be null, and is passed on as it is.
        fragment.showLoadFailedView(value.getMessage());
    }
}
