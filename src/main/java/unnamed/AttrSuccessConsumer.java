package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentFragment;
import com.github.alravan.CnbetaReader.models.pojo.NewsAttr;
import io.reactivex.rxjava3.functions.Consumer;

/** Keeps the article's attr (SN and TOKEN) read from the database in CommentFragment.newsAttr. */
public final class AttrSuccessConsumer implements Consumer<NewsAttr> {
    public final CommentFragment fragment;

    public AttrSuccessConsumer(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(NewsAttr value) {
        // AttrCompleteAction reads the SN from this field when the read completes.
        fragment.newsAttr = value;
    }
}
