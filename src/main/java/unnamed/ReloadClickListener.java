/*
 * Routes a click by the id it was built with; id 0 calls the fragment's reload listener.
 */
package unnamed;

import android.view.View;
import com.github.alravan.CnbetaReader.fragments.LoadingFragment;

/** 0: the failed panel's retry button calls the fragment's reload listener. */
public final class ReloadClickListener implements View.OnClickListener {
    public final LoadingFragment fragment;
    public final int id;

    public ReloadClickListener(LoadingFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Any id other than 0 matches no case, and the click does nothing.
        switch (id) {
            case 0:
                fragment.reloadListener.onReloading();
                break;
        }
    }
}
