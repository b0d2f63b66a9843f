/*
 * Wraps the item_inc_application tree, whose root is a RelativeLayout, and exposes three text
 * views: tvCropname, tvNotifiedUnitName and tvSlNo. bind finds them in that order and returns a
 * binding only when all three exist. inflate first builds the view tree from the layout resource
 * and then binds it.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

public final class ItemIncApplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCropname;

  @NonNull
  public final TextView tvNotifiedUnitName;

  @NonNull
  public final TextView tvSlNo;

  private ItemIncApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCropname, @NonNull TextView tvNotifiedUnitName,
      @NonNull TextView tvSlNo) {
    this.rootView = rootView;
    this.tvCropname = tvCropname;
    this.tvNotifiedUnitName = tvNotifiedUnitName;
    this.tvSlNo = tvSlNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as RelativeLayout, the type that bind cast the root to.
    return rootView;
  }

  @NonNull
  public static ItemIncApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the RelativeLayout root. The root is attached below,
    // and only when asked.
    View root = inflater.inflate(R.layout.item_inc_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncApplicationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.tvCropname;
      TextView tvCropname = ViewBindings.findChildViewById(rootView, id);
      if (tvCropname == null) {
        break missingId;
      }

      id = R.id.tvNotifiedUnitName;
      TextView tvNotifiedUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifiedUnitName == null) {
        break missingId;
      }

      id = R.id.tvSlNo;
      TextView tvSlNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSlNo == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. A root that is not a RelativeLayout
      // still fails here with ClassCastException.
      return new ItemIncApplicationBinding((RelativeLayout) rootView, tvCropname,
          tvNotifiedUnitName, tvSlNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
