/*
 * Deferred read of one page of comments. On subscribe it calls CommentDao.queryComments with the
 * static user id, the SQL, sid, page and page size, emits the list and completes.
 */
package unnamed;

import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.List;

/** Reads one page of a news's comments with the given SQL and CommentListFragment's user id. */
public class CommentListTask implements ObservableOnSubscribe<List<Comment>> {
    public final String sql;
    public final long sid;
    public final int page;
    public final int perPage;

    public CommentListTask(CommentDao dao, String sql, long sid, int page, int perPage) {
        this.sql = sql;
        this.sid = sid;
        this.page = page;
        this.perPage = perPage;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Comment>> emitter) {
        // CommentListFragment.userId is read at subscribe time rather than at construction, so a
        // change made before subscription applies.
        emitter.onNext(CommentDao.queryComments(CommentListFragment.userId, sql, sid, page, perPage));
        emitter.onComplete();
    }
}
