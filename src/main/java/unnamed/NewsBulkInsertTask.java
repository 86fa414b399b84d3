package unnamed;

import android.database.sqlite.SQLiteDatabase;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.List;

/** Skeleton: to be written. */
public final class NewsBulkInsertTask implements ObservableOnSubscribe<Long> {

    public NewsBulkInsertTask(SQLiteDatabase db, List<News> newses) {
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        emitter.onComplete();
    }
}
