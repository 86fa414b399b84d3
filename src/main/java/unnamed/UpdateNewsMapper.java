package unnamed;

import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.models.pojo.UpdateNewsResult;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;

/** Takes the list of newer news out of an UpdateNewsResult. */
public final class UpdateNewsMapper implements Function<UpdateNewsResult, List<News>> {

    public UpdateNewsMapper() {
    }

    @Override
    public List<News> apply(UpdateNewsResult value) {
        // Here result is itself the list, unlike NewsResult, where it is result.list.
        return value.result;
    }
}
