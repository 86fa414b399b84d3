/*
 * Looks up the comments column of the news row with the given sid and emits it only when that row
 * exists. The stream completes in either case.
 */
package unnamed;

import android.database.Cursor;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Reads the comment count of one news row; completes without an item when there is none. */
public final class CommentNumQueryTask implements ObservableOnSubscribe<Long> {
    public final long sid;

    public CommentNumQueryTask(long sid) {
        this.sid = sid;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        // Reads through NewsDao's shared static helper, with the sid bound as a string argument.
        Cursor cursor = NewsDao.dbHelper.getReadableDatabase().rawQuery("SELECT " + NewsTable.KEY_COMMENTS
                + " FROM " + NewsTable.TABLE_NAME + " WHERE " + NewsTable.KEY_SID + " = ?"
                , new String[]{Long.toString(sid)});
        // No matching row means no onNext, so downstream sees an empty stream, not a zero.
        if (cursor.moveToFirst()) {
            emitter.onNext(cursor.getLong(0));
        }
        cursor.close();
        emitter.onComplete();
    }
}
