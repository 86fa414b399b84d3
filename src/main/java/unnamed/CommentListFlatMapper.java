/*
 * Chains two database steps for each fetched batch. bulkInsert stores the comments and emits the
 * stored count, and newsDao then writes that count into the news row.
 */
package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import java.util.Map;

/** Stores the fetched comments, then sets the news row's comment count to the number stored. */
public final class CommentListFlatMapper implements Function<Map<Integer, Comment>, ObservableSource<Integer>> {
    public final CommentFragment fragment;
    public final long sid;

    public CommentListFlatMapper(CommentFragment fragment, long sid) {
        this.fragment = fragment;
        this.sid = sid;
    }

    @Override
    public ObservableSource<Integer> apply(Map<Integer, Comment> value) {
        // The Integer emitted downstream is whatever updateCommentNum emits, not the comment count
        // itself.
        return fragment.commentDao.bulkInsert(value)
                .flatMap(count -> fragment.newsDao.updateCommentNum(sid, count));
    }
}
