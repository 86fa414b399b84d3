package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the floating action button library, which needs an old support library that no
 * registry here serves: an ImageButton that shows and hides itself.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * This goes INVISIBLE at once; the library instead slides the button off screen and leaves it
     * visible.
     */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
