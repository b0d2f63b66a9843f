/*
 * Binds the fragment_application_loanee layout to typed references for its form controls: a save
 * button, an approver text field, a floating add button, a sowing-certificate image with yes/no
 * radio buttons, a crop-insurance list, a designation spinner and the add-new and approve-date
 * texts. inflate turns the layout into a view tree and hands the root to bind. bind finds all
 * fourteen views by id and builds an instance only when every one is present, otherwise it throws.
 * Callers then read the views from the public final fields and the container from getRoot.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.sysalor.app.bsb.R;

public final class FragmentApplicationLoaneeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the root to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etApprovedByUser;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivSowingCertificate;

  @NonNull
  public final LinearLayout llAddNew;

  @NonNull
  public final LinearLayout llFab;

  @NonNull
  public final LinearLayout llSubForm;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  /**
   * The group is bound as its own field apart from rbNo and rbYes, and bind requires all three to
   * be present.
   */
  @NonNull
  public final RadioGroup rgSowingCertificate;

  @NonNull
  public final RecyclerView rvCropInsurance;

  @NonNull
  public final Spinner spDesignation;

  @NonNull
  public final TextView tvAddNew;

  @NonNull
  public final TextView tvApproveDate;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentApplicationLoaneeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etApprovedByUser, @NonNull FloatingActionButton fabAdd,
      @NonNull ImageView ivSowingCertificate, @NonNull LinearLayout llAddNew,
      @NonNull LinearLayout llFab, @NonNull LinearLayout llSubForm, @NonNull RadioButton rbNo,
      @NonNull RadioButton rbYes, @NonNull RadioGroup rgSowingCertificate,
      @NonNull RecyclerView rvCropInsurance, @NonNull Spinner spDesignation,
      @NonNull TextView tvAddNew, @NonNull TextView tvApproveDate) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etApprovedByUser = etApprovedByUser;
    this.fabAdd = fabAdd;
    this.ivSowingCertificate = ivSowingCertificate;
    this.llAddNew = llAddNew;
    this.llFab = llFab;
    this.llSubForm = llSubForm;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgSowingCertificate = rgSowingCertificate;
    this.rvCropInsurance = rvCropInsurance;
    this.spDesignation = spDesignation;
    this.tvAddNew = tvAddNew;
    this.tvApproveDate = tvApproveDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationLoaneeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. It passes a null parent and no attach, so the root takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationLoaneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only shapes the root's layout params, and
    // attaching happens below, so bind gets the root itself rather than the parent. If
    // attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.fragment_application_loanee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationLoaneeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in alphabetical order of field name. For example, if both rbNo and
      // rbYes are absent, the exception names rbNo because it is checked first.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etApprovedByUser;
      EditText etApprovedByUser = ViewBindings.findChildViewById(rootView, id);
      if (etApprovedByUser == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.ivSowingCertificate;
      ImageView ivSowingCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivSowingCertificate == null) {
        break missingId;
      }

      id = R.id.llAddNew;
      LinearLayout llAddNew = ViewBindings.findChildViewById(rootView, id);
      if (llAddNew == null) {
        break missingId;
      }

      id = R.id.llFab;
      LinearLayout llFab = ViewBindings.findChildViewById(rootView, id);
      if (llFab == null) {
        break missingId;
      }

      id = R.id.llSubForm;
      LinearLayout llSubForm = ViewBindings.findChildViewById(rootView, id);
      if (llSubForm == null) {
        break missingId;
      }

      id = R.id.rbNo;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbYes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      // The radio group is checked after its two buttons, so a layout missing only the group fails
      // here, after rbNo and rbYes were found.
      id = R.id.rgSowingCertificate;
      RadioGroup rgSowingCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rgSowingCertificate == null) {
        break missingId;
      }

      id = R.id.rvCropInsurance;
      RecyclerView rvCropInsurance = ViewBindings.findChildViewById(rootView, id);
      if (rvCropInsurance == null) {
        break missingId;
      }

      id = R.id.spDesignation;
      Spinner spDesignation = ViewBindings.findChildViewById(rootView, id);
      if (spDesignation == null) {
        break missingId;
      }

      id = R.id.tvAddNew;
      TextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      id = R.id.tvApproveDate;
      TextView tvApproveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveDate == null) {
        break missingId;
      }

      // All fourteen lookups succeeded at this point. The cast fails with ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentApplicationLoaneeBinding((RelativeLayout) rootView, btnSave,
          etApprovedByUser, fabAdd, ivSowingCertificate, llAddNew, llFab, llSubForm, rbNo, rbYes,
          rgSowingCertificate, rvCropInsurance, spDesignation, tvAddNew, tvApproveDate);
    }
    // The break leaves id set to the failed lookup. getResourceName turns it into the resource's
    // full name for the message, e.g. the spDesignation entry if only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
