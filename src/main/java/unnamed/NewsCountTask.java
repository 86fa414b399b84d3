/*
 * Emits the number of rows in the news table from the shared readable database, then completes.
 */
package unnamed;

import android.database.DatabaseUtils;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Counts the stored news. */
public final class NewsCountTask implements ObservableOnSubscribe<Long> {

    public NewsCountTask() {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        // queryNumEntries runs a COUNT over the whole table and returns it as a long, which is 0
        // for an empty table.
        emitter.onNext(DatabaseUtils.queryNumEntries(NewsDao.dbHelper.getReadableDatabase(), NewsTable.TABLE_NAME));
        emitter.onComplete();
    }
}
