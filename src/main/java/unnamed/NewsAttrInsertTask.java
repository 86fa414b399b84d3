/*
 * Writes one row of sid, SN, class and TOKEN through the shared writable database, then emits the
 * sid so callers can chain on the stored news.
 */
package unnamed;

import android.content.ContentValues;
import com.github.alravan.CnbetaReader.dao.NewsAttrDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsAttrTable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Stores (or replaces) the SN, class and TOKEN of one news; emits its sid, or -1 on failure. */
public final class NewsAttrInsertTask implements ObservableOnSubscribe<Long> {
    public final long sid;
    public final String sn;
    public final String newsClass;
    public final String token;

    public NewsAttrInsertTask(long sid, String sn, String newsClass, String token) {
        this.sid = sid;
        this.sn = sn;
        this.newsClass = newsClass;
        this.token = token;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        ContentValues values = new ContentValues();
        values.put(NewsAttrTable.KEY_SID, sid);
        values.put(NewsAttrTable.KEY_SN, sn);
        values.put(NewsAttrTable.KEY_NEWS_CLASS, newsClass);
        values.put(NewsAttrTable.KEY_TOKEN, token);
        // SQLite's replace inserts the row, or deletes a row that conflicts on a unique key and
        // inserts this one; it returns -1 when the write fails.
        long row = NewsAttrDao.dbHelper.getWritableDatabase().replace(NewsAttrTable.TABLE_NAME, null, values);
        // A stored sid of 4 emits 4; a failed write emits -1 instead.
        emitter.onNext(row == -1 ? -1 : sid);
        emitter.onComplete();
    }
}
