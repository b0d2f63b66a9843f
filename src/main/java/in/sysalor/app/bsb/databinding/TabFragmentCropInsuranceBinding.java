/*
 * Wraps the crop insurance tab's inflated view tree so callers reach its 33 child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads turn the layout
 * resource into views and hand the root to bind, which is also the entry point for a view tree
 * that already exists. bind looks up every child by id and builds the object only when all of them
 * are found; otherwise it throws and no binding is created. Once built, the binding holds fixed
 * references and never looks views up again.
 */
package in.sysalor.app.bsb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.sysalor.app.bsb.R;

/**
 * View binding for the crop insurance tab layout.
 */
public final class TabFragmentCropInsuranceBinding implements ViewBinding {
  /**
   * The top element of the layout, kept private and exposed only through getRoot; bind casts the
   * view it receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the private constructor, and bind reaches
   * that constructor only after every lookup returned a view, so none of these fields is ever null
   * on a built binding.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  /**
   * The EditText fields follow in the same alphabetical order used by the constructor parameters
   * and by the lookups in bind; keeping the three lists in step avoids passing one view into
   * another's slot.
   */
  @NonNull
  public final EditText etAcre;

  @NonNull
  public final EditText etAreaInsured;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBlock;

  @NonNull
  public final EditText etCrop;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etFarmerName;

  @NonNull
  public final EditText etFarmerSharedPremium;

  @NonNull
  public final EditText etGovtSharedPremium;

  @NonNull
  public final EditText etGrossPremium;

  @NonNull
  public final EditText etHa;

  @NonNull
  public final EditText etInstrumentAmount;

  @NonNull
  public final EditText etInstrumentDate;

  @NonNull
  public final EditText etInstrumentId;

  @NonNull
  public final EditText etInstrumentType;

  @NonNull
  public final EditText etJLNo;

  @NonNull
  public final EditText etMouza;

  @NonNull
  public final EditText etNameOfOwner;

  @NonNull
  public final EditText etNatureOfFarmer;

  @NonNull
  public final EditText etNotifiedUnit;

  @NonNull
  public final EditText etPanchayet;

  @NonNull
  public final EditText etPlotNumber;

  @NonNull
  public final EditText etRelationWithOwner;

  @NonNull
  public final EditText etSumInsured;

  /**
   * The two ImageView fields hold references only; no image is loaded or assigned here.
   */
  @NonNull
  public final ImageView ivForm18Document;

  @NonNull
  public final ImageView ivLandDocument;

  /**
   * These three are container LinearLayouts inside the tree, separate from the root LinearLayout
   * kept in rootView.
   */
  @NonNull
  public final LinearLayout llForm18Document;

  @NonNull
  public final LinearLayout llOwnerName;

  @NonNull
  public final LinearLayout llOwnerRelation;

  @NonNull
  public final ScrollView svPage;

  @NonNull
  public final TextView tvPage;

  /**
   * Private, so bind is the only way to build a binding, which keeps the rule that every reference
   * passed in has already been checked for null.
   */
  private TabFragmentCropInsuranceBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrev, @NonNull EditText etAcre, @NonNull EditText etAreaInsured,
      @NonNull EditText etBankName, @NonNull EditText etBlock, @NonNull EditText etCrop,
      @NonNull EditText etDistrict, @NonNull EditText etFarmerName,
      @NonNull EditText etFarmerSharedPremium, @NonNull EditText etGovtSharedPremium,
      @NonNull EditText etGrossPremium, @NonNull EditText etHa, @NonNull EditText etInstrumentAmount,
      @NonNull EditText etInstrumentDate, @NonNull EditText etInstrumentId,
      @NonNull EditText etInstrumentType, @NonNull EditText etJLNo, @NonNull EditText etMouza,
      @NonNull EditText etNameOfOwner, @NonNull EditText etNatureOfFarmer,
      @NonNull EditText etNotifiedUnit, @NonNull EditText etPanchayet,
      @NonNull EditText etPlotNumber, @NonNull EditText etRelationWithOwner,
      @NonNull EditText etSumInsured, @NonNull ImageView ivForm18Document,
      @NonNull ImageView ivLandDocument, @NonNull LinearLayout llForm18Document,
      @NonNull LinearLayout llOwnerName, @NonNull LinearLayout llOwnerRelation,
      @NonNull ScrollView svPage, @NonNull TextView tvPage) {
    // Plain field copies with no checks; the null checks all happen earlier in bind.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.etAcre = etAcre;
    this.etAreaInsured = etAreaInsured;
    this.etBankName = etBankName;
    this.etBlock = etBlock;
    this.etCrop = etCrop;
    this.etDistrict = etDistrict;
    this.etFarmerName = etFarmerName;
    this.etFarmerSharedPremium = etFarmerSharedPremium;
    this.etGovtSharedPremium = etGovtSharedPremium;
    this.etGrossPremium = etGrossPremium;
    this.etHa = etHa;
    this.etInstrumentAmount = etInstrumentAmount;
    this.etInstrumentDate = etInstrumentDate;
    this.etInstrumentId = etInstrumentId;
    this.etInstrumentType = etInstrumentType;
    this.etJLNo = etJLNo;
    this.etMouza = etMouza;
    this.etNameOfOwner = etNameOfOwner;
    this.etNatureOfFarmer = etNatureOfFarmer;
    this.etNotifiedUnit = etNotifiedUnit;
    this.etPanchayet = etPanchayet;
    this.etPlotNumber = etPlotNumber;
    this.etRelationWithOwner = etRelationWithOwner;
    this.etSumInsured = etSumInsured;
    this.ivForm18Document = ivForm18Document;
    this.ivLandDocument = ivLandDocument;
    this.llForm18Document = llForm18Document;
    this.llOwnerName = llOwnerName;
    this.llOwnerRelation = llOwnerRelation;
    this.svPage = svPage;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so adding this to a container places the
    // whole inflated tree, children included.
    return rootView;
  }

  @NonNull
  public static TabFragmentCropInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout's root is built without a parent
    // ViewGroup to resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentCropInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching on LayoutInflater.inflate
    // returns the parent instead of the new layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.tab_fragment_crop_insurance, parent, false);
    // Attaching is done by hand after inflation, so the returned binding always wraps the layout
    // root either way; parent is dereferenced here, so a request to attach needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so a layout that lacks a required id fails here in the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere, but that tree must hold every required id and its root
   * must be a LinearLayout.
   */
  @NonNull
  public static TabFragmentCropInsuranceBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // A labeled block in place of one null check per constructor argument: any break skips the
    // return and falls through to the throw below, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup so it always names the latest view tried; for example,
      // if btnNext and btnPrev are found but etAcre is not, the break leaves id equal to
      // R.id.etAcre.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.etAcre;
      EditText etAcre = ViewBindings.findChildViewById(rootView, id);
      if (etAcre == null) {
        break missingId;
      }

      id = R.id.etAreaInsured;
      EditText etAreaInsured = ViewBindings.findChildViewById(rootView, id);
      if (etAreaInsured == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etBlock;
      EditText etBlock = ViewBindings.findChildViewById(rootView, id);
      if (etBlock == null) {
        break missingId;
      }

      id = R.id.etCrop;
      EditText etCrop = ViewBindings.findChildViewById(rootView, id);
      if (etCrop == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.etFarmerName;
      EditText etFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (etFarmerName == null) {
        break missingId;
      }

      id = R.id.etFarmerSharedPremium;
      EditText etFarmerSharedPremium = ViewBindings.findChildViewById(rootView, id);
      if (etFarmerSharedPremium == null) {
        break missingId;
      }

      id = R.id.etGovtSharedPremium;
      EditText etGovtSharedPremium = ViewBindings.findChildViewById(rootView, id);
      if (etGovtSharedPremium == null) {
        break missingId;
      }

      id = R.id.etGrossPremium;
      EditText etGrossPremium = ViewBindings.findChildViewById(rootView, id);
      if (etGrossPremium == null) {
        break missingId;
      }

      // Each remaining lookup follows the same pattern: reassign id, look up the view, break on
      // null; the order only decides which id is reported when several are absent.
      id = R.id.etHa;
      EditText etHa = ViewBindings.findChildViewById(rootView, id);
      if (etHa == null) {
        break missingId;
      }

      id = R.id.etInstrumentAmount;
      EditText etInstrumentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentAmount == null) {
        break missingId;
      }

      id = R.id.etInstrumentDate;
      EditText etInstrumentDate = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentDate == null) {
        break missingId;
      }

      id = R.id.etInstrumentId;
      EditText etInstrumentId = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentId == null) {
        break missingId;
      }

      id = R.id.etInstrumentType;
      EditText etInstrumentType = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentType == null) {
        break missingId;
      }

      id = R.id.etJLNo;
      EditText etJLNo = ViewBindings.findChildViewById(rootView, id);
      if (etJLNo == null) {
        break missingId;
      }

      id = R.id.etMouza;
      EditText etMouza = ViewBindings.findChildViewById(rootView, id);
      if (etMouza == null) {
        break missingId;
      }

      id = R.id.etNameOfOwner;
      EditText etNameOfOwner = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfOwner == null) {
        break missingId;
      }

      id = R.id.etNatureOfFarmer;
      EditText etNatureOfFarmer = ViewBindings.findChildViewById(rootView, id);
      if (etNatureOfFarmer == null) {
        break missingId;
      }

      id = R.id.etNotifiedUnit;
      EditText etNotifiedUnit = ViewBindings.findChildViewById(rootView, id);
      if (etNotifiedUnit == null) {
        break missingId;
      }

      id = R.id.etPanchayet;
      EditText etPanchayet = ViewBindings.findChildViewById(rootView, id);
      if (etPanchayet == null) {
        break missingId;
      }

      id = R.id.etPlotNumber;
      EditText etPlotNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlotNumber == null) {
        break missingId;
      }

      id = R.id.etRelationWithOwner;
      EditText etRelationWithOwner = ViewBindings.findChildViewById(rootView, id);
      if (etRelationWithOwner == null) {
        break missingId;
      }

      id = R.id.etSumInsured;
      EditText etSumInsured = ViewBindings.findChildViewById(rootView, id);
      if (etSumInsured == null) {
        break missingId;
      }

      id = R.id.ivForm18Document;
      ImageView ivForm18Document = ViewBindings.findChildViewById(rootView, id);
      if (ivForm18Document == null) {
        break missingId;
      }

      id = R.id.ivLandDocument;
      ImageView ivLandDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivLandDocument == null) {
        break missingId;
      }

      // The three container layouts are required just like the input fields, so a layout change
      // that removes any of them makes bind throw.
      id = R.id.llForm18Document;
      LinearLayout llForm18Document = ViewBindings.findChildViewById(rootView, id);
      if (llForm18Document == null) {
        break missingId;
      }

      id = R.id.llOwnerName;
      LinearLayout llOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerName == null) {
        break missingId;
      }

      id = R.id.llOwnerRelation;
      LinearLayout llOwnerRelation = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerRelation == null) {
        break missingId;
      }

      // The ScrollView and TextView are looked up last; reaching the return below means all 33
      // lookups succeeded.
      id = R.id.svPage;
      ScrollView svPage = ViewBindings.findChildViewById(rootView, id);
      if (svPage == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new TabFragmentCropInsuranceBinding((LinearLayout) rootView, btnNext, btnPrev, etAcre,
          etAreaInsured, etBankName, etBlock, etCrop, etDistrict, etFarmerName,
          etFarmerSharedPremium, etGovtSharedPremium, etGrossPremium, etHa, etInstrumentAmount,
          etInstrumentDate, etInstrumentId, etInstrumentType, etJLNo, etMouza, etNameOfOwner,
          etNatureOfFarmer, etNotifiedUnit, etPanchayet, etPlotNumber, etRelationWithOwner,
          etSumInsured, ivForm18Document, ivLandDocument, llForm18Document, llOwnerName,
          llOwnerRelation, svPage, tvPage);
    }
    // The numeric id is turned into its full resource name, such as
    // "in.sysalor.app.bsb:id/etMouza", so the message says which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no partial binding is ever returned; the caller gets a
    // NullPointerException whose message names the first required id that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
