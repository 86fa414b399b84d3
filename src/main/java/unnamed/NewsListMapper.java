package unnamed;

import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.models.pojo.NewsResult;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;

/** Takes the news list out of a list page's NewsResult. */
public final class NewsListMapper implements Function<NewsResult, List<News>> {

    public NewsListMapper() {
    }

    @Override
    public List<News> apply(NewsResult value) {
        // Unwrapped without null checks; a page lacking result or list makes the map fail with
        // onError.
        return value.result.list;
    }
}
