package unnamed;

import com.github.alravan.CnbetaReader.fragments.LoadingFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 1: a failed article load shows the fragment's failed panel with the error's message.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final LoadingFragment fragment;
    public final int id;

    public ErrorConsumer(LoadingFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void accept(Throwable error) {
        switch (id) {
            // Only id 1 acts; any other id ignores the error.
            case 1:
                fragment.showLoadFailedView(error.getMessage());
                break;
        }
    }
}
