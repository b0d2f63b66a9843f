/*
 * Holds the views of one item_district_download tree: a LinearLayout root with a card, a
 * FloatingActionButton, and title and subtitle text views. Either inflate overload builds the tree
 * and calls bind, and bind can also wrap a tree inflated elsewhere. The four lookups run in
 * declaration order, and the first failure aborts with a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.sysalor.app.bsb.R;

public final class ItemDistrictDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDraft;

  /**
   * fabSync is typed as the Material FloatingActionButton, so the view with this id must be that
   * widget or a subclass.
   */
  @NonNull
  public final FloatingActionButton fabSync;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemDistrictDownloadBinding(@NonNull LinearLayout rootView, @NonNull CardView cvDraft,
      @NonNull FloatingActionButton fabSync, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvDraft = cvDraft;
    this.fabSync = fabSync;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistrictDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment. The root comes back detached, and
    // its layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistrictDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_district_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistrictDownloadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.cvDraft;
      CardView cvDraft = ViewBindings.findChildViewById(rootView, id);
      if (cvDraft == null) {
        break missingId;
      }

      id = R.id.fabSync;
      FloatingActionButton fabSync = ViewBindings.findChildViewById(rootView, id);
      if (fabSync == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout. A different root type throws
      // ClassCastException here, after all children were already found.
      return new ItemDistrictDownloadBinding((LinearLayout) rootView, cvDraft, fabSync, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
