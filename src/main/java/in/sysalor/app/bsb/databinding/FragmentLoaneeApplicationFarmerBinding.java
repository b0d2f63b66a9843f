/*
 * Holds typed references to the thirty views of the fragment_loanee_application_farmer layout: two
 * Buttons, eleven EditTexts, a FlexboxLayout, two ImageViews, a nested ConstraintLayout and
 * thirteen Spinners. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and passes the root to bind; bind can also be called on a root the caller already has. bind
 * checks each id in turn, returns an instance only when all thirty are found, and otherwise throws
 * naming the first missing id. After construction nothing changes, so the same views stay
 * reachable for the binding's whole life.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import in.sysalor.app.bsb.R;

/**
 * All fields are final and assigned once by the private constructor, which only bind calls, so
 * every instance holds a non-null view for each of the thirty ids.
 */
public final class FragmentLoaneeApplicationFarmerBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout because bind casts the root it receives to that type; a layout whose
   * top element is another view fails with ClassCastException inside bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnViewIDCardProof;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etFarmerMobile;

  @NonNull
  public final EditText etFarmerName;

  @NonNull
  public final EditText etGuardianName;

  @NonNull
  public final EditText etIdentityCardUID;

  @NonNull
  public final EditText etNomineeName;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final EditText etSchemeName;

  @NonNull
  public final EditText etSeason;

  @NonNull
  public final EditText etYear;

  /**
   * Typed as the flexbox library's FlexboxLayout, so the layout's view with this id must be that
   * class or a subclass, or bind throws ClassCastException at its assignment.
   */
  @NonNull
  public final FlexboxLayout flCrop;

  @NonNull
  public final ImageView imageZoomLF;

  @NonNull
  public final ImageView ivIDCardProof;

  /**
   * A ConstraintLayout nested inside the root, found by id like the others and held separately
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutZoomLF;

  /**
   * Thirteen Spinner fields start here; each is held as the bare widget, with no adapter or
   * selection set by this class.
   */
  @NonNull
  public final Spinner spBlock;

  @NonNull
  public final Spinner spCaste;

  @NonNull
  public final Spinner spCrop;

  @NonNull
  public final Spinner spCropBlock;

  @NonNull
  public final Spinner spCropDistrict;

  @NonNull
  public final Spinner spDistrict;

  @NonNull
  public final Spinner spFarmerCategory;

  @NonNull
  public final Spinner spGender;

  @NonNull
  public final Spinner spIdentityCardType;

  @NonNull
  public final Spinner spPanchayet;

  @NonNull
  public final Spinner spRelationWithFarmer;

  @NonNull
  public final Spinner spRelationWithNominee;

  @NonNull
  public final Spinner spVillage;

  /**
   * Takes all thirty views positionally. Many share a type, eleven EditTexts and thirteen
   * Spinners, so the argument order in bind's call must match this parameter list exactly:
   * swapping, say, spBlock and spCaste would still compile but bind each field to the other
   * widget.
   */
  private FragmentLoaneeApplicationFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnViewIDCardProof, @NonNull EditText etAddress,
      @NonNull EditText etAge, @NonNull EditText etFarmerMobile, @NonNull EditText etFarmerName,
      @NonNull EditText etGuardianName, @NonNull EditText etIdentityCardUID,
      @NonNull EditText etNomineeName, @NonNull EditText etPinCode, @NonNull EditText etSchemeName,
      @NonNull EditText etSeason, @NonNull EditText etYear, @NonNull FlexboxLayout flCrop,
      @NonNull ImageView imageZoomLF, @NonNull ImageView ivIDCardProof,
      @NonNull ConstraintLayout layoutZoomLF, @NonNull Spinner spBlock, @NonNull Spinner spCaste,
      @NonNull Spinner spCrop, @NonNull Spinner spCropBlock, @NonNull Spinner spCropDistrict,
      @NonNull Spinner spDistrict, @NonNull Spinner spFarmerCategory, @NonNull Spinner spGender,
      @NonNull Spinner spIdentityCardType, @NonNull Spinner spPanchayet,
      @NonNull Spinner spRelationWithFarmer, @NonNull Spinner spRelationWithNominee,
      @NonNull Spinner spVillage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnViewIDCardProof = btnViewIDCardProof;
    this.etAddress = etAddress;
    this.etAge = etAge;
    this.etFarmerMobile = etFarmerMobile;
    this.etFarmerName = etFarmerName;
    this.etGuardianName = etGuardianName;
    this.etIdentityCardUID = etIdentityCardUID;
    this.etNomineeName = etNomineeName;
    this.etPinCode = etPinCode;
    this.etSchemeName = etSchemeName;
    this.etSeason = etSeason;
    this.etYear = etYear;
    this.flCrop = flCrop;
    this.imageZoomLF = imageZoomLF;
    this.ivIDCardProof = ivIDCardProof;
    this.layoutZoomLF = layoutZoomLF;
    this.spBlock = spBlock;
    this.spCaste = spCaste;
    this.spCrop = spCrop;
    this.spCropBlock = spCropBlock;
    this.spCropDistrict = spCropDistrict;
    this.spDistrict = spDistrict;
    this.spFarmerCategory = spFarmerCategory;
    this.spGender = spGender;
    this.spIdentityCardType = spIdentityCardType;
    this.spPanchayet = spPanchayet;
    this.spRelationWithFarmer = spRelationWithFarmer;
    this.spRelationWithNominee = spRelationWithNominee;
    this.spVillage = spVillage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoaneeApplicationFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not built and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoaneeApplicationFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent to build layout params;
    // the optional adding happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_loanee_application_farmer, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // even though the parameter is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and checks live in bind, so inflate and direct bind calls give the same
    // result for the same layout.
    return bind(root);
  }

  @NonNull
  public static FragmentLoaneeApplicationFarmerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup one shared exit: success returns from inside
    // it, so the lines after it run only on a miss, and id then names the view that was not found.
    // Lookups go in alphabetical field order; if etAge and spVillage were both missing, btnNext,
    // btnViewIDCardProof and etAddress would be found, the break would come at etAge, and only
    // etAge would be reported.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnViewIDCardProof;
      Button btnViewIDCardProof = ViewBindings.findChildViewById(rootView, id);
      if (btnViewIDCardProof == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAge;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.etFarmerMobile;
      EditText etFarmerMobile = ViewBindings.findChildViewById(rootView, id);
      if (etFarmerMobile == null) {
        break missingId;
      }

      id = R.id.etFarmerName;
      EditText etFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (etFarmerName == null) {
        break missingId;
      }

      id = R.id.etGuardianName;
      EditText etGuardianName = ViewBindings.findChildViewById(rootView, id);
      if (etGuardianName == null) {
        break missingId;
      }

      id = R.id.etIdentityCardUID;
      EditText etIdentityCardUID = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityCardUID == null) {
        break missingId;
      }

      id = R.id.etNomineeName;
      EditText etNomineeName = ViewBindings.findChildViewById(rootView, id);
      if (etNomineeName == null) {
        break missingId;
      }

      id = R.id.etPinCode;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.etSchemeName;
      EditText etSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (etSchemeName == null) {
        break missingId;
      }

      id = R.id.etSeason;
      EditText etSeason = ViewBindings.findChildViewById(rootView, id);
      if (etSeason == null) {
        break missingId;
      }

      id = R.id.etYear;
      EditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      // Unlike the neighbouring lookups this returns a type from the flexbox library; the
      // assignment casts the found view to FlexboxLayout.
      id = R.id.flCrop;
      FlexboxLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.imageZoomLF;
      ImageView imageZoomLF = ViewBindings.findChildViewById(rootView, id);
      if (imageZoomLF == null) {
        break missingId;
      }

      id = R.id.ivIDCardProof;
      ImageView ivIDCardProof = ViewBindings.findChildViewById(rootView, id);
      if (ivIDCardProof == null) {
        break missingId;
      }

      id = R.id.layoutZoomLF;
      ConstraintLayout layoutZoomLF = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoomLF == null) {
        break missingId;
      }

      // From here on every lookup is a Spinner; a view with one of these ids that is not a Spinner
      // causes ClassCastException at the assignment rather than a break.
      id = R.id.spBlock;
      Spinner spBlock = ViewBindings.findChildViewById(rootView, id);
      if (spBlock == null) {
        break missingId;
      }

      id = R.id.spCaste;
      Spinner spCaste = ViewBindings.findChildViewById(rootView, id);
      if (spCaste == null) {
        break missingId;
      }

      id = R.id.spCrop;
      Spinner spCrop = ViewBindings.findChildViewById(rootView, id);
      if (spCrop == null) {
        break missingId;
      }

      id = R.id.spCropBlock;
      Spinner spCropBlock = ViewBindings.findChildViewById(rootView, id);
      if (spCropBlock == null) {
        break missingId;
      }

      id = R.id.spCropDistrict;
      Spinner spCropDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spCropDistrict == null) {
        break missingId;
      }

      id = R.id.spDistrict;
      Spinner spDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spDistrict == null) {
        break missingId;
      }

      id = R.id.spFarmerCategory;
      Spinner spFarmerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spFarmerCategory == null) {
        break missingId;
      }

      id = R.id.spGender;
      Spinner spGender = ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.spIdentityCardType;
      Spinner spIdentityCardType = ViewBindings.findChildViewById(rootView, id);
      if (spIdentityCardType == null) {
        break missingId;
      }

      id = R.id.spPanchayet;
      Spinner spPanchayet = ViewBindings.findChildViewById(rootView, id);
      if (spPanchayet == null) {
        break missingId;
      }

      id = R.id.spRelationWithFarmer;
      Spinner spRelationWithFarmer = ViewBindings.findChildViewById(rootView, id);
      if (spRelationWithFarmer == null) {
        break missingId;
      }

      id = R.id.spRelationWithNominee;
      Spinner spRelationWithNominee = ViewBindings.findChildViewById(rootView, id);
      if (spRelationWithNominee == null) {
        break missingId;
      }

      id = R.id.spVillage;
      Spinner spVillage = ViewBindings.findChildViewById(rootView, id);
      if (spVillage == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The arguments follow the
      // constructor's parameter order field by field, which the compiler cannot check among views
      // of the same type.
      return new FragmentLoaneeApplicationFarmerBinding((ConstraintLayout) rootView, btnNext,
          btnViewIDCardProof, etAddress, etAge, etFarmerMobile, etFarmerName, etGuardianName,
          etIdentityCardUID, etNomineeName, etPinCode, etSchemeName, etSeason, etYear, flCrop,
          imageZoomLF, ivIDCardProof, layoutZoomLF, spBlock, spCaste, spCrop, spCropBlock,
          spCropDistrict, spDistrict, spFarmerCategory, spGender, spIdentityCardType, spPanchayet,
          spRelationWithFarmer, spRelationWithNominee, spVillage);
    }
    // getResourceName maps the int id to its package:type/name string so the message shows a
    // readable id; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout lacking any of the thirty ids fails
    // at bind time instead of leaving a null field for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
