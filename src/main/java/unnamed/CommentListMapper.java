package unnamed;

import com.github.alravan.CnbetaReader.models.CommentModel;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.github.alravan.CnbetaReader.models.pojo.CommentResult;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the response's result in the model (the votes read its token) and emits the comments of
 * cmntstore by comment id, those in hotlist marked hot.
 */
public final class CommentListMapper implements Function<CommentResult, ObservableSource<Map<Integer, Comment>>> {
    public final CommentModel model;

    public CommentListMapper(CommentModel model) {
        this.model = model;
    }

    @Override
    public ObservableSource<Map<Integer, Comment>> apply(CommentResult value) {
        model.commentResult = value.result;
        // The response's map is copied, so marking hot comments leaves cmntstore unchanged. A null
        // cmntstore or hotlist throws and ends the stream with an error.
        Map<Integer, Comment> comments = new HashMap<>(value.result.cmntstore);
        for (Comment hot : value.result.hotlist) {
            hot.setIsHot(true);
            // A hot comment replaces the cmntstore entry with the same tid, so that comment is
            // stored with is_hot = 1.
            comments.put(hot.getTid(), hot);
        }
        return Observable.just(comments);
    }
}
