/*
 * Writes a fetched batch of comments into the comment table one at a time. For each comment an
 * existence query chooses between update and insert. At the end it emits the stored count for the
 * news of the last comment seen.
 */
package unnamed;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.dao.tables.CommentTable;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.Map;

/**
 * Stores every comment of the map, inserting new ids and updating stored ones; emits how many
 * comments of that news are stored afterwards.
 */
public final class CommentBulkInsertTask implements ObservableOnSubscribe<Long> {
    public final CommentDao dao;
    public final SQLiteDatabase db;
    public final Map<Integer, Comment> comments;

    public CommentBulkInsertTask(CommentDao dao, SQLiteDatabase db, Map<Integer, Comment> comments) {
        this.dao = dao;
        this.db = db;
        this.comments = comments;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        // For an empty map this stays "0", so the final count is of rows with sid 0. Otherwise it
        // holds the last comment's sid, which means the batch must belong to a single news for the
        // count to be right.
        String sid = "0";
        for (Comment comment : comments.values()) {
            sid = Integer.toString(comment.getSid());
            String tid = Integer.toString(comment.getTid());
            ContentValues values = new ContentValues();
            values.put(CommentTable.KEY_TID, comment.getTid());
            values.put(CommentTable.KEY_SID, comment.getSid());
            values.put(CommentTable.KEY_PID, comment.getPid());
            values.put(CommentTable.KEY_COMMENT, comment.getComment());
            // Dates are stored as epoch milliseconds, and a comment with a null date throws here.
            values.put(CommentTable.KEY_DATE, comment.getDate().getTime());
            values.put(CommentTable.KEY_HOST_NAME, comment.getHost_name());
            values.put(CommentTable.KEY_NAME, comment.getName());
            values.put(CommentTable.KEY_REASON, comment.getReason());
            values.put(CommentTable.KEY_SCORE, comment.getScore());
            // Parent ids are stored comma-joined, so [12, 34] becomes "12,34". A null list stays
            // SQL NULL.
            values.put(CommentTable.KEY_PARENT_ID_LIST, comment.getParentIdList() == null ? null
                    : TextUtils.join(",", comment.getParentIdList()));
            values.put(CommentTable.KEY_IS_HOT, comment.getIsHot() ? 1 : 0);
            // The DAO's existence SQL is bound with sid, then tid. A count above zero means the
            // row exists, and it is overwritten by matching tid; otherwise a new row is inserted.
            if (DatabaseUtils.longForQuery(db, dao.getCheckCommentExistsSql(), new String[]{sid, tid}) > 0) {
                db.update(CommentTable.TABLE_NAME, values, CommentTable.KEY_TID + " = ?", new String[]{tid});
            } else {
                db.insert(CommentTable.TABLE_NAME, null, values);
            }
        }
        emitter.onNext(DatabaseUtils.queryNumEntries(db, CommentTable.TABLE_NAME
                , CommentTable.KEY_SID + " = ?", new String[]{sid}));
        emitter.onComplete();
    }
}
