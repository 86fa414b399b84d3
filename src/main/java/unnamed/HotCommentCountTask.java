/*
 * Counts the comment rows of one news whose hot flag is 1, emits that number and completes.
 */
package unnamed;

import android.database.DatabaseUtils;
import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.dao.tables.CommentTable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Counts the stored hot comments of one news. */
public final class HotCommentCountTask implements ObservableOnSubscribe<Long> {
    public final long sid;

    public HotCommentCountTask(long sid) {
        this.sid = sid;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        // The bulk insert stores is_hot as 1 or 0, so this matches only the comments that were
        // marked hot from the hotlist.
        emitter.onNext(DatabaseUtils.queryNumEntries(CommentDao.dbHelper.getReadableDatabase(), CommentTable.TABLE_NAME
                , CommentTable.KEY_SID + " = ? AND " + CommentTable.KEY_IS_HOT + " = 1", new String[]{Long.toString(sid)}));
        emitter.onComplete();
    }
}
