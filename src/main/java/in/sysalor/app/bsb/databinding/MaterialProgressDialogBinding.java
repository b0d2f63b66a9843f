/*
 * Binds the material_progress_dialog layout, a ConstraintLayout root with one MaterialTextView
 * named message. bind makes a single lookup, so it checks inline and needs no labeled block. If
 * the view is missing, it throws a NullPointerException with the id's resource name.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import in.sysalor.app.bsb.R;

public final class MaterialProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView message;

  private MaterialProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attachment, when requested, is the explicit addView
    // below.
    View root = inflater.inflate(R.layout.material_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialProgressDialogBinding bind(@NonNull View rootView) {
    int id = R.id.message;
    // The search covers descendants only, so the message view must sit inside the ConstraintLayout
    // root and cannot be the root itself.
    MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MaterialProgressDialogBinding((ConstraintLayout) rootView, message);
  }
}
