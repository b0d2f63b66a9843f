/*
 * Holds typed references to the four child views of the fragment_sync layout, whose root must be a
 * LinearLayout. The inflate overloads build the tree from that resource and pass its root to bind.
 * bind looks up btnCleanCache, llNoContent, rvDrafts and tvTotalSync in that order and throws a
 * NullPointerException naming the first one not found, so only a full set of views reaches the
 * private constructor.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

public final class FragmentSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCleanCache;

  @NonNull
  public final LinearLayout llNoContent;

  @NonNull
  public final RecyclerView rvDrafts;

  @NonNull
  public final TextView tvTotalSync;

  private FragmentSyncBinding(@NonNull LinearLayout rootView, @NonNull Button btnCleanCache,
      @NonNull LinearLayout llNoContent, @NonNull RecyclerView rvDrafts,
      @NonNull TextView tvTotalSync) {
    this.rootView = rootView;
    this.btnCleanCache = btnCleanCache;
    this.llNoContent = llNoContent;
    this.rvDrafts = rvDrafts;
    this.tvTotalSync = tvTotalSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root instead of parent; attaching,
    // which needs a non-null parent, happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnCleanCache;
      Button btnCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanCache == null) {
        break missingId;
      }

      id = R.id.llNoContent;
      LinearLayout llNoContent = ViewBindings.findChildViewById(rootView, id);
      if (llNoContent == null) {
        break missingId;
      }

      id = R.id.rvDrafts;
      // With both rvDrafts and tvTotalSync missing, the error names rvDrafts, since the search
      // stops there and tvTotalSync is never looked up.
      RecyclerView rvDrafts = ViewBindings.findChildViewById(rootView, id);
      if (rvDrafts == null) {
        break missingId;
      }

      id = R.id.tvTotalSync;
      TextView tvTotalSync = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSync == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; llNoContent is a separate
      // LinearLayout found among the children, never the root itself.
      return new FragmentSyncBinding((LinearLayout) rootView, btnCleanCache, llNoContent, rvDrafts,
          tvTotalSync);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
