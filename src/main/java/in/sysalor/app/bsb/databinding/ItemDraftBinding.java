/*
 * Gives typed access to the item_draft tree: a LinearLayout root with a card, a
 * FloatingActionButton, an ImageButton and three text views. inflate turns the layout resource
 * into a view tree and passes it to bind, which looks up the six children in field order. The
 * first child that is absent ends the lookup with a NullPointerException carrying its resource
 * name. Once built, the binding's final fields point into that single tree for its whole lifetime.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.sysalor.app.bsb.R;

public final class ItemDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDraft;

  @NonNull
  public final FloatingActionButton fabSync;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ItemDraftBinding(@NonNull LinearLayout rootView, @NonNull CardView cvDraft,
      @NonNull FloatingActionButton fabSync, @NonNull ImageButton ibNext,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvDraft = cvDraft;
    this.fabSync = fabSync;
    this.ibNext = ibNext;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the root by hand gives the same tree as
    // attaching in one step. Splitting the steps lets the parent still supply layout params when
    // attachment is not wanted.
    View root = inflater.inflate(R.layout.item_draft, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this dereference throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Each break leaves id holding the resource id that failed, which is why id is assigned before
    // every lookup. If cvDraft and ibNext are both missing, id is still R.id.cvDraft when control
    // reaches the error code.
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

      id = R.id.ibNext;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDraftBinding((LinearLayout) rootView, cvDraft, fabSync, ibNext, tvAmount,
          tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
