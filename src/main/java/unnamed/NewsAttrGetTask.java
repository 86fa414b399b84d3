/*
 * Looks up the row stored for one sid in the news attribute table and emits it as a NewsAttr. If
 * no row matches, it completes without emitting anything, so a caller's count or firstElement sees
 * an empty result rather than an error.
 */
package unnamed;

import android.database.Cursor;
import com.github.alravan.CnbetaReader.dao.NewsAttrDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsAttrTable;
import com.github.alravan.CnbetaReader.models.pojo.NewsAttr;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Reads the sid, SN and TOKEN stored for one news; completes without an item when there are none. */
public final class NewsAttrGetTask implements ObservableOnSubscribe<NewsAttr> {
    public final long sid;

    public NewsAttrGetTask(long sid) {
        this.sid = sid;
    }

    @Override
    public void subscribe(ObservableEmitter<NewsAttr> emitter) {
        // The sid is passed as a bound selection argument, and a null column list selects every
        // column of the table.
        Cursor cursor = NewsAttrDao.dbHelper.getReadableDatabase().query(NewsAttrTable.TABLE_NAME, null
                , NewsAttrTable.KEY_SID + " = ?", new String[]{Long.toString(sid)}, null, null, null);
        // Only the first matching row is read; any further rows with the same sid are ignored.
        if (cursor.moveToFirst()) {
            NewsAttr attr = new NewsAttr();
            // The sid comes back through getInt, so a stored value beyond the int range would be
            // truncated.
            attr.setSid(cursor.getInt(cursor.getColumnIndexOrThrow(NewsAttrTable.KEY_SID)));
            attr.setSn(cursor.getString(cursor.getColumnIndexOrThrow(NewsAttrTable.KEY_SN)));
            attr.setToken(cursor.getString(cursor.getColumnIndexOrThrow(NewsAttrTable.KEY_TOKEN)));
            emitter.onNext(attr);
        }
        // The cursor is closed on both the found and not-found paths before completion is
        // signalled.
        cursor.close();
        emitter.onComplete();
    }
}
