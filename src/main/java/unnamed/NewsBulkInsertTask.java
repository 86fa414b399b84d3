/*
 * Writes a list of News into the news table through the database it is given, one replace per
 * item, then emits a single status value and completes.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.List;

/** Inserts or replaces every news of the list; emits the list's size, or -1 if a row failed. */
public final class NewsBulkInsertTask implements ObservableOnSubscribe<Long> {
    public final SQLiteDatabase db;
    public final List<News> newses;

    public NewsBulkInsertTask(SQLiteDatabase db, List<News> newses) {
        this.db = db;
        this.newses = newses;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        // The result starts as the list size, so three items emit 3 and an empty list emits 0
        // without touching the database.
        long result = newses.size();
        for (News news : newses) {
            ContentValues values = new ContentValues();
            values.put(NewsTable.KEY_SID, news.getSid());
            values.put(NewsTable.KEY_TOPIC, news.getTopic());
            // Each news needs a label and an input time; a null from either getter throws a
            // NullPointerException here or below before the row is written.
            values.put(NewsTable.KEY_TYPE, news.getLabel().getNewsType());
            values.put(NewsTable.KEY_TITLE, news.getTitle());
            values.put(NewsTable.KEY_AID, news.getAid());
            values.put(NewsTable.KEY_HOMETEXT, news.getHometext());
            values.put(NewsTable.KEY_COMMENTS, news.getComments());
            values.put(NewsTable.KEY_COUNTER, news.getCounter());
            values.put(NewsTable.KEY_GOOD, news.getGood());
            values.put(NewsTable.KEY_BAD, news.getBad());
            // The input time is stored as epoch milliseconds, so a Date of 2 seconds is stored as
            // 2000.
            values.put(NewsTable.KEY_INPUTTIME, news.getInputtime().getTime());
            values.put(NewsTable.KEY_SN, news.getSn());
            // A failed row sets the result to -1 but does not stop the loop, so the remaining
            // items are still written.
            if (db.replace(NewsTable.TABLE_NAME, null, values) == -1) {
                result = -1;
            }
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
