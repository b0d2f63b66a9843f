/*
 * Binds the fragment_cce layout to typed references for a clean-cache button, a no-content
 * container and a drafts list. inflate builds the tree from the layout and passes its root to
 * bind. bind finds the three views by id and throws on the first one that is absent.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

public final class FragmentCceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCleanCache;

  @NonNull
  public final LinearLayout llNoContent;

  @NonNull
  public final RecyclerView rvDrafts;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FragmentCceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCleanCache,
      @NonNull LinearLayout llNoContent, @NonNull RecyclerView rvDrafts) {
    this.rootView = rootView;
    this.btnCleanCache = btnCleanCache;
    this.llNoContent = llNoContent;
    this.rvDrafts = rvDrafts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is left detached without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, if given, only supplies layout params, and
    // attaching happens below so bind gets the layout's own root. If attachToParent is true, the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_cce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in alphabetical order of field name. For example, if llNoContent and
      // rvDrafts are both absent, the message names llNoContent.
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
      RecyclerView rvDrafts = ViewBindings.findChildViewById(rootView, id);
      if (rvDrafts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // views exist.
      return new FragmentCceBinding((LinearLayout) rootView, btnCleanCache, llNoContent, rvDrafts);
    }
    // Reached only after a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
