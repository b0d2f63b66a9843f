/*
 * Holds typed references to the thirteen views of the fragment_loanee_application_bank layout, so
 * callers reach them without their own id lookups. Both inflate overloads inflate that layout and
 * hand the root to bind, which a caller may also call directly on a root it already has. bind
 * looks up the children one id at a time and builds the object only when every one is present; on
 * the first miss it throws with that id's resource name.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * bind and always carries all thirteen views.
 */
public final class FragmentLoaneeApplicationBankBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that type; a layout whose root is
   * some other view fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnViewVoter2;

  @NonNull
  public final EditText etAccountHolderName;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBranchName;

  @NonNull
  public final EditText etIFSC;

  @NonNull
  public final ImageView imageZoomLB;

  @NonNull
  public final ImageView ivBankDocument;

  @NonNull
  public final ImageView ivSync;

  /**
   * Fetched as a ConstraintLayout, so the child with this id must be one, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutZoomLB;

  @NonNull
  public final Spinner spAccountType;

  @NonNull
  public final TextView tvIFSCError;

  /**
   * Stores the given views as they are, without null checks; bind calls it only after every lookup
   * has returned non-null.
   */
  private FragmentLoaneeApplicationBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnViewVoter2,
      @NonNull EditText etAccountHolderName, @NonNull EditText etAccountNumber,
      @NonNull EditText etBankName, @NonNull EditText etBranchName, @NonNull EditText etIFSC,
      @NonNull ImageView imageZoomLB, @NonNull ImageView ivBankDocument, @NonNull ImageView ivSync,
      @NonNull ConstraintLayout layoutZoomLB, @NonNull Spinner spAccountType,
      @NonNull TextView tvIFSCError) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnViewVoter2 = btnViewVoter2;
    this.etAccountHolderName = etAccountHolderName;
    this.etAccountNumber = etAccountNumber;
    this.etBankName = etBankName;
    this.etBranchName = etBranchName;
    this.etIFSC = etIFSC;
    this.imageZoomLB = imageZoomLB;
    this.ivBankDocument = ivBankDocument;
    this.ivSync = ivSync;
    this.layoutZoomLB = layoutZoomLB;
    this.spAccountType = spAccountType;
    this.tvIFSCError = tvIFSCError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoaneeApplicationBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root from its XML, so the caller
    // must attach the returned root with suitable params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoaneeApplicationBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while leaving the adding to the step below.
    View root = inflater.inflate(R.layout.fragment_loanee_application_bank, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException despite the Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoaneeApplicationBankBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Success returns from inside this block, so code after it runs only when a lookup broke out,
    // with id holding the failed id. Lookups run in alphabetical field order: if etBankName and
    // ivSync were both absent, the four views before etBankName would be found, the break would
    // happen there, and only etBankName would be named.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnViewVoter2;
      Button btnViewVoter2 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewVoter2 == null) {
        break missingId;
      }

      id = R.id.etAccountHolderName;
      EditText etAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountHolderName == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etBranchName;
      EditText etBranchName = ViewBindings.findChildViewById(rootView, id);
      if (etBranchName == null) {
        break missingId;
      }

      id = R.id.etIFSC;
      EditText etIFSC = ViewBindings.findChildViewById(rootView, id);
      if (etIFSC == null) {
        break missingId;
      }

      id = R.id.imageZoomLB;
      ImageView imageZoomLB = ViewBindings.findChildViewById(rootView, id);
      if (imageZoomLB == null) {
        break missingId;
      }

      id = R.id.ivBankDocument;
      ImageView ivBankDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivBankDocument == null) {
        break missingId;
      }

      id = R.id.ivSync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.layoutZoomLB;
      ConstraintLayout layoutZoomLB = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoomLB == null) {
        break missingId;
      }

      id = R.id.spAccountType;
      Spinner spAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spAccountType == null) {
        break missingId;
      }

      id = R.id.tvIFSCError;
      TextView tvIFSCError = ViewBindings.findChildViewById(rootView, id);
      if (tvIFSCError == null) {
        break missingId;
      }

      return new FragmentLoaneeApplicationBankBinding((ConstraintLayout) rootView, btnNext,
          btnViewVoter2, etAccountHolderName, etAccountNumber, etBankName, etBranchName, etIFSC,
          imageZoomLB, ivBankDocument, ivSync, layoutZoomLB, spAccountType, tvIFSCError);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and itself
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
