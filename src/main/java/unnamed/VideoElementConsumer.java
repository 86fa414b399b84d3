package unnamed;

import org.jsoup.nodes.Element;

/**
 * Makes a video of the article playable in the web view: player controls, the page's width.
 */
public final class VideoElementConsumer implements java.util.function.Consumer<Element> {

    public VideoElementConsumer() {
    }

    @Override
    public void accept(Element video) {
        // Dropping the height lets the browser scale the video from its width and keep the aspect
        // ratio.
        video.attr("controls", true).attr("width", "100%").removeAttr("height");
    }
}
