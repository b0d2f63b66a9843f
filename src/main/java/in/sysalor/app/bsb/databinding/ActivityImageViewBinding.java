/*
 * Wraps the inflated image screen so callers reach its image view and its no-image panel as typed
 * fields instead of looking each one up by id. Callers either inflate the layout through an
 * inflate overload, which passes the new root to bind, or hand a root they already hold straight
 * to bind. bind finds both children, casts the root and returns one holder whose fields never
 * change.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

/**
 * Typed handles to the image and the no-image view of R.layout.activity_image_view.
 */
public final class ActivityImageViewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llNoImage;

  private ActivityImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llNoImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llNoImage = llNoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llNoImage;
      LinearLayout llNoImage = ViewBindings.findChildViewById(rootView, id);
      if (llNoImage == null) {
        break missingId;
      }

      return new ActivityImageViewBinding((FrameLayout) rootView, ivImage, llNoImage);
    }
    // id still holds the first child that was not found, so the message names it; if only the
    // image was found, it names llNoImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
