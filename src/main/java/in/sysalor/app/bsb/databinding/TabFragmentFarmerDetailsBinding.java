/*
 * Ties the farmer-details tab layout to typed references for its button, text fields, crop flex
 * container and ID-card image, so callers reach views without repeated lookups. Callers either use
 * inflate, which builds the layout from its resource and hands the new view to bind, or call bind
 * directly on a view already inflated from that layout. bind looks up every required child, and
 * only when all are present does it call the private constructor, so each public field of a
 * returned object points to a live view under getRoot. A missing child aborts binding with an
 * exception naming its resource id.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import in.sysalor.app.bsb.R;

public final class TabFragmentFarmerDetailsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; typed as LinearLayout because bind casts
   * the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and set once by the constructor, and bind null-checks each
   * before construction, so none is null on a returned binding.
   */
  @NonNull
  public final Button btnViewIDCardProofDetails;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etApplicationId;

  @NonNull
  public final EditText etBlock;

  @NonNull
  public final EditText etCaste;

  @NonNull
  public final EditText etCropBlock;

  @NonNull
  public final EditText etCropDistrict;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etFarmerCategory;

  @NonNull
  public final EditText etFarmerMobile;

  @NonNull
  public final EditText etFarmerName;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final EditText etGuardianName;

  @NonNull
  public final EditText etIdentityCardType;

  @NonNull
  public final EditText etIdentityCardUID;

  @NonNull
  public final EditText etNomineeName;

  @NonNull
  public final EditText etPanchayet;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final EditText etRelationWithFarmer;

  @NonNull
  public final EditText etRelationWithNominee;

  @NonNull
  public final EditText etSchemeName;

  @NonNull
  public final EditText etSeason;

  @NonNull
  public final EditText etVillage;

  @NonNull
  public final EditText etYear;

  @NonNull
  public final FlexboxLayout flCrop;

  @NonNull
  public final ImageView ivIDCardProof;

  private TabFragmentFarmerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnViewIDCardProofDetails, @NonNull EditText etAddress, @NonNull EditText etAge,
      @NonNull EditText etApplicationId, @NonNull EditText etBlock, @NonNull EditText etCaste,
      @NonNull EditText etCropBlock, @NonNull EditText etCropDistrict, @NonNull EditText etDistrict,
      @NonNull EditText etFarmerCategory, @NonNull EditText etFarmerMobile,
      @NonNull EditText etFarmerName, @NonNull EditText etGender, @NonNull EditText etGuardianName,
      @NonNull EditText etIdentityCardType, @NonNull EditText etIdentityCardUID,
      @NonNull EditText etNomineeName, @NonNull EditText etPanchayet, @NonNull EditText etPinCode,
      @NonNull EditText etRelationWithFarmer, @NonNull EditText etRelationWithNominee,
      @NonNull EditText etSchemeName, @NonNull EditText etSeason, @NonNull EditText etVillage,
      @NonNull EditText etYear, @NonNull FlexboxLayout flCrop, @NonNull ImageView ivIDCardProof) {
    this.rootView = rootView;
    this.btnViewIDCardProofDetails = btnViewIDCardProofDetails;
    this.etAddress = etAddress;
    this.etAge = etAge;
    this.etApplicationId = etApplicationId;
    this.etBlock = etBlock;
    this.etCaste = etCaste;
    this.etCropBlock = etCropBlock;
    this.etCropDistrict = etCropDistrict;
    this.etDistrict = etDistrict;
    this.etFarmerCategory = etFarmerCategory;
    this.etFarmerMobile = etFarmerMobile;
    this.etFarmerName = etFarmerName;
    this.etGender = etGender;
    this.etGuardianName = etGuardianName;
    this.etIdentityCardType = etIdentityCardType;
    this.etIdentityCardUID = etIdentityCardUID;
    this.etNomineeName = etNomineeName;
    this.etPanchayet = etPanchayet;
    this.etPinCode = etPinCode;
    this.etRelationWithFarmer = etRelationWithFarmer;
    this.etRelationWithNominee = etRelationWithNominee;
    this.etSchemeName = etSchemeName;
    this.etSeason = etSeason;
    this.etVillage = etVillage;
    this.etYear = etYear;
    this.flCrop = flCrop;
    this.ivIDCardProof = ivIDCardProof;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view on every call; this is the view to place in the fragment or
    // container.
    return rootView;
  }

  @NonNull
  public static TabFragmentFarmerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached layout: with no parent, the inflated root gets no layout parameters
    // from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentFarmerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent rather than the new layout when it attaches itself, and bind needs the layout root;
    // passing parent still lets the inflater build layout parameters suited to that container.
    View root = inflater.inflate(R.layout.tab_fragment_farmer_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentFarmerDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup break straight past the return to the error path
    // below it. Because id is reassigned before each lookup, it still holds the id of the failing
    // view at that point. Example: if etAge is absent, the break happens with id equal to
    // R.id.etAge, and the button and etAddress already found are discarded.
    missingId: {
      id = R.id.btnViewIDCardProofDetails;
      // findChildViewById searches the children of rootView and their descendants, returning null
      // when none has the id; the lookup order only decides which missing view gets reported when
      // several are absent.
      Button btnViewIDCardProofDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewIDCardProofDetails == null) {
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

      id = R.id.etApplicationId;
      EditText etApplicationId = ViewBindings.findChildViewById(rootView, id);
      if (etApplicationId == null) {
        break missingId;
      }

      id = R.id.etBlock;
      EditText etBlock = ViewBindings.findChildViewById(rootView, id);
      if (etBlock == null) {
        break missingId;
      }

      id = R.id.etCaste;
      EditText etCaste = ViewBindings.findChildViewById(rootView, id);
      if (etCaste == null) {
        break missingId;
      }

      id = R.id.etCropBlock;
      EditText etCropBlock = ViewBindings.findChildViewById(rootView, id);
      if (etCropBlock == null) {
        break missingId;
      }

      id = R.id.etCropDistrict;
      EditText etCropDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etCropDistrict == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.etFarmerCategory;
      EditText etFarmerCategory = ViewBindings.findChildViewById(rootView, id);
      if (etFarmerCategory == null) {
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

      id = R.id.etGender;
      EditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.etGuardianName;
      EditText etGuardianName = ViewBindings.findChildViewById(rootView, id);
      if (etGuardianName == null) {
        break missingId;
      }

      id = R.id.etIdentityCardType;
      EditText etIdentityCardType = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityCardType == null) {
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

      id = R.id.etPanchayet;
      EditText etPanchayet = ViewBindings.findChildViewById(rootView, id);
      if (etPanchayet == null) {
        break missingId;
      }

      id = R.id.etPinCode;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.etRelationWithFarmer;
      EditText etRelationWithFarmer = ViewBindings.findChildViewById(rootView, id);
      if (etRelationWithFarmer == null) {
        break missingId;
      }

      id = R.id.etRelationWithNominee;
      EditText etRelationWithNominee = ViewBindings.findChildViewById(rootView, id);
      if (etRelationWithNominee == null) {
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

      id = R.id.etVillage;
      EditText etVillage = ViewBindings.findChildViewById(rootView, id);
      if (etVillage == null) {
        break missingId;
      }

      id = R.id.etYear;
      EditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.flCrop;
      FlexboxLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.ivIDCardProof;
      ImageView ivIDCardProof = ViewBindings.findChildViewById(rootView, id);
      if (ivIDCardProof == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // ClassCastException, after all children were already found.
      return new TabFragmentFarmerDetailsBinding((LinearLayout) rootView,
          btnViewIDCardProofDetails, etAddress, etAge, etApplicationId, etBlock, etCaste,
          etCropBlock, etCropDistrict, etDistrict, etFarmerCategory, etFarmerMobile, etFarmerName,
          etGender, etGuardianName, etIdentityCardType, etIdentityCardUID, etNomineeName,
          etPanchayet, etPinCode, etRelationWithFarmer, etRelationWithNominee, etSchemeName,
          etSeason, etVillage, etYear, flCrop, ivIDCardProof);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view; an id unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
