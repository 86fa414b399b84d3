package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/** Loads a page of the hot tab: the news's hot comments, newest first, with the user's vote. */
public final class HotCommentLoader implements CommentListFragment.PageLoader {
    /** Binds user id, sid, limit, offset, in the order CommentDao.queryComments passes them. */
    public static final String SQL = "SELECT c.*, v.vote FROM table_comment c LEFT JOIN table_vote v"
            + " ON v.tid = c.id AND v.user_id = ? WHERE c.sid = ? AND c.is_hot = 1"
            + " ORDER BY c.date DESC, c.id DESC LIMIT ? OFFSET ?";
    public final CommentListFragment fragment;

    public HotCommentLoader(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<List<Comment>> load(long newsId, int pageIndex, int perPage) {
        return fragment.commentDao.listHotComments(SQL, newsId, pageIndex, perPage);
    }
}
