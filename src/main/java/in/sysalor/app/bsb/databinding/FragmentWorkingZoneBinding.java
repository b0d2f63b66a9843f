/*
 * Holds typed references to the llNoContent and rvDistricts views of the fragment_working_zone
 * layout, whose root must be a LinearLayout. Inflation goes through the layout resource and then
 * bind, which finds llNoContent first and rvDistricts second. bind throws a NullPointerException
 * naming the first id it cannot find, so every instance has both views.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

public final class FragmentWorkingZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoContent;

  @NonNull
  public final RecyclerView rvDistricts;

  private FragmentWorkingZoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoContent, @NonNull RecyclerView rvDistricts) {
    this.rootView = rootView;
    this.llNoContent = llNoContent;
    this.rvDistricts = rvDistricts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkingZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies LayoutParams for the root, while attachToRoot stays false so
    // that bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.fragment_working_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingZoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.llNoContent;
      LinearLayout llNoContent = ViewBindings.findChildViewById(rootView, id);
      if (llNoContent == null) {
        break missingId;
      }

      id = R.id.rvDistricts;
      RecyclerView rvDistricts = ViewBindings.findChildViewById(rootView, id);
      if (rvDistricts == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; a root that is not a ViewGroup has no children, so
      // bind fails before this point on the llNoContent lookup.
      return new FragmentWorkingZoneBinding((LinearLayout) rootView, llNoContent, rvDistricts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
