/*
 * inflate builds the layout without attaching it, adds it to the parent only on request, and
 * passes the root to bind. bind looks up the seven required children by id in a fixed order and
 * only then calls the private constructor. If any lookup fails, it throws a NullPointerException
 * naming the missing resource. The public fields are final and set once, so a binding always holds
 * every view, and getRoot hands back the layout's root ConstraintLayout.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

/**
 * Typed handles to the views of R.layout.activity_capture_image: the camera preview, its
 * buttons and the captured-image overlay (id cl_captured).
 */
public final class ActivityCaptureImageBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so a root of another type fails with
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final Button capture;

  @NonNull
  public final ImageView captured;

  @NonNull
  public final ConstraintLayout clCaptured;

  @NonNull
  public final Button close;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button reject;

  /**
   * Private, so the only way to get an instance is bind, after all seven views were found.
   */
  private ActivityCaptureImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull Button capture, @NonNull ImageView captured, @NonNull ConstraintLayout clCaptured,
      @NonNull Button close, @NonNull PreviewView previewView, @NonNull Button reject) {
    this.rootView = rootView;
    this.accept = accept;
    this.capture = capture;
    this.captured = captured;
    this.clCaptured = clCaptured;
    this.close = close;
    this.previewView = previewView;
    this.reject = reject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout_ attributes of the XML root are not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added by hand below, so root is the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_capture_image, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The labelled block lets each failed lookup jump past the return with id still naming the
    // view that was missing.
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        // Lookups run in order, so with several views missing only the first one, starting at
        // accept, is reported.
        break missingId;
      }

      id = R.id.capture;
      Button capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.captured;
      ImageView captured = ViewBindings.findChildViewById(rootView, id);
      if (captured == null) {
        break missingId;
      }

      id = R.id.cl_captured;
      ConstraintLayout clCaptured = ViewBindings.findChildViewById(rootView, id);
      if (clCaptured == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.reject;
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityCaptureImageBinding((ConstraintLayout) rootView, accept, capture,
          captured, clCaptured, close, previewView, reject);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
