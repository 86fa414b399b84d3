package unnamed;

import com.github.alravan.CnbetaReader.dao.CommentDao;

/**
 * Reads one page of a news's hot comments: the same read as CommentListTask, the caller's SQL
 * picking the hot ones.
 */
public final class HotCommentListTask extends CommentListTask {

    public HotCommentListTask(CommentDao dao, String sql, long sid, int page, int perPage) {
        // A separate type with the same behaviour as CommentListTask.
        super(dao, sql, sid, page, perPage);
    }
}
