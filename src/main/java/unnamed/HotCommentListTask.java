package unnamed;

import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.List;

/** Skeleton: to be written. */
public final class HotCommentListTask implements ObservableOnSubscribe<List<Comment>> {

    public HotCommentListTask(CommentDao dao, String sql, long sid, int page, int offset) {
    }

    @Override
    public void subscribe(ObservableEmitter<List<Comment>> emitter) {
        emitter.onComplete();
    }
}
