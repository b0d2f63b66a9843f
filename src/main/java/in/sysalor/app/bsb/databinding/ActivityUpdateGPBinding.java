/*
 * Gives the gram panchayet update screen a typed button and spinner. The views are found once in
 * bind, after inflate or on a root the caller supplies, and a missing view stops bind with an
 * exception that names it.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

/**
 * Typed handles to the two views of R.layout.activity_update_g_p.
 */
public final class ActivityUpdateGPBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Spinner spGp;

  private ActivityUpdateGPBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull Spinner spGp) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.spGp = spGp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateGPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateGPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_update_g_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateGPBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // btnUpdate is looked up first, so if both views are missing the error names btnUpdate.
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.spGp;
      Spinner spGp = ViewBindings.findChildViewById(rootView, id);
      if (spGp == null) {
        break missingId;
      }

      // Built only after both lookups returned non-null views; a root of another type fails the
      // cast here.
      return new ActivityUpdateGPBinding((LinearLayout) rootView, btnUpdate, spGp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
