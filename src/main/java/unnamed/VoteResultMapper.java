package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.CommentVoteResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the answer to a vote. Built without arguments (CnbetaApi.vote), it maps the site's
 * CommentVoteResult to true when its state is "success". Built with a fragment, a comment id and a
 * vote (1 support, 2 against), it maps that Boolean: an accepted vote is stored through the
 * fragment's VoteDao with CommentListFragment's user id, a refused one becomes an error.
 */
@SuppressWarnings("rawtypes")
public final class VoteResultMapper implements Function {
    public final CommentListFragment fragment;
    public final int tid;
    public final int vote;

    /**
     * A null fragment selects the mapping of the site's CommentVoteResult in apply.
     */
    public VoteResultMapper() {
        this(null, 0, 0);
    }

    public VoteResultMapper(CommentListFragment fragment, int tid, int vote) {
        this.fragment = fragment;
        this.tid = tid;
        this.vote = vote;
    }

    @Override
    public Object apply(Object value) {
        if (fragment == null) {
            // Any other state, including null, maps to false.
            return "success".equals(((CommentVoteResult) value).state);
        }
        if (!(Boolean) value) {
            // The refusal comes back as an error Observable, so this form must be used with
            // flatMap.
            return Observable.error(new IllegalStateException("投票失败"));
        }
        // Emits VoteInsertTask's result: 1 when stored, -1 on failure.
        return fragment.voteDao.insertVote(CommentListFragment.userId, tid, vote);
    }
}
