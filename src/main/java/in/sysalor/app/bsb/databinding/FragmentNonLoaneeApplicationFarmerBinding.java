/*
 * Holds typed references to the views of the fragment_non_loanee_application_farmer layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the view tree from that layout
 * resource and hand its root to bind. bind resolves every required child id in a fixed order, and
 * the private constructor stores the results in final fields. A caller can also pass an already
 * inflated tree straight to bind. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, so no instance ever exists with only part of its views filled in.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import in.sysalor.app.bsb.R;

/**
 * Implements ViewBinding, whose getRoot is met by returning the tree that bind received; an
 * instance holds nothing but these view references and never changes after construction.
 */
public final class FragmentNonLoaneeApplicationFarmerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnViewAadhar;

  @NonNull
  public final Button btnViewVoter;

  @NonNull
  public final CardView cvFarmerAddress;

  @NonNull
  public final CardView cvFarmerDetail;

  @NonNull
  public final CardView cvIncApplications;

  @NonNull
  public final EditText etAadhaarNo;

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
  public final EditText etKBNo;

  @NonNull
  public final EditText etKCC;

  @NonNull
  public final EditText etNomineeName;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final EditText etSchemeName;

  @NonNull
  public final EditText etSeason;

  @NonNull
  public final EditText etVoterCard;

  @NonNull
  public final EditText etVoterCardNumber;

  @NonNull
  public final EditText etYear;

  @NonNull
  public final FlexboxLayout flCrop;

  @NonNull
  public final ImageView imageZoom;

  @NonNull
  public final ImageView ivAadhaarCard;

  @NonNull
  public final ImageView ivIDCardProof;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final ConstraintLayout layoutZoom;

  @NonNull
  public final RecyclerView rvIncApplications;

  @NonNull
  public final Spinner spApplSource;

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

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvPanchayet;

  @NonNull
  public final TextView tvVillage;

  @NonNull
  public final TextView tvVoterNumberError;

  /**
   * Private, so instances come only from bind or the inflate methods that call it; bind passes the
   * views by position in the same order as the fields and its lookups, so adding a view means
   * changing the field, this parameter list, the assignments and the call in bind together.
   */
  private FragmentNonLoaneeApplicationFarmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnViewAadhar, @NonNull Button btnViewVoter,
      @NonNull CardView cvFarmerAddress, @NonNull CardView cvFarmerDetail,
      @NonNull CardView cvIncApplications, @NonNull EditText etAadhaarNo, @NonNull EditText etAddress,
      @NonNull EditText etAge, @NonNull EditText etFarmerMobile, @NonNull EditText etFarmerName,
      @NonNull EditText etGuardianName, @NonNull EditText etIdentityCardUID,
      @NonNull EditText etKBNo, @NonNull EditText etKCC, @NonNull EditText etNomineeName,
      @NonNull EditText etPinCode, @NonNull EditText etSchemeName, @NonNull EditText etSeason,
      @NonNull EditText etVoterCard, @NonNull EditText etVoterCardNumber, @NonNull EditText etYear,
      @NonNull FlexboxLayout flCrop, @NonNull ImageView imageZoom, @NonNull ImageView ivAadhaarCard,
      @NonNull ImageView ivIDCardProof, @NonNull ImageView ivSync,
      @NonNull ConstraintLayout layoutZoom, @NonNull RecyclerView rvIncApplications,
      @NonNull Spinner spApplSource, @NonNull Spinner spBlock, @NonNull Spinner spCaste,
      @NonNull Spinner spCrop, @NonNull Spinner spCropBlock, @NonNull Spinner spCropDistrict,
      @NonNull Spinner spDistrict, @NonNull Spinner spFarmerCategory, @NonNull Spinner spGender,
      @NonNull Spinner spIdentityCardType, @NonNull Spinner spPanchayet,
      @NonNull Spinner spRelationWithFarmer, @NonNull Spinner spRelationWithNominee,
      @NonNull Spinner spVillage, @NonNull TextView tvBlock, @NonNull TextView tvDistrict,
      @NonNull TextView tvPanchayet, @NonNull TextView tvVillage,
      @NonNull TextView tvVoterNumberError) {
    // Plain field copies with no checks of their own; the non-null guarantee rests entirely on
    // bind having tested each view before calling here.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnViewAadhar = btnViewAadhar;
    this.btnViewVoter = btnViewVoter;
    this.cvFarmerAddress = cvFarmerAddress;
    this.cvFarmerDetail = cvFarmerDetail;
    this.cvIncApplications = cvIncApplications;
    this.etAadhaarNo = etAadhaarNo;
    this.etAddress = etAddress;
    this.etAge = etAge;
    this.etFarmerMobile = etFarmerMobile;
    this.etFarmerName = etFarmerName;
    this.etGuardianName = etGuardianName;
    this.etIdentityCardUID = etIdentityCardUID;
    this.etKBNo = etKBNo;
    this.etKCC = etKCC;
    this.etNomineeName = etNomineeName;
    this.etPinCode = etPinCode;
    this.etSchemeName = etSchemeName;
    this.etSeason = etSeason;
    this.etVoterCard = etVoterCard;
    this.etVoterCardNumber = etVoterCardNumber;
    this.etYear = etYear;
    this.flCrop = flCrop;
    this.imageZoom = imageZoom;
    this.ivAadhaarCard = ivAadhaarCard;
    this.ivIDCardProof = ivIDCardProof;
    this.ivSync = ivSync;
    this.layoutZoom = layoutZoom;
    this.rvIncApplications = rvIncApplications;
    this.spApplSource = spApplSource;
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
    this.tvBlock = tvBlock;
    this.tvDistrict = tvDistrict;
    this.tvPanchayet = tvPanchayet;
    this.tvVillage = tvVillage;
    this.tvVoterNumberError = tvVoterNumberError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance bind was given, so the view fields are all
    // descendants of this root.
    return rootView;
  }

  @NonNull
  public static FragmentNonLoaneeApplicationFarmerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the layout's root gets no LayoutParams from a
    // container; callers that need them must use the three-argument overload and pass the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonLoaneeApplicationFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because with true the inflater
    // returns the parent rather than the new view, and bind needs the layout's own root; passing
    // parent still lets it generate LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_non_loanee_application_farmer, parent, false);
    // Attaching is done by hand after inflation; attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root, not the parent, is what bind receives and what getRoot later returns.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, whether inflated here or elsewhere. Each lookup
   * searches the children of rootView and their descendants but never rootView itself, taking the
   * first match in child order if an id appears more than once. If rootView is not a ViewGroup,
   * nothing can be found and the very first lookup, btnNext, fails.
   */
  @NonNull
  public static FragmentNonLoaneeApplicationFarmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and the first null stops the rest; with both
      // etAge and spGender missing, the error names etAge and spGender is never searched for.
      id = R.id.btnNext;
      // The result type is inferred from the local variable, so a view with this id that is not a
      // Button fails here with a ClassCastException rather than the missing-view error.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnViewAadhar;
      Button btnViewAadhar = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAadhar == null) {
        break missingId;
      }

      id = R.id.btnViewVoter;
      Button btnViewVoter = ViewBindings.findChildViewById(rootView, id);
      if (btnViewVoter == null) {
        break missingId;
      }

      id = R.id.cvFarmerAddress;
      CardView cvFarmerAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvFarmerAddress == null) {
        break missingId;
      }

      id = R.id.cvFarmerDetail;
      CardView cvFarmerDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvFarmerDetail == null) {
        break missingId;
      }

      id = R.id.cvIncApplications;
      CardView cvIncApplications = ViewBindings.findChildViewById(rootView, id);
      if (cvIncApplications == null) {
        break missingId;
      }

      id = R.id.etAadhaarNo;
      EditText etAadhaarNo = ViewBindings.findChildViewById(rootView, id);
      if (etAadhaarNo == null) {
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

      id = R.id.etKBNo;
      EditText etKBNo = ViewBindings.findChildViewById(rootView, id);
      if (etKBNo == null) {
        break missingId;
      }

      id = R.id.etKCC;
      EditText etKCC = ViewBindings.findChildViewById(rootView, id);
      if (etKCC == null) {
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

      id = R.id.etVoterCard;
      EditText etVoterCard = ViewBindings.findChildViewById(rootView, id);
      if (etVoterCard == null) {
        break missingId;
      }

      id = R.id.etVoterCardNumber;
      EditText etVoterCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etVoterCardNumber == null) {
        break missingId;
      }

      id = R.id.etYear;
      EditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.flCrop;
      // FlexboxLayout comes from the flexbox library, not the platform, so the view with this id
      // must be an instance of that class or a subclass for the assignment to succeed.
      FlexboxLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.imageZoom;
      ImageView imageZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageZoom == null) {
        break missingId;
      }

      id = R.id.ivAadhaarCard;
      ImageView ivAadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAadhaarCard == null) {
        break missingId;
      }

      id = R.id.ivIDCardProof;
      ImageView ivIDCardProof = ViewBindings.findChildViewById(rootView, id);
      if (ivIDCardProof == null) {
        break missingId;
      }

      id = R.id.ivSync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.layoutZoom;
      // Found among rootView's descendants like every other id; although it has the same type as
      // the root, the root itself is never matched by this lookup.
      ConstraintLayout layoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoom == null) {
        break missingId;
      }

      id = R.id.rvIncApplications;
      RecyclerView rvIncApplications = ViewBindings.findChildViewById(rootView, id);
      if (rvIncApplications == null) {
        break missingId;
      }

      id = R.id.spApplSource;
      Spinner spApplSource = ViewBindings.findChildViewById(rootView, id);
      if (spApplSource == null) {
        break missingId;
      }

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

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvPanchayet;
      TextView tvPanchayet = ViewBindings.findChildViewById(rootView, id);
      if (tvPanchayet == null) {
        break missingId;
      }

      id = R.id.tvVillage;
      TextView tvVillage = ViewBindings.findChildViewById(rootView, id);
      if (tvVillage == null) {
        break missingId;
      }

      id = R.id.tvVoterNumberError;
      TextView tvVoterNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvVoterNumberError == null) {
        // This is the 48th and last check, so reaching the constructor call below means every
        // lookup succeeded.
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a tree with any
      // other root type gets past all 48 lookups and then fails here with a ClassCastException.
      return new FragmentNonLoaneeApplicationFarmerBinding((ConstraintLayout) rootView, btnNext,
          btnViewAadhar, btnViewVoter, cvFarmerAddress, cvFarmerDetail, cvIncApplications,
          etAadhaarNo, etAddress, etAge, etFarmerMobile, etFarmerName, etGuardianName,
          etIdentityCardUID, etKBNo, etKCC, etNomineeName, etPinCode, etSchemeName, etSeason,
          etVoterCard, etVoterCardNumber, etYear, flCrop, imageZoom, ivAadhaarCard, ivIDCardProof,
          ivSync, layoutZoom, rvIncApplications, spApplSource, spBlock, spCaste, spCrop,
          spCropBlock, spCropDistrict, spDistrict, spFarmerCategory, spGender, spIdentityCardType,
          spPanchayet, spRelationWithFarmer, spRelationWithNominee, spVillage, tvBlock, tvDistrict,
          tvPanchayet, tvVillage, tvVoterNumberError);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName
    // expands it to the full package:type/entry form, such as a name ending in :id/etAge, so the
    // message says exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
