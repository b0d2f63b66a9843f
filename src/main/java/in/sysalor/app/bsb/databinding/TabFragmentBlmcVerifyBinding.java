/*
 * Holds the views of the tab_fragment_blmc_verify tree: a LinearLayout root with a button, two
 * edit texts, a radio group, two radio buttons and a text view. inflate builds the tree, and bind
 * looks up the seven children in field order. bind stops at the first missing child with a
 * NullPointerException naming it. A returned binding therefore carries all seven references, which
 * stay tied to the same tree for its lifetime.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

public final class TabFragmentBlmcVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etApproveDate;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final RadioButton rbApprove;

  @NonNull
  public final RadioButton rbReject;

  /**
   * rgApproval and the two radio buttons are bound as separate fields. This class keeps no checked
   * state, so callers read the selection from rgApproval directly.
   */
  @NonNull
  public final RadioGroup rgApproval;

  @NonNull
  public final TextView tvDeclaration;

  private TabFragmentBlmcVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etApproveDate, @NonNull EditText etRemarks,
      @NonNull RadioButton rbApprove, @NonNull RadioButton rbReject,
      @NonNull RadioGroup rgApproval, @NonNull TextView tvDeclaration) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etApproveDate = etApproveDate;
    this.etRemarks = etRemarks;
    this.rbApprove = rbApprove;
    this.rbReject = rbReject;
    this.rgApproval = rgApproval;
    this.tvDeclaration = tvDeclaration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentBlmcVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root LinearLayout gets no layout
    // params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentBlmcVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_fragment_blmc_verify, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must not be null there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentBlmcVerifyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etApproveDate;
      EditText etApproveDate = ViewBindings.findChildViewById(rootView, id);
      if (etApproveDate == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.rbApprove;
      RadioButton rbApprove = ViewBindings.findChildViewById(rootView, id);
      if (rbApprove == null) {
        break missingId;
      }

      id = R.id.rbReject;
      RadioButton rbReject = ViewBindings.findChildViewById(rootView, id);
      if (rbReject == null) {
        break missingId;
      }

      id = R.id.rgApproval;
      // The RadioGroup is found by id like the other views. rbApprove and rbReject are looked up
      // on their own from the root, so finding them does not depend on them being inside the
      // group.
      RadioGroup rgApproval = ViewBindings.findChildViewById(rootView, id);
      if (rgApproval == null) {
        break missingId;
      }

      id = R.id.tvDeclaration;
      TextView tvDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration == null) {
        break missingId;
      }

      return new TabFragmentBlmcVerifyBinding((LinearLayout) rootView, btnSubmit, etApproveDate,
          etRemarks, rbApprove, rbReject, rgApproval, tvDeclaration);
    }
    // If id has no resource entry, Resources.getResourceName throws Resources.NotFoundException,
    // and that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
