/*
 * Writes a new comment count into the news row with the given sid, emits how many rows the update
 * touched, and completes.
 */
package unnamed;

import android.content.ContentValues;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Sets the comment count of one news row; emits the rows updated. */
public final class CommentNumUpdateTask implements ObservableOnSubscribe<Integer> {
    public final long commentsNum;
    public final long sid;

    public CommentNumUpdateTask(long commentsNum, long sid) {
        this.commentsNum = commentsNum;
        this.sid = sid;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        ContentValues values = new ContentValues();
        values.put(NewsTable.KEY_COMMENTS, commentsNum);
        // Because sid is the primary key, the result is 1 when the news row exists and 0 when it
        // doesn't. A missing row is not created.
        emitter.onNext(NewsDao.dbHelper.getWritableDatabase().update(NewsTable.TABLE_NAME, values
                , NewsTable.KEY_SID + " = ?", new String[]{Long.toString(sid)}));
        emitter.onComplete();
    }
}
