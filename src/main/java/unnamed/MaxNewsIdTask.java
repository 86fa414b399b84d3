/*
 * Emits the highest sid in the news table once, then completes.
 */
package unnamed;

import android.database.DatabaseUtils;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Reads the largest stored news id, 0 when there is no news. */
public final class MaxNewsIdTask implements ObservableOnSubscribe<Long> {

    public MaxNewsIdTask() {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        // Reads through NewsDao's shared static helper, so no DAO instance is needed. The query
        // takes no bind arguments.
        emitter.onNext(DatabaseUtils.longForQuery(NewsDao.dbHelper.getReadableDatabase()
                , "SELECT MAX(" + NewsTable.KEY_SID + ") FROM " + NewsTable.TABLE_NAME, null));
        emitter.onComplete();
    }
}
