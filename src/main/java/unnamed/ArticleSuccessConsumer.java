package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsDetailFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the formatted article in the web view; a screen opened to go to the comments then opens
 * them, once.
 */
public final class ArticleSuccessConsumer implements Consumer<String> {
    public final NewsDetailFragment fragment;

    public ArticleSuccessConsumer(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String html) {
        // Relative URLs in the html resolve against the app's assets. No history URL is given.
        fragment.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        if (fragment.goToComment) {
            fragment.goToComment = false;
            // The argument is cleared as well, so a recreated fragment, which starts again from
            // its arguments, doesn't open the comments a second time.
            fragment.requireArguments().putBoolean("isGoToComment", false);
            fragment.onClick(fragment.webView);
        }
    }
}
