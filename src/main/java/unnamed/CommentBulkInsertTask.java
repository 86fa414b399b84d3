package unnamed;

import android.database.sqlite.SQLiteDatabase;
import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.Map;

/** Skeleton: to be written. */
public final class CommentBulkInsertTask implements ObservableOnSubscribe<Long> {

    public CommentBulkInsertTask(CommentDao dao, SQLiteDatabase db, Map<Integer, Comment> comments) {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        emitter.onComplete();
    }
}
