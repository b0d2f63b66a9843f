/*
 * inflate builds the layout detached, adds it to the parent only on request, and passes the root
 * to bind. bind looks up the two required children and throws a NullPointerException naming the
 * first one missing. The final fields are set once by the private constructor, so a binding always
 * holds both views.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

/**
 * Typed handles to the views of R.layout.activity_dashboard: the fragment container and the
 * not-allowed message.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so a root that is not a FrameLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout rlViewMessage;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ActivityDashboardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout rlViewMessage) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rlViewMessage = rlViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes of the XML root wait until the caller adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root stays the layout root. It is added to the parent by hand
    // below.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // A failed lookup leaves the block with id still set to the missing view, so flContainer is
    // reported before rlViewMessage.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rlViewMessage;
      RelativeLayout rlViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlViewMessage == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ActivityDashboardBinding((FrameLayout) rootView, flContainer, rlViewMessage);
    }
    // The full resource name makes the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
