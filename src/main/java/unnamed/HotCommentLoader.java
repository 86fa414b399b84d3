package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/** Skeleton: to be written. */
public final class HotCommentLoader implements CommentListFragment.PageLoader {

    public HotCommentLoader(CommentListFragment fragment) {
    }

    @Override
    public Observable<List<Comment>> load(long newsId, int pageIndex, int perPage) {
        return Observable.empty();
    }
}
