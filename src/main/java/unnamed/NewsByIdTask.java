package unnamed;

import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Skeleton: to be written. */
public final class NewsByIdTask implements ObservableOnSubscribe<News> {

    public NewsByIdTask(NewsDao dao, long sid) {
    }

    @Override
    public void subscribe(ObservableEmitter<News> emitter) {
        emitter.onComplete();
    }
}
