/*
 * Click handler for toolbar navigation that picks its action by id. With any id other than 0, a
 * click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 0: the toolbar's up arrow closes the activity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int id;

    public NavigationClickListener(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                activity.finish();
                break;
        }
    }
}
