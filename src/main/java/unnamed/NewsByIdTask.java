/*
 * Runs a query on the news table for one sid and emits the matching News built by NewsDao's cursor
 * mapper; with no match it only completes.
 */
package unnamed;

import android.database.Cursor;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Reads the news of one sid; completes without an item when there is none. */
public final class NewsByIdTask implements ObservableOnSubscribe<News> {
    public final long sid;

    public NewsByIdTask(NewsDao dao, long sid) {
        this.sid = sid;
    }

    @Override
    public void subscribe(ObservableEmitter<News> emitter) {
        // The sid is bound as a string argument, and a null column list selects every column so
        // that fromCursor can read each field it needs.
        Cursor cursor = NewsDao.dbHelper.getReadableDatabase().query(NewsTable.TABLE_NAME, null
                , NewsTable.KEY_SID + " = ?", new String[]{Long.toString(sid)}, null, null, null);
        if (cursor.moveToFirst()) {
            emitter.onNext(NewsDao.fromCursor(cursor));
        }
        cursor.close();
        emitter.onComplete();
    }
}
