/*
 * Reads one page of news rows, newest sid first, and emits them as a single list, which is empty
 * when the page is past the last row.
 */
package unnamed;

import android.database.Cursor;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.ArrayList;
import java.util.List;

/** Reads one page (1-based, perPage news a page) of the stored news, newest sid first. */
public final class NewsListTask implements ObservableOnSubscribe<List<News>> {
    public final int page;
    public final int perPage;

    public NewsListTask(NewsDao dao, int page, int perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    @Override
    public void subscribe(ObservableEmitter<List<News>> emitter) {
        // LIMIT takes perPage and OFFSET skips (page - 1) * perPage rows, so page 3 with 20 per
        // page skips 40 rows and returns rows 41 to 60.
        Cursor cursor = NewsDao.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM " + NewsTable.TABLE_NAME
                + " ORDER BY " + NewsTable.KEY_SID + " DESC LIMIT ? OFFSET ?"
                , new String[]{Integer.toString(perPage), Integer.toString((page - 1) * perPage)});
        List<News> newses = new ArrayList<>();
        // The list is still emitted when no row matches, so callers get an empty list rather than
        // no item.
        while (cursor.moveToNext()) {
            newses.add(NewsDao.fromCursor(cursor));
        }
        cursor.close();
        emitter.onNext(newses);
        emitter.onComplete();
    }
}
