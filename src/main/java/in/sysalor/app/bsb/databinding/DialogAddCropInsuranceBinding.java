/*
 * Holds typed references to the views of the dialog_add_crop_insurance layout, so callers can
 * reach each widget without their own findViewById calls. Either inflate overload creates the
 * layout and passes its root to bind. bind can also be called directly on a view that is already
 * inflated. bind looks up each of the seventy child ids under the root in a fixed order and stops
 * with an exception at the first id it cannot find. Otherwise it passes every found view, plus the
 * root cast to LinearLayout, to the private constructor. The resulting object only stores these
 * references and keeps no other state.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.sysalor.app.bsb.R;

public final class DialogAddCropInsuranceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object bind was given, narrowed to LinearLayout,
   * and it stays private so callers cannot swap it for another view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCropTitle;

  /**
   * The field type, the constructor parameter and the local variable used for this id in bind must
   * all agree. bind assigns the found view to a MaterialButton variable, so a view under this id
   * that is not a MaterialButton fails there with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnAddCropInsurance;

  @NonNull
  public final MaterialButton btnAddLand;

  @NonNull
  public final Button btnAddLandImage;

  @NonNull
  public final Button btnAddLandPdf;

  @NonNull
  public final Button btnAddParchaImage;

  @NonNull
  public final Button btnAddParchaPdf;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final Button btnViewBankDoc;

  @NonNull
  public final EditText etAccountHolderName;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etAcre;

  @NonNull
  public final EditText etAreaInsured;

  @NonNull
  public final EditText etAreaInsuredForAddLand;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankNameFromIfsc;

  @NonNull
  public final EditText etBlock;

  @NonNull
  public final EditText etBranchName;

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
  public final EditText etIFSC;

  @NonNull
  public final EditText etInstrumentAmount;

  @NonNull
  public final EditText etInstrumentBranchName;

  @NonNull
  public final EditText etInstrumentIFSC;

  @NonNull
  public final EditText etInstrumentId;

  @NonNull
  public final EditText etJLNo;

  @NonNull
  public final EditText etKhatianNumber;

  @NonNull
  public final EditText etNameOfOwner;

  @NonNull
  public final EditText etNotifiedUnit;

  @NonNull
  public final EditText etPlotNumber;

  @NonNull
  public final EditText etSumInsured;

  @NonNull
  public final ImageView imvLandImage;

  @NonNull
  public final ImageView imvLandImage2;

  @NonNull
  public final ImageView imvLandImage3;

  @NonNull
  public final ImageView imvParchaImage;

  @NonNull
  public final ImageView imvParchaPdf;

  @NonNull
  public final ImageView ivBankDocument;

  @NonNull
  public final ImageView ivForm18Document;

  @NonNull
  public final ImageView ivInstrumentSyncIFSC;

  @NonNull
  public final ImageView ivSync;

  /**
   * bind checks only that a view with this id exists somewhere under the root. Whether any of the
   * other fields' views sit inside this container is decided by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout llForm18Document;

  @NonNull
  public final LinearLayout llInstrumentDetails;

  @NonNull
  public final LinearLayout llLandDocoments;

  @NonNull
  public final LinearLayout llNotifiedGp;

  @NonNull
  public final LinearLayout llOwnerName;

  @NonNull
  public final LinearLayout llOwnerRelation;

  @NonNull
  public final RadioButton rbImage;

  @NonNull
  public final RadioButton rbLandImage;

  @NonNull
  public final RadioButton rbLandPdf;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioGroup rgLand;

  @NonNull
  public final RadioGroup rgParcha;

  @NonNull
  public final Spinner spAccountType;

  @NonNull
  public final Spinner spApplSource;

  @NonNull
  public final Spinner spCrop;

  @NonNull
  public final Spinner spInstrumentType;

  @NonNull
  public final Spinner spMouza;

  @NonNull
  public final Spinner spNatureOfFarmer;

  @NonNull
  public final Spinner spNotifiedPanchayet;

  @NonNull
  public final Spinner spPanchayet;

  @NonNull
  public final Spinner spRelationWithOwner;

  @NonNull
  public final TextView tvIFSCError;

  @NonNull
  public final TextView tvInstrumentDate;

  @NonNull
  public final TextView tvInstrumentIFSCError;

  @NonNull
  public final TextView tvLandCount;

  @NonNull
  public final TextView tvLandPanchayet;

  /**
   * Takes the root first, then one argument per field in declaration order. Many neighbouring
   * parameters share a type, such as the long run of EditText values. Swapping two arguments in
   * bind's call would still compile but would bind each of those fields to the other's widget, so
   * the call and this list must be kept in step.
   */
  private DialogAddCropInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCropTitle, @NonNull MaterialButton btnAddCropInsurance,
      @NonNull MaterialButton btnAddLand, @NonNull Button btnAddLandImage,
      @NonNull Button btnAddLandPdf, @NonNull Button btnAddParchaImage,
      @NonNull Button btnAddParchaPdf, @NonNull MaterialButton btnCancel,
      @NonNull Button btnViewBankDoc, @NonNull EditText etAccountHolderName,
      @NonNull EditText etAccountNumber, @NonNull EditText etAcre, @NonNull EditText etAreaInsured,
      @NonNull EditText etAreaInsuredForAddLand, @NonNull EditText etBankName,
      @NonNull EditText etBankNameFromIfsc, @NonNull EditText etBlock,
      @NonNull EditText etBranchName, @NonNull EditText etDistrict, @NonNull EditText etFarmerName,
      @NonNull EditText etFarmerSharedPremium, @NonNull EditText etGovtSharedPremium,
      @NonNull EditText etGrossPremium, @NonNull EditText etHa, @NonNull EditText etIFSC,
      @NonNull EditText etInstrumentAmount, @NonNull EditText etInstrumentBranchName,
      @NonNull EditText etInstrumentIFSC, @NonNull EditText etInstrumentId,
      @NonNull EditText etJLNo, @NonNull EditText etKhatianNumber,
      @NonNull EditText etNameOfOwner, @NonNull EditText etNotifiedUnit,
      @NonNull EditText etPlotNumber, @NonNull EditText etSumInsured,
      @NonNull ImageView imvLandImage, @NonNull ImageView imvLandImage2,
      @NonNull ImageView imvLandImage3, @NonNull ImageView imvParchaImage,
      @NonNull ImageView imvParchaPdf, @NonNull ImageView ivBankDocument,
      @NonNull ImageView ivForm18Document, @NonNull ImageView ivInstrumentSyncIFSC,
      @NonNull ImageView ivSync, @NonNull LinearLayout llForm18Document,
      @NonNull LinearLayout llInstrumentDetails, @NonNull LinearLayout llLandDocoments,
      @NonNull LinearLayout llNotifiedGp, @NonNull LinearLayout llOwnerName,
      @NonNull LinearLayout llOwnerRelation, @NonNull RadioButton rbImage,
      @NonNull RadioButton rbLandImage, @NonNull RadioButton rbLandPdf,
      @NonNull RadioButton rbPdf, @NonNull RadioGroup rgLand, @NonNull RadioGroup rgParcha,
      @NonNull Spinner spAccountType, @NonNull Spinner spApplSource, @NonNull Spinner spCrop,
      @NonNull Spinner spInstrumentType, @NonNull Spinner spMouza,
      @NonNull Spinner spNatureOfFarmer, @NonNull Spinner spNotifiedPanchayet,
      @NonNull Spinner spPanchayet, @NonNull Spinner spRelationWithOwner,
      @NonNull TextView tvIFSCError, @NonNull TextView tvInstrumentDate,
      @NonNull TextView tvInstrumentIFSCError, @NonNull TextView tvLandCount,
      @NonNull TextView tvLandPanchayet) {
    // Plain assignments with no checks. Non-null values are guaranteed only because bind returns
    // early with an exception before calling this if any lookup failed.
    this.rootView = rootView;
    this.addCropTitle = addCropTitle;
    this.btnAddCropInsurance = btnAddCropInsurance;
    this.btnAddLand = btnAddLand;
    this.btnAddLandImage = btnAddLandImage;
    this.btnAddLandPdf = btnAddLandPdf;
    this.btnAddParchaImage = btnAddParchaImage;
    this.btnAddParchaPdf = btnAddParchaPdf;
    this.btnCancel = btnCancel;
    this.btnViewBankDoc = btnViewBankDoc;
    this.etAccountHolderName = etAccountHolderName;
    this.etAccountNumber = etAccountNumber;
    this.etAcre = etAcre;
    this.etAreaInsured = etAreaInsured;
    this.etAreaInsuredForAddLand = etAreaInsuredForAddLand;
    this.etBankName = etBankName;
    this.etBankNameFromIfsc = etBankNameFromIfsc;
    this.etBlock = etBlock;
    this.etBranchName = etBranchName;
    this.etDistrict = etDistrict;
    this.etFarmerName = etFarmerName;
    this.etFarmerSharedPremium = etFarmerSharedPremium;
    this.etGovtSharedPremium = etGovtSharedPremium;
    this.etGrossPremium = etGrossPremium;
    this.etHa = etHa;
    this.etIFSC = etIFSC;
    this.etInstrumentAmount = etInstrumentAmount;
    this.etInstrumentBranchName = etInstrumentBranchName;
    this.etInstrumentIFSC = etInstrumentIFSC;
    this.etInstrumentId = etInstrumentId;
    this.etJLNo = etJLNo;
    this.etKhatianNumber = etKhatianNumber;
    this.etNameOfOwner = etNameOfOwner;
    this.etNotifiedUnit = etNotifiedUnit;
    this.etPlotNumber = etPlotNumber;
    this.etSumInsured = etSumInsured;
    this.imvLandImage = imvLandImage;
    this.imvLandImage2 = imvLandImage2;
    this.imvLandImage3 = imvLandImage3;
    this.imvParchaImage = imvParchaImage;
    this.imvParchaPdf = imvParchaPdf;
    this.ivBankDocument = ivBankDocument;
    this.ivForm18Document = ivForm18Document;
    this.ivInstrumentSyncIFSC = ivInstrumentSyncIFSC;
    this.ivSync = ivSync;
    this.llForm18Document = llForm18Document;
    this.llInstrumentDetails = llInstrumentDetails;
    this.llLandDocoments = llLandDocoments;
    this.llNotifiedGp = llNotifiedGp;
    this.llOwnerName = llOwnerName;
    this.llOwnerRelation = llOwnerRelation;
    this.rbImage = rbImage;
    this.rbLandImage = rbLandImage;
    this.rbLandPdf = rbLandPdf;
    this.rbPdf = rbPdf;
    this.rgLand = rgLand;
    this.rgParcha = rgParcha;
    this.spAccountType = spAccountType;
    this.spApplSource = spApplSource;
    this.spCrop = spCrop;
    this.spInstrumentType = spInstrumentType;
    this.spMouza = spMouza;
    this.spNatureOfFarmer = spNatureOfFarmer;
    this.spNotifiedPanchayet = spNotifiedPanchayet;
    this.spPanchayet = spPanchayet;
    this.spRelationWithOwner = spRelationWithOwner;
    this.tvIFSCError = tvIFSCError;
    this.tvInstrumentDate = tvInstrumentDate;
    this.tvInstrumentIFSCError = tvInstrumentIFSCError;
    this.tvLandCount = tvLandCount;
    this.tvLandPanchayet = tvLandPanchayet;
  }

  /**
   * Overrides the View return of ViewBinding.getRoot with the narrower LinearLayout, which Java
   * allows for overrides. Callers can then use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCropInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no ViewGroup from which to build LayoutParams for the
    // root. The root's layout_ attributes are not applied until the caller adds the root to a
    // container with its own params.
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true requires a non-null parent, because parent.addView is then called
   * directly. A parent with attachToParent false is still useful: it lets the inflater build the
   * root's LayoutParams from that parent.
   */
  @NonNull
  public static DialogAddCropInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, LayoutInflater.inflate
    // returns the parent instead of the layout root, and bind would then search and cast the
    // parent. With false and a non-null parent, the inflater still builds the root's LayoutParams
    // from the parent and returns the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_add_crop_insurance, parent, false);
    if (attachToParent) {
      // Adds the root after inflation, using the LayoutParams the inflater already set from
      // parent. This gives the same placement as letting the inflater attach, while root still
      // points at the inflated layout.
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, after the root may already have been added
    // to parent. The added view is not removed again by this method.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, whether it came from inflate or from
   * elsewhere. Each found view is assigned to a local of its declared widget type. An id that
   * belongs to a different widget class therefore raises ClassCastException at that assignment
   * instead of the missing-view error below.
   */
  @NonNull
  public static DialogAddCropInsuranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // id has no initializer. Java still accepts its use after the block because the block's first
    // statement assigns it and every break comes later, so each path reaching the error code has
    // set it. Moving a break above the first assignment would stop this compiling.
    missingId: {
      // Lookups run in field declaration order, and each break skips all later lookups. For
      // example, if both etHa and ivSync were missing, the break at etHa would be taken first and
      // only etHa would be named. After adding etHa and binding again, ivSync would be reported
      // next.
      id = R.id.addCropTitle;
      TextView addCropTitle = ViewBindings.findChildViewById(rootView, id);
      // Breaking jumps out of the labelled block straight to the error code after it. The return
      // at the end of the block is the only other way out, so no partially filled binding is ever
      // built.
      if (addCropTitle == null) {
        break missingId;
      }

      id = R.id.btnAddCropInsurance;
      MaterialButton btnAddCropInsurance = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCropInsurance == null) {
        break missingId;
      }

      id = R.id.btnAddLand;
      MaterialButton btnAddLand = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLand == null) {
        break missingId;
      }

      id = R.id.btnAddLandImage;
      Button btnAddLandImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLandImage == null) {
        break missingId;
      }

      id = R.id.btnAddLandPdf;
      Button btnAddLandPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLandPdf == null) {
        break missingId;
      }

      id = R.id.btnAddParchaImage;
      Button btnAddParchaImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddParchaImage == null) {
        break missingId;
      }

      id = R.id.btnAddParchaPdf;
      Button btnAddParchaPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnAddParchaPdf == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnViewBankDoc;
      Button btnViewBankDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBankDoc == null) {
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

      id = R.id.etAreaInsuredForAddLand;
      EditText etAreaInsuredForAddLand = ViewBindings.findChildViewById(rootView, id);
      if (etAreaInsuredForAddLand == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etBankNameFromIfsc;
      EditText etBankNameFromIfsc = ViewBindings.findChildViewById(rootView, id);
      if (etBankNameFromIfsc == null) {
        break missingId;
      }

      id = R.id.etBlock;
      EditText etBlock = ViewBindings.findChildViewById(rootView, id);
      if (etBlock == null) {
        break missingId;
      }

      id = R.id.etBranchName;
      EditText etBranchName = ViewBindings.findChildViewById(rootView, id);
      if (etBranchName == null) {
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

      id = R.id.etHa;
      EditText etHa = ViewBindings.findChildViewById(rootView, id);
      if (etHa == null) {
        break missingId;
      }

      id = R.id.etIFSC;
      EditText etIFSC = ViewBindings.findChildViewById(rootView, id);
      if (etIFSC == null) {
        break missingId;
      }

      id = R.id.etInstrumentAmount;
      EditText etInstrumentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentAmount == null) {
        break missingId;
      }

      id = R.id.etInstrumentBranchName;
      EditText etInstrumentBranchName = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentBranchName == null) {
        break missingId;
      }

      id = R.id.etInstrumentIFSC;
      EditText etInstrumentIFSC = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentIFSC == null) {
        break missingId;
      }

      id = R.id.etInstrumentId;
      EditText etInstrumentId = ViewBindings.findChildViewById(rootView, id);
      if (etInstrumentId == null) {
        break missingId;
      }

      id = R.id.etJLNo;
      EditText etJLNo = ViewBindings.findChildViewById(rootView, id);
      if (etJLNo == null) {
        break missingId;
      }

      id = R.id.etKhatianNumber;
      EditText etKhatianNumber = ViewBindings.findChildViewById(rootView, id);
      if (etKhatianNumber == null) {
        break missingId;
      }

      id = R.id.etNameOfOwner;
      EditText etNameOfOwner = ViewBindings.findChildViewById(rootView, id);
      if (etNameOfOwner == null) {
        break missingId;
      }

      id = R.id.etNotifiedUnit;
      EditText etNotifiedUnit = ViewBindings.findChildViewById(rootView, id);
      if (etNotifiedUnit == null) {
        break missingId;
      }

      id = R.id.etPlotNumber;
      EditText etPlotNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlotNumber == null) {
        break missingId;
      }

      id = R.id.etSumInsured;
      EditText etSumInsured = ViewBindings.findChildViewById(rootView, id);
      if (etSumInsured == null) {
        break missingId;
      }

      id = R.id.imvLandImage;
      ImageView imvLandImage = ViewBindings.findChildViewById(rootView, id);
      if (imvLandImage == null) {
        break missingId;
      }

      id = R.id.imvLandImage2;
      ImageView imvLandImage2 = ViewBindings.findChildViewById(rootView, id);
      if (imvLandImage2 == null) {
        break missingId;
      }

      id = R.id.imvLandImage3;
      ImageView imvLandImage3 = ViewBindings.findChildViewById(rootView, id);
      if (imvLandImage3 == null) {
        break missingId;
      }

      id = R.id.imvParchaImage;
      ImageView imvParchaImage = ViewBindings.findChildViewById(rootView, id);
      if (imvParchaImage == null) {
        break missingId;
      }

      id = R.id.imvParchaPdf;
      ImageView imvParchaPdf = ViewBindings.findChildViewById(rootView, id);
      if (imvParchaPdf == null) {
        break missingId;
      }

      id = R.id.ivBankDocument;
      ImageView ivBankDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivBankDocument == null) {
        break missingId;
      }

      id = R.id.ivForm18Document;
      ImageView ivForm18Document = ViewBindings.findChildViewById(rootView, id);
      if (ivForm18Document == null) {
        break missingId;
      }

      id = R.id.ivInstrumentSyncIFSC;
      ImageView ivInstrumentSyncIFSC = ViewBindings.findChildViewById(rootView, id);
      if (ivInstrumentSyncIFSC == null) {
        break missingId;
      }

      id = R.id.ivSync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      // Containers are looked up and required like any other widget. Lookup by id does not
      // consider visibility, so a container set to View.GONE in the layout is still found and does
      // not trigger the missing-view error.
      id = R.id.llForm18Document;
      LinearLayout llForm18Document = ViewBindings.findChildViewById(rootView, id);
      if (llForm18Document == null) {
        break missingId;
      }

      id = R.id.llInstrumentDetails;
      LinearLayout llInstrumentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llInstrumentDetails == null) {
        break missingId;
      }

      id = R.id.llLandDocoments;
      LinearLayout llLandDocoments = ViewBindings.findChildViewById(rootView, id);
      if (llLandDocoments == null) {
        break missingId;
      }

      id = R.id.llNotifiedGp;
      LinearLayout llNotifiedGp = ViewBindings.findChildViewById(rootView, id);
      if (llNotifiedGp == null) {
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

      id = R.id.rbImage;
      RadioButton rbImage = ViewBindings.findChildViewById(rootView, id);
      if (rbImage == null) {
        break missingId;
      }

      id = R.id.rbLandImage;
      RadioButton rbLandImage = ViewBindings.findChildViewById(rootView, id);
      if (rbLandImage == null) {
        break missingId;
      }

      id = R.id.rbLandPdf;
      RadioButton rbLandPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbLandPdf == null) {
        break missingId;
      }

      id = R.id.rbPdf;
      RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rgLand;
      RadioGroup rgLand = ViewBindings.findChildViewById(rootView, id);
      if (rgLand == null) {
        break missingId;
      }

      id = R.id.rgParcha;
      RadioGroup rgParcha = ViewBindings.findChildViewById(rootView, id);
      if (rgParcha == null) {
        break missingId;
      }

      id = R.id.spAccountType;
      Spinner spAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spAccountType == null) {
        break missingId;
      }

      id = R.id.spApplSource;
      Spinner spApplSource = ViewBindings.findChildViewById(rootView, id);
      if (spApplSource == null) {
        break missingId;
      }

      id = R.id.spCrop;
      Spinner spCrop = ViewBindings.findChildViewById(rootView, id);
      if (spCrop == null) {
        break missingId;
      }

      id = R.id.spInstrumentType;
      Spinner spInstrumentType = ViewBindings.findChildViewById(rootView, id);
      if (spInstrumentType == null) {
        break missingId;
      }

      id = R.id.spMouza;
      Spinner spMouza = ViewBindings.findChildViewById(rootView, id);
      if (spMouza == null) {
        break missingId;
      }

      id = R.id.spNatureOfFarmer;
      Spinner spNatureOfFarmer = ViewBindings.findChildViewById(rootView, id);
      if (spNatureOfFarmer == null) {
        break missingId;
      }

      id = R.id.spNotifiedPanchayet;
      Spinner spNotifiedPanchayet = ViewBindings.findChildViewById(rootView, id);
      if (spNotifiedPanchayet == null) {
        break missingId;
      }

      id = R.id.spPanchayet;
      Spinner spPanchayet = ViewBindings.findChildViewById(rootView, id);
      if (spPanchayet == null) {
        break missingId;
      }

      id = R.id.spRelationWithOwner;
      Spinner spRelationWithOwner = ViewBindings.findChildViewById(rootView, id);
      if (spRelationWithOwner == null) {
        break missingId;
      }

      id = R.id.tvIFSCError;
      TextView tvIFSCError = ViewBindings.findChildViewById(rootView, id);
      if (tvIFSCError == null) {
        break missingId;
      }

      id = R.id.tvInstrumentDate;
      TextView tvInstrumentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentDate == null) {
        break missingId;
      }

      id = R.id.tvInstrumentIFSCError;
      TextView tvInstrumentIFSCError = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentIFSCError == null) {
        break missingId;
      }

      id = R.id.tvLandCount;
      TextView tvLandCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLandCount == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, every field's view has been found and control falls
      // through to the return; adding a new view means adding a lookup, a field, a parameter and
      // an argument in matching positions.
      id = R.id.tvLandPanchayet;
      TextView tvLandPanchayet = ViewBindings.findChildViewById(rootView, id);
      if (tvLandPanchayet == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a LinearLayout raises
      // ClassCastException here, but only when no view is missing; a missing view is reported
      // before the root type is ever checked.
      return new DialogAddCropInsuranceBinding((LinearLayout) rootView, addCropTitle,
          btnAddCropInsurance, btnAddLand, btnAddLandImage, btnAddLandPdf, btnAddParchaImage,
          btnAddParchaPdf, btnCancel, btnViewBankDoc, etAccountHolderName, etAccountNumber, etAcre,
          etAreaInsured, etAreaInsuredForAddLand, etBankName, etBankNameFromIfsc, etBlock,
          etBranchName, etDistrict, etFarmerName, etFarmerSharedPremium, etGovtSharedPremium,
          etGrossPremium, etHa, etIFSC, etInstrumentAmount, etInstrumentBranchName,
          etInstrumentIFSC, etInstrumentId, etJLNo, etKhatianNumber, etNameOfOwner, etNotifiedUnit,
          etPlotNumber, etSumInsured, imvLandImage, imvLandImage2, imvLandImage3, imvParchaImage,
          imvParchaPdf, ivBankDocument, ivForm18Document, ivInstrumentSyncIFSC, ivSync,
          llForm18Document, llInstrumentDetails, llLandDocoments, llNotifiedGp, llOwnerName,
          llOwnerRelation, rbImage, rbLandImage, rbLandPdf, rbPdf, rgLand, rgParcha, spAccountType,
          spApplSource, spCrop, spInstrumentType, spMouza, spNatureOfFarmer, spNotifiedPanchayet,
          spPanchayet, spRelationWithOwner, tvIFSCError, tvInstrumentDate, tvInstrumentIFSCError,
          tvLandCount, tvLandPanchayet);
    }
    // getResourceName returns the package:type/entry form. For a missing etAcre the message would
    // read "Missing required view with ID: in.sysalor.app.bsb:id/etAcre". An id with no resource
    // entry makes this call throw Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the view id that was not found. The method
    // never returns null, matching its @NonNull mark, so callers get either a complete binding or
    // this exception carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
