/*
 * Binds the news_item row layout: a RelativeLayout root holding a comment-count button, a meta
 * container, a date text and a title text. inflate creates the row, optionally attaches it, and
 * hands it to bind, which resolves each child by ID in a fixed order and stops at the first
 * missing one. The result only holds the found views, which callers read through its public final
 * fields.
 */
package com.github.alravan.CnbetaReader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.alravan.CnbetaReader.R;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNumComments;

  /**
   * Found through the resource ID news_meta, which differs in spelling from the field name.
   */
  @NonNull
  public final RelativeLayout newsMeta;

  @NonNull
  public final TextView txtDatePosted;

  @NonNull
  public final TextView txtTitle;

  public NewsItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNumComments,
      @NonNull RelativeLayout newsMeta, @NonNull TextView txtDatePosted,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNumComments = btnNumComments;
    this.newsMeta = newsMeta;
    this.txtDatePosted = txtDatePosted;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the row itself, so it is never added twice;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnNumComments, news_meta, txtDatePosted, txtTitle; if
    // txtDatePosted is absent, id is still R.id.txtDatePosted when the block breaks, and
    // getResourceName turns it into the full resource name for the exception.
    missingId: {
      id = R.id.btnNumComments;
      Button btnNumComments = ViewBindings.findChildViewById(rootView, id);
      if (btnNumComments == null) {
        break missingId;
      }

      id = R.id.news_meta;
      RelativeLayout newsMeta = ViewBindings.findChildViewById(rootView, id);
      if (newsMeta == null) {
        break missingId;
      }

      id = R.id.txtDatePosted;
      TextView txtDatePosted = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePosted == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast unchecked to RelativeLayout, so a different root type throws
      // ClassCastException.
      return new NewsItemBinding((RelativeLayout) rootView, btnNumComments, newsMeta, txtDatePosted,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
