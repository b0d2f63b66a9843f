/*
 * Fills a farmer-details tab from saved data: onViewCreated calls setUI to look up the text fields
 * and ID proof image, then init to fill them. init parses the farmer from preference JSON, reads
 * year and season from the app-wide insurance detail, takes crop district, block and application
 * id from the first non-loanee entry, and copies personal and address values. The ID proof shows a
 * PDF icon or a loaded image, and a tap opens it through ACTION_VIEW or ImageViewActivity.
 */
package in.sysalor.app.bsb.fragments.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.activities.ImageViewActivity;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.FarmerAddress;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.utils.MyGlide;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import in.sysalor.app.bsb.utils.Utils;

/**
 * View fields are null until setUI runs inside onViewCreated.
 */
public class FarmerDetailsFragment extends Fragment {
    private static final String TAG = "FarmerDetailsFragment";
    private Farmer farmer;
    private FlexboxLayout flCrop;
    private EditText etCropDistrict;
    private EditText etCropBlock;
    private EditText etApplicationId;
    private EditText etDistrict;
    private EditText etBlock;
    private EditText etPanchayet;
    private EditText etVillage;
    private EditText etRelationWithFarmer;
    private EditText etGender;
    private EditText etCaste;
    private EditText etFarmerCategory;
    private EditText etRelationWithNominee;
    private EditText etIdentityCardType;
    private EditText etSchemeName;
    private EditText etYear;
    private EditText etSeason;
    private EditText etAddress;
    private EditText etPinCode;
    private EditText etFarmerName;
    private EditText etGuardianName;
    private EditText etAge;
    private EditText etFarmerMobile;
    private EditText etNomineeName;
    private EditText etIdentityCardUID;
    private ImageView ivIDCardProof;

    private AppDatabase db;

    /**
     * The framework recreates fragments through a public no-argument constructor, for example
     * after a configuration change.
     */
    public FarmerDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_farmer_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUI must precede init, which writes into the fields setUI assigns.
        setUI(view);
        init();
    }

    private void setUI(View view) {
        flCrop = view.findViewById(R.id.flCrop);
        etCropDistrict = view.findViewById(R.id.etCropDistrict);
        etCropBlock = view.findViewById(R.id.etCropBlock);
        etApplicationId = view.findViewById(R.id.etApplicationId);
        etDistrict = view.findViewById(R.id.etDistrict);
        etBlock = view.findViewById(R.id.etBlock);
        etPanchayet = view.findViewById(R.id.etPanchayet);
        etVillage = view.findViewById(R.id.etVillage);
        etRelationWithFarmer = view.findViewById(R.id.etRelationWithFarmer);
        etGender = view.findViewById(R.id.etGender);
        etCaste = view.findViewById(R.id.etCaste);
        etFarmerCategory = view.findViewById(R.id.etFarmerCategory);
        etRelationWithNominee = view.findViewById(R.id.etRelationWithNominee);
        etIdentityCardType = view.findViewById(R.id.etIdentityCardType);
        etSchemeName = view.findViewById(R.id.etSchemeName);
        etYear = view.findViewById(R.id.etYear);
        etSeason = view.findViewById(R.id.etSeason);

        etAddress = view.findViewById(R.id.etAddress);
        etPinCode = view.findViewById(R.id.etPinCode);
        etFarmerName = view.findViewById(R.id.etFarmerName);
        etGuardianName = view.findViewById(R.id.etGuardianName);
        etAge = view.findViewById(R.id.etAge);
        etFarmerMobile = view.findViewById(R.id.etFarmerMobile);
        etNomineeName = view.findViewById(R.id.etNomineeName);
        etIdentityCardUID = view.findViewById(R.id.etIdentityCardUID);
        ivIDCardProof = view.findViewById(R.id.ivIDCardProof);
    }

    private void init() {
        // A fresh Farmer is parsed from the JSON under "sp_farmer" each time the view is created,
        // so that key must hold a farmer by then.
        farmer = new Gson().fromJson(PreferenceHelper.retrieveString(getContext(), "sp_farmer"), Farmer.class);
        db = AppDatabase.getDB(getContext());


        // Without an insurance detail, the scheme, year and season fields keep their layout text.
        // Otherwise the scheme is always "BSB" and the year is the session value.
        InsuranceDetail insuranceDetail = AppClass.getInstance().getInsuranceDetail();
        if (insuranceDetail != null) {
            etSchemeName.setText("BSB");
            etYear.setText(insuranceDetail.getSession());
            etSeason.setText(insuranceDetail.getSeason());
        }

        // Only the first non-loanee entry is shown, so the list must hold at least one.
        NonLoanee nonLoanee = farmer.getNonLoanees().get(0);
        etCropDistrict.setText(nonLoanee.getDistrict());
        etCropBlock.setText(nonLoanee.getBlock());

        // A null application id leaves the layout text in place.
        if (nonLoanee.getApplication_id() != null) {
            etApplicationId.setText(nonLoanee.getApplication_id());
        }

        etFarmerName.setText(farmer.getName());
        etGuardianName.setText(farmer.getName_of_guardian());
        etRelationWithFarmer.setText(farmer.getRelation_with_farmer());
        // String.valueOf hands setText text, because an int argument would pick the overload that
        // treats it as a string resource id. The same holds for the PIN code below.
        etAge.setText(String.valueOf(farmer.getAge()));
        etGender.setText(farmer.getGender());
        etCaste.setText(farmer.getCaste());
        etFarmerCategory.setText(farmer.getFarmer_category());
        etFarmerMobile.setText(farmer.getMobile_no());
        etNomineeName.setText(farmer.getNominee_name());
        etRelationWithNominee.setText(farmer.getRelation_with_nominee());
        etIdentityCardType.setText(farmer.getIdentity_card_type());
        etIdentityCardUID.setText(farmer.getIdentity_card_no());

        // Without an ID proof the image keeps its layout drawable. When Utils.getUrlExtension
        // gives pdf, in any letter case, a PDF icon is shown instead of an image. Anything else
        // goes through MyGlide with the camera icon resource passed along.
        if (farmer.getId_proof() != null) {
            if (Utils.getUrlExtension(farmer.getId_proof()).equalsIgnoreCase("pdf"))
                ivIDCardProof.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_as_pdf_black_24dp));
            else
            MyGlide.loadImage(getContext(), ivIDCardProof, farmer.getId_proof(), R.drawable.ic_camera_alt_black_24dp);
        }

        // The nested address object must be present.
        FarmerAddress farmerAddress = farmer.getFarmerAddress();
        etDistrict.setText(farmerAddress.getDistrict_name());
        etBlock.setText(farmerAddress.getBlock_name());
        etPanchayet.setText(farmerAddress.getGram_panchayet_name());
        etVillage.setText(farmerAddress.getVillage_name());
        etAddress.setText(farmerAddress.getAddress());
        etPinCode.setText(String.valueOf(farmerAddress.getPincode()));

        // The listener is set even when no ID proof exists, and it re-reads the URL on every tap.
        // A PDF goes to whichever installed app handles ACTION_VIEW for that URI; any other file
        // goes to ImageViewActivity under the extra key "url".
        ivIDCardProof.setOnClickListener(v -> {
            if (Utils.getUrlExtension(farmer.getId_proof()).equalsIgnoreCase("pdf"))
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(farmer.getId_proof())));
            else {
                Intent intent = new Intent(getContext(), ImageViewActivity.class);
                intent.putExtra("url", farmer.getId_proof());
                getActivity().startActivity(intent);
            }
        });
    }

    public static String getTAG() {
        return TAG;
    }
}
