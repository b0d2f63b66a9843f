/*
 * Shows, one page at a time, the read-only crop insurance records of the first non-loanee of the
 * farmer stored in preferences under "sp_farmer". init reads the farmer, counts the records and
 * renders the first one. The previous and next buttons move a zero-based index kept within 0 to
 * total-1 and re-render. renderCropInsurance fills each field from the record and resolves
 * district, block, panchayet and mouza names through the local database DAOs. It shows document
 * thumbnails and makes each one open either as a PDF in an external viewer or in
 * ImageViewActivity.
 */
package in.sysalor.app.bsb.fragments.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.activities.ImageViewActivity;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.models.Block;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.District;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.Mouza;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.models.Panchayet;
import in.sysalor.app.bsb.utils.MyGlide;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import in.sysalor.app.bsb.utils.Utils;

import java.util.Locale;

public class CropInsuranceFragment extends Fragment {
    private static final String TAG = "CropInsuranceFragment";
    private EditText etPanchayet, etMouza, etCrop;
    private EditText etPlotNumber, etRelationWithOwner, etNameOfOwner, etDistrict, etFarmerName, etBlock;
    private EditText etJLNo, etNotifiedUnit;
    private EditText etAreaInsured, etAcre, etHa, etSumInsured, etGrossPremium, etFarmerSharedPremium, etGovtSharedPremium, etInstrumentAmount,
            etBankName, etInstrumentId, etInstrumentDate, etInstrumentType;
    private EditText etFarmerNature;
    private ImageView ivForm18Document, ivLandDocument;
    private TextView tvPage;
    private LinearLayout llOwnerName, llOwnerRelation, llForm18Document;
    /**
     * current is the zero-based index of the shown record; total is the record count, fixed when
     * init runs.
     */
    private int current, total;
    private Button btnPrev, btnNext;
    private Farmer farmer;
    private AppDatabase db;

    private ScrollView svPage;

    public CropInsuranceFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tab_fragment_crop_insurance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI(view);
        init();
    }

    private void setUI(View v) {
        svPage = v.findViewById(R.id.svPage);
        llOwnerName = v.findViewById(R.id.llOwnerName);
        llOwnerRelation = v.findViewById(R.id.llOwnerRelation);
        llForm18Document = v.findViewById(R.id.llForm18Document);

        etPanchayet = v.findViewById(R.id.etPanchayet);
        etMouza = v.findViewById(R.id.etMouza);
        etCrop = v.findViewById(R.id.etCrop);
        etInstrumentType = v.findViewById(R.id.etInstrumentType);

        etFarmerNature = v.findViewById(R.id.etNatureOfFarmer);
        etRelationWithOwner = v.findViewById(R.id.etRelationWithOwner);
        etNameOfOwner = v.findViewById(R.id.etNameOfOwner);
        etDistrict = v.findViewById(R.id.etDistrict);
        etFarmerName = v.findViewById(R.id.etFarmerName);
        etBlock = v.findViewById(R.id.etBlock);

        etJLNo = v.findViewById(R.id.etJLNo);
        etPlotNumber = v.findViewById(R.id.etPlotNumber);
        etNotifiedUnit = v.findViewById(R.id.etNotifiedUnit);

        etAreaInsured = v.findViewById(R.id.etAreaInsured);
        etAcre = v.findViewById(R.id.etAcre);
        etHa = v.findViewById(R.id.etHa);

        etSumInsured = v.findViewById(R.id.etSumInsured);
        etGrossPremium = v.findViewById(R.id.etGrossPremium);
        etFarmerSharedPremium = v.findViewById(R.id.etFarmerSharedPremium);
        etGovtSharedPremium = v.findViewById(R.id.etGovtSharedPremium);

        etInstrumentAmount = v.findViewById(R.id.etInstrumentAmount);
        etBankName = v.findViewById(R.id.etBankName);
        etInstrumentId = v.findViewById(R.id.etInstrumentId);
        etInstrumentDate = v.findViewById(R.id.etInstrumentDate);
        ivForm18Document = v.findViewById(R.id.ivForm18Document);
        ivLandDocument = v.findViewById(R.id.ivLandDocument);

        tvPage = v.findViewById(R.id.tvPage);
        btnPrev = v.findViewById(R.id.btnPrev);
        btnNext = v.findViewById(R.id.btnNext);
    }

    private void init() {
        farmer = new Gson().fromJson(PreferenceHelper.retrieveString(getContext(), "sp_farmer"), Farmer.class);
        db = AppDatabase.getDB(getContext());

        current = 0;
        // Counts records of the first non-loanee only; other non-loanees are never shown.
        total = farmer.getNonLoanees().get(0).getCropInsurances().size();


        Log.d(TAG, "init: Current: " + current);
        Log.d(TAG, "init: Total: " + total);
        // With no records nothing is rendered and the page label stays as in the layout. Both
        // buttons then do nothing: with current 0 and total 0, current > 0 is false and 0 < -1 is
        // false.
        if (total > 0) {
            renderCropInsurance(current);
            updatePageNumber(current, total);
        }

        btnPrev.setOnClickListener(view -> {
            if (current > 0) {
                --current;
                updatePageNumber(current, total);
                renderCropInsurance(current);
            }
        });

        btnNext.setOnClickListener(view -> {
            // Stops at the last record: with total 3 and current 2, 2 < 2 is false, so the index
            // stays at 2.
            if (current < total - 1) {
                ++current;
                updatePageNumber(current, total);
                renderCropInsurance(current);
            }
        });
    }

    private void updatePageNumber(int current, int total) {
        // Shows a one-based position, e.g. current 0 and total 3 give "1/3"; Locale.US keeps the
        // digits ASCII.
        tvPage.setText(String.format(Locale.US, "%d/%d", current + 1, total));
    }


    private void renderCropInsurance(int position) {
        // Each new page starts at the top instead of keeping the previous page's scroll position.
        svPage.scrollTo(0, 0);
        Log.d(TAG, "renderCropInsurance: Position=> " + position);
        NonLoanee nonLoanee = farmer.getNonLoanees().get(0);
        Log.d(TAG, "renderCropInsurance: " + nonLoanee);
        CropInsurance insurance = nonLoanee.getCropInsurances().get(position);

        etFarmerName.setText(farmer.getName());

        // District and block come from the non-loanee, not the record, so they are the same on
        // every page.
        District district = db.getDistrictDao().getSingleDistrictById(nonLoanee.getDistrict_id());
        etDistrict.setText(district.getName());

        Block block = db.getBlockDao().getSingleBlockByBlockId(nonLoanee.getBlock_id());
        etBlock.setText(block.getName());

        // Panchayet is resolved per record; a missing row shows the literal text "Empty".
        Panchayet panchayet = db.getPanchayetDao().getSinglePanchayetById(insurance.getGram_panchayet_id());
        if (panchayet != null) {
            etPanchayet.setText(panchayet.getName());
        } else {
            etPanchayet.setText("Empty");
        }

        etCrop.setText(insurance.getCrop_name());
        etNotifiedUnit.setText(insurance.getNotified_unit());

        // One mouza lookup supplies both the mouza name and its JL number.
        Mouza mouza = db.getMouzaDao().getSingleMouza(insurance.getMouza_id());
        etMouza.setText(mouza.getName());
        etJLNo.setText(mouza.getJl_no());

        etPlotNumber.setText(insurance.getPlot_number());

        etFarmerNature.setText(insurance.getNature_of_farmer());
        // When nature of farmer is null, neither branch runs, so the owner rows and the Form 18
        // row keep the visibility set by the previously rendered page.
        if (insurance.getNature_of_farmer() != null) {
            // Only records needing the Annex IX document show the owner name, owner relation and
            // Form 18 rows.
            if (insurance.isAnexIXDocumentNeed()) {
                llOwnerName.setVisibility(View.VISIBLE);
                etNameOfOwner.setText(insurance.getName_of_owner());

                llOwnerRelation.setVisibility(View.VISIBLE);
                etRelationWithOwner.setText(insurance.getRelation_with_owner());

                llForm18Document.setVisibility(View.VISIBLE);

                // A null document shows the camera icon, not the previous page's document.
                if (insurance.getForm18_document() != null) {
                    // The extension test is case-insensitive; a PDF gets a fixed PDF icon instead
                    // of a loaded preview.
                    if (Utils.getUrlExtension(insurance.getForm18_document()).equalsIgnoreCase("pdf")) {
                        ivForm18Document.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_as_pdf_black_24dp));
                    } else {
                        MyGlide.loadImage(getContext(), ivForm18Document, insurance.getForm18_document(), R.drawable.ic_camera_alt_black_24dp);
                    }
                } else {
                    MyGlide.loadImage(getContext(), ivForm18Document, null, R.drawable.ic_camera_alt_black_24dp);
                }

                // Replaced on every render, so the listener always refers to the record now shown.
                // PDFs go to any app handling ACTION_VIEW, and other files go to ImageViewActivity
                // with the URL in the "url" extra.
                ivForm18Document.setOnClickListener(view -> {
                    if (Utils.getUrlExtension(insurance.getForm18_document()).equalsIgnoreCase("pdf")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(insurance.getForm18_document())));
                    } else {
                        Intent intent = new Intent(getContext(), ImageViewActivity.class);
                        intent.putExtra("url", insurance.getForm18_document());
                        getActivity().startActivity(intent);
                    }
                });

            } else {
                llOwnerName.setVisibility(View.GONE);
                llOwnerRelation.setVisibility(View.GONE);
                llForm18Document.setVisibility(View.GONE);


            }
        }

        // The raw area is shown, then float-divided by 100 and by 250 for the two unit fields;
        // e.g. 500 gives 5.0 and 2.0, and 150 gives 1.5 and 0.6.
        etAreaInsured.setText(String.valueOf(insurance.getArea_insured()));
        float area = insurance.getArea_insured();
        etAcre.setText(String.valueOf(area / 100));
        etHa.setText(String.valueOf(area / 250));

        // Amounts are rounded up to whole rupees by Math.ceil and then cast to int; e.g. 1234.01
        // shows as ₹1235, and 1234.0 stays ₹1234.
        etSumInsured.setText(String.format(Locale.US, "₹%d", (int) Math.ceil(insurance.getSum_insured())));
        etGrossPremium.setText(String.format(Locale.US, "₹%d", (int) Math.ceil(insurance.getGross_premium())));
        etFarmerSharedPremium.setText(String.format(Locale.US, "₹%d", (int) Math.ceil(insurance.getFarmer_share_premium())));
        etGovtSharedPremium.setText(String.format(Locale.US, "₹%d", (int) Math.ceil(insurance.getGovt_share_premium())));

        etInstrumentAmount.setText(String.format(Locale.US, "₹%d", (int) Math.ceil(insurance.getInstrument_amount())));
        etInstrumentType.setText(insurance.getInstrument_type());
        etInstrumentId.setText(insurance.getInstrument_id());
        etInstrumentDate.setText(insurance.getDate_of_instrument());
        etBankName.setText(insurance.getBank_name());

        // Same handling as the Form 18 preview: a PDF icon for PDFs, otherwise MyGlide loads the
        // URL, and a null URL leaves the camera placeholder.
        if (insurance.getLand_document() != null) {
            if (Utils.getUrlExtension(insurance.getLand_document()).equalsIgnoreCase("pdf")) {
                ivLandDocument.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_as_pdf_black_24dp));
            } else {
                MyGlide.loadImage(getContext(), ivLandDocument, insurance.getLand_document(), R.drawable.ic_camera_alt_black_24dp);
            }
        } else {
            MyGlide.loadImage(getContext(), ivLandDocument, null, R.drawable.ic_camera_alt_black_24dp);
        }

        // Recreated for each page so a tap opens the land document of the record currently
        // displayed.
        ivLandDocument.setOnClickListener(view -> {
            if (Utils.getUrlExtension(insurance.getLand_document()).equalsIgnoreCase("pdf")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(insurance.getLand_document())));
            } else {
                Intent intent = new Intent(getContext(), ImageViewActivity.class);
                intent.putExtra("url", insurance.getLand_document());
                getActivity().startActivity(intent);
            }
        });

    }

    public static String getTAG() {
        return TAG;
    }
}
