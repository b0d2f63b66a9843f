/*
 * Binds spinner_item_custom, whose root is itself a TextView with no children to look up, so bind
 * only null-checks and casts the given view.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.sysalor.app.bsb.R;

public final class SpinnerItemCustomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemCustomBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemCustomBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at runtime: a null root throws NullPointerException with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or a subclass; otherwise the cast throws ClassCastException.
    return new SpinnerItemCustomBinding((TextView) rootView);
  }
}
