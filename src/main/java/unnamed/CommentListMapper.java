package unnamed;

import com.github.alravan.CnbetaReader.models.CommentModel;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.github.alravan.CnbetaReader.models.pojo.CommentResult;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import java.util.Map;

/** Skeleton: to be written. */
public final class CommentListMapper implements Function<CommentResult, ObservableSource<Map<Integer, Comment>>> {

    public CommentListMapper(CommentModel model) {
    }

    @Override
    public ObservableSource<Map<Integer, Comment>> apply(CommentResult value) {
        return null;
    }
}
