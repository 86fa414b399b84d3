/*
 * Inserts one row of user id, comment tid and vote value into the vote table, then emits a status
 * count and completes.
 */
package unnamed;

import android.content.ContentValues;
import com.github.alravan.CnbetaReader.dao.VoteDao;
import com.github.alravan.CnbetaReader.dao.tables.VoteTable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Stores a user's vote on a comment; emits the rows inserted, or -1 on failure. */
public final class VoteInsertTask implements ObservableOnSubscribe<Long> {
    public final String userId;
    public final int tid;
    public final int vote;

    public VoteInsertTask(String userId, int tid, int vote) {
        this.userId = userId;
        this.tid = tid;
        this.vote = vote;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        ContentValues values = new ContentValues();
        values.put(VoteTable.KEY_USER, userId);
        values.put(VoteTable.KEY_TID, tid);
        values.put(VoteTable.KEY_VOTE, vote);
        // Plain insert rather than replace, so a row that breaks a table constraint is refused and
        // insert returns -1.
        long row = VoteDao.dbHelper.getWritableDatabase().insert(VoteTable.TABLE_NAME, null, values);
        // The row id is not emitted: a success always emits 1 and a failure emits -1.
        emitter.onNext(row == -1 ? -1L : 1L);
        emitter.onComplete();
    }
}
