/*
 * Lays a loading and failure panel over a fragment's container and switches between a progress
 * bar, an error panel and the real content. onCreateView adds the loading_fragment layout to the
 * container itself instead of returning it, onViewCreated looks up its widgets and wires the retry
 * button, and onDestroyView removes it. Subclasses call showLoadingView before a request and
 * showLoadSuccessView or showLoadFailedView after it; these hide or reveal the other children of
 * the content view's parent. Subclasses must implement OnReloadListener, or attaching fails.
 */
package com.github.alravan.CnbetaReader.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.alravan.CnbetaReader.R;

import java.util.Objects;

import unnamed.ReloadClickListener;

public class LoadingFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;

    public FrameLayout loadingLayout;
    public ProgressBar progressBar;
    public RelativeLayout loadFailedLayout;
    public TextView errorText;


    // reload listener
    public OnReloadListener reloadListener;

    /**
     * Hides the content siblings first, then shows only the progress bar.
     */
    public void showLoadingView() {
        setSiblingsVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        loadFailedLayout.setVisibility(View.GONE);
    }

    /**
     * Content stays hidden from the earlier showLoadingView, so only the failure panel is visible.
     */
    public void showLoadFailedView() {
        progressBar.setVisibility(View.GONE);
        loadFailedLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadFailedView(String errorMsg) {
        errorText.setText(errorMsg);
        showLoadFailedView();
    }

    public void showLoadSuccessView() {
        progressBar.setVisibility(View.GONE);
        loadFailedLayout.setVisibility(View.GONE);
        // Content is revealed last, after the overlay widgets are hidden.
        setSiblingsVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast checks this fragment, not the context, so any subclass that does not
            // implement OnReloadListener fails on attach, though the message names the context.
            reloadListener = (OnReloadListener) this;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnReloadListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the overlay's root gets no layout params from container;
        // it becomes an extra child of container instead of this fragment's view.
        loadingLayout = (FrameLayout) inflater.inflate(R.layout.loading_fragment, null);

        // container must be non-null; a fragment with no container throws here.
        Objects.requireNonNull(container).addView(loadingLayout);

        // Subclasses return their own layout instead; the fragment framework calls onViewCreated
        // only for a non-null view, so the overlay widgets below are set only in that case.
        return null;
    }

    /** The overlay was added to the container by hand, so it is taken out with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) loadingLayout.getParent()).removeView(loadingLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lookups search loadingLayout, not getView(), because the overlay sits beside the
        // fragment's view rather than inside it.
        progressBar = loadingLayout.findViewById(R.id.progressBar);
        loadFailedLayout = loadingLayout.findViewById(R.id.loadFailedLayout);

        errorText = loadingLayout.findViewById(R.id.txtLoadFailed);
        Button refreshBtn = loadingLayout.findViewById(R.id.btnRefresh);

        // Retry is wired only here, so the button does nothing until onViewCreated has run.
        refreshBtn.setOnClickListener(new ReloadClickListener(this, 0));
    }

    /**
     * Walks the children of the fragment view's parent, the container that also holds the overlay,
     * and changes every child except the overlay, including the fragment's own view. Only VISIBLE
     * and INVISIBLE are swapped: showLoadingView passes GONE, which takes the else branch and
     * makes visible content INVISIBLE, and a child a subclass set to GONE is never touched. Before
     * the view exists it does nothing.
     */
    public final void setSiblingsVisibility(int visibility) {
        if (getView() != null) {

            ViewGroup parent = (ViewGroup) getView().getParent();
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View sibling = parent.getChildAt(i);
                if (sibling != loadingLayout) {
                    if (visibility == View.VISIBLE) {
                        // set to visible
                        if (sibling.getVisibility() == View.INVISIBLE) {
                            sibling.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // set to invisible
                        if (sibling.getVisibility() == View.VISIBLE) {
                            sibling.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by subclasses; onReloading is their hook to re-run the request after a failure.
     */
    public interface OnReloadListener {
        void onReloading();
    }
}
