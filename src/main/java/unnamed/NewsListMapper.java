package unnamed;

import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.models.pojo.NewsResult;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;

/** Skeleton: to be written. */
public final class NewsListMapper implements Function<NewsResult, List<News>> {

    public NewsListMapper() {
    }

    @Override
    public List<News> apply(NewsResult value) {
        return null;
    }
}
