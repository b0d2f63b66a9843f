/*
 * Binds the fragment_blmc_dashboard layout to typed references for its two cards, one for the
 * application list and one for the pending list. inflate builds the tree from the layout and
 * passes the root to bind. bind finds both cards by id and throws if either is absent.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

public final class FragmentBlmcDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvApplicationList;

  @NonNull
  public final CardView cvPendingList;

  /**
   * Private, so instances come only from bind after both cards were found.
   */
  private FragmentBlmcDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvApplicationList, @NonNull CardView cvPendingList) {
    this.rootView = rootView;
    this.cvApplicationList = cvApplicationList;
    this.cvPendingList = cvPendingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlmcDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlmcDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with the parent used only for layout params. A true attachToParent
    // needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_blmc_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlmcDashboardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cvApplicationList;
      CardView cvApplicationList = ViewBindings.findChildViewById(rootView, id);
      if (cvApplicationList == null) {
        break missingId;
      }

      // This is checked after cvApplicationList, so when both cards are absent the message names
      // cvApplicationList.
      id = R.id.cvPendingList;
      CardView cvPendingList = ViewBindings.findChildViewById(rootView, id);
      if (cvPendingList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentBlmcDashboardBinding((LinearLayout) rootView, cvApplicationList,
          cvPendingList);
    }
    // id holds the card whose lookup failed, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
