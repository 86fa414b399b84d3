package unnamed;

import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.List;

/** Skeleton: to be written. */
public final class NewsListTask implements ObservableOnSubscribe<List<News>> {

    public NewsListTask(NewsDao dao, int page, int offset) {
    }

    @Override
    public void subscribe(ObservableEmitter<List<News>> emitter) {
        emitter.onComplete();
    }
}
