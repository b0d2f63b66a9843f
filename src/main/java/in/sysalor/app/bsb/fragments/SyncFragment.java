/*
 * Lists the locally saved pending drafts, sends each one to the server as a multipart form and
 * removes the draft and its files once the server accepts it. onViewCreated calls setUI to look up
 * the views and then init, which loads the pending drafts into a DraftAdapter and wires the
 * clean-cache button. submitData turns one draft into a Farmer with Gson, builds the form in
 * buildMultiPartKharifSeasonID8 and handles the reply. On a 200 reply it reloads the list, and on
 * a 422 reply with a msg header it offers deletion. The drafts list is shared state: init, the
 * success path and deleteAlert replace it, and onActivityResult reads it by the position that
 * setDataForGP stored beforehand.
 */
package in.sysalor.app.bsb.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.activities.UpdateGPActivity;
import in.sysalor.app.bsb.adapters.DraftAdapter;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.BaseResponse;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.models.NonLoaneeLand;
import in.sysalor.app.bsb.utils.FileUtil;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import in.sysalor.app.bsb.utils.Utils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncFragment extends Fragment implements DraftAdapter.UpdateGPListner {

    /**
     * Used as the log tag in onFailure and returned by getTAG.
     */
    private static final String TAG = SyncFragment.class.getSimpleName();
    /**
     * Supplies the logged-in user, whose token and profile values go into every request. It can be
     * set through setDashboard, but onViewCreated replaces it with the application's copy when the
     * context is an AppClass.
     */
    private DashboardListener dashboard;
    /**
     * Renders the drafts list and receives the new list through update after each load, submit or
     * delete.
     */
    private DraftAdapter adapter;
    /**
     * Shown only when no pending drafts remain, and hidden otherwise.
     */
    private LinearLayout llNoContent;
    private RecyclerView rvDrafts;
    /**
     * Taken in init and used for loading, removing and reloading drafts. deleteAlert and
     * onActivityResult fetch their own handle instead.
     */
    private AppDatabase db;
    /**
     * Stays in the layout's initial state until checkForCache or cleanCache changes its
     * visibility.
     */
    private Button btnCleanCache;
    /**
     * Shows the "sync_count" preference. It is written in init only when the count is positive,
     * and again after each successful submit.
     */
    private TextView tvTotalSync;

    /**
     * Any value set here is replaced in onViewCreated if the application lookup succeeds.
     */
    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so no state is passed
     * in here.
     */
    public SyncFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sync, container, false);
    }

    /**
     * Set in onViewCreated. onFailure uses it to pick a network-related message. If the cast
     * throws, it stays null and dashboard keeps whatever setDashboard gave it.
     */
    private AppClass app;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception from the lookup or the cast is swallowed, so the fragment still builds its
        // views when the context is not an AppClass.
        try {
            app = (AppClass) requireContext().getApplicationContext();
            dashboard = app.getDashboard();
        } catch (Exception e) {

        }
        // setUI has to run before init, because init sets the adapter, text and click listener on
        // the views it looks up.
        setUI(view);
        init();
    }

    /**
     * Only looks up the views. Visibility, data and listeners are all set later in init.
     */
    private void setUI(View view) {
        rvDrafts = view.findViewById(R.id.rvDrafts);
        llNoContent = view.findViewById(R.id.llNoContent);
        btnCleanCache = view.findViewById(R.id.btnCleanCache);
        tvTotalSync = view.findViewById(R.id.tvTotalSync);
    }

    /**
     * Pending drafts in the order the adapter shows them. onActivityResult indexes this list with
     * updateGpPos, so it has to be the same list that was last passed to adapter.update.
     */
    private List<Draft> drafts;

    /**
     * Fills the screen from the database and stored preferences. The drafts query is made directly
     * in this call, so the list is ready before adapter.update runs.
     */
    private void init() {
        db = AppDatabase.getDB(getContext());
        adapter = new DraftAdapter(getContext(), this, this);
        rvDrafts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDrafts.setAdapter(adapter);
        // A count of zero or less leaves the layout's own text in place. Otherwise the text reads
        // like "Sync Count : 5".
        if (PreferenceHelper.retrieveInteger(getContext(), "sync_count") > 0) {
            tvTotalSync.setText("Sync Count : " + PreferenceHelper.retrieveInteger(getContext(), "sync_count"));
        }
        drafts = db.getDraftDao().getAllPendings();
        // With nothing left to sync, the placeholder is shown and the working directory is checked
        // for leftover files that the clean button can remove.
        if (drafts.size() < 1) {
            llNoContent.setVisibility(View.VISIBLE);
            checkForCache();
        } else {
            llNoContent.setVisibility(View.GONE);
        }
        adapter.update(drafts);
        // The listener is set on every init, and each click scans the working directory again.
        btnCleanCache.setOnClickListener(v -> {
            cleanCache();
        });
    }

    /**
     * Can only reveal the button and never hides it. listFiles returns null when the directory is
     * missing or unreadable, and in that case, or with an empty directory, nothing changes.
     */
    private void checkForCache() {
        File[] files = Utils.getWorkingDirectory(getContext()).listFiles();
        if (files != null && files.length > 0) {
            btnCleanCache.setVisibility(View.VISIBLE);
        }
    }

    /**
     * length starts at the file count and drops by one for each file that is gone after deletion.
     * For example, with 3 files of which one survives, length ends at 1 and the button stays
     * visible. It is hidden only when every file was removed. A null listing leaves the button as
     * it is.
     */
    private void cleanCache() {
        File[] files = Utils.getWorkingDirectory(getContext()).listFiles();
        if (files != null) {
            int length = files.length;
            System.out.println(files.length);
            for (File file : files) {
                Utils.deleteFilePath(file.getAbsolutePath());
                // The exists check runs after the delete call, so only files really gone from disk
                // reduce the count.
                if (!file.exists()) length--;
            }
            if (length > 0) {
                btnCleanCache.setVisibility(View.VISIBLE);
            } else {
                btnCleanCache.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static accessor, so callers can read the tag without an instance.
     */
    public static String getTAG() {
        return TAG;
    }

    /**
     * Drafts whose type equals "non_loanee_farmer_details", ignoring case, are submitted. Any
     * other type returns without showing a dialog or making a request.
     */
    public void submitData(Draft draft) {
        if (draft.getType().equalsIgnoreCase("non_loanee_farmer_details")) {
            submitFarmer(draft, draft.getFormattedDate());
        }
    }

    /**
     * The dialog cannot be cancelled; the network callbacks below dismiss it. Drafts whose
     * insurance_detail_id is below 1 send no request, and their dialog is dismissed at once.
     */
    private void submitFarmer(Draft draft, String formattedDate) {
        // The dialog is created before the id check, so the branch that sends nothing still has to
        // dismiss it.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Submitting data...");
        dialog.setCancelable(false);
        dialog.show();
        // The draft's stored JSON is parsed into a Farmer. The same object supplies the form
        // fields and, after success or a confirmed delete, the paths of the files to remove.
        Farmer farmer = new Gson().fromJson(draft.getData(), Farmer.class);
        if (draft.getInsurance_detail_id() >= 1) {
            System.out.println("FFFFFF==" + farmer);
            // The body is built once, before the call, so that both callbacks can put its
            // description into the analytics bundle.
            MultipartBody formData = buildMultiPartKharifSeasonID8(farmer, formattedDate);
            Log.e("Sync", "187 submitFarmer");
            Log.e("Sync", formData.toString());

            // The request carries the user's formatted token and the draft's insurance_detail_id
            // alongside the body. enqueue returns at once, and Retrofit on Android runs these
            // callbacks on the main thread, which is why they can update views directly.
            ApiDao.getMainApis()
                    .submitFarmerForKharifSeason(dashboard.getUser().getFormattedToken(), draft.getInsurance_detail_id(), formData).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Log.e("Sync", "192 onResponse");
                    dialog.dismiss();
                    // The server's msg header is read before branching because both the 422 branch
                    // and the final branch use it.
                    String msg = response.headers().get("msg");
                    int code = response.code();
                    BaseResponse baseResponse = response.body();
                    // Success needs both a 200 status and a parsed body. A 200 with a null body
                    // falls through to the last branch and shows "Sync failed with code: 200"
                    // unless a msg header is present.
                    if (code == 200 && baseResponse != null) {
                        Log.e("Sync", "201 code 200");
                        // The count returned by the server overwrites the stored counter rather
                        // than being added to it.
                        PreferenceHelper.save(getContext(), "sync_count", baseResponse.getCount());
                        tvTotalSync.setText("Sync Count : " + PreferenceHelper.retrieveInteger(getContext(), "sync_count"));
                        // Removes the id proof, the farmer bank document and, for each crop of the
                        // first non-loanee, the form18 document (when non-empty) and the land
                        // document. get(0) expects at least one non-loanee.
                        Utils.deleteFilePath(farmer.getId_proof());
                        Utils.deleteFilePath(farmer.getFarmerBank().getBank_document());
                        for (CropInsurance crop : farmer.getNonLoanees().get(0).getCropInsurances()) {
                            if (crop.getForm18_document() != null && crop.getForm18_document().length() > 0) {
                                Utils.deleteFilePath(crop.getForm18_document());
                            }
                            Utils.deleteFilePath(crop.getLand_document());
                        }
                        // The draft row is removed only after its files are deleted. The list is
                        // then reloaded from the database, not edited in place, so drafts and the
                        // adapter stay in database order.
                        db.getDraftDao().remove(draft.getId());
                        drafts = db.getDraftDao().getAllPendings();
                        if (drafts.size() < 1) {
                            llNoContent.setVisibility(View.VISIBLE);
                            checkForCache();
                        } else {
                            llNoContent.setVisibility(View.GONE);
                        }
                        adapter.update(drafts);
                        // The body's msg is shown in a dialog titled "Application ID" that the
                        // user must confirm.
                        showApplicationIds(baseResponse.getMsg());
                    } else if (code == 422) {
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            deleteAlert(draft, farmer);
                        } else {
                            Toast.makeText(getContext(), "Invalid data format.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Every other status leaves the draft in place for a later retry and
                        // records a "sync" analytics event with the body description and the
                        // message that was shown.
                        Log.e("Sync", "247 onFailure");
                        Bundle bF = new Bundle();
                        bF.putString("failed_req_body", formData.toString());
                        Log.e("Sync", "236 code" + code + " " + response.headers().get("msg"));
                        // The header text is preferred. Without it, the message is built from the
                        // status, for example "Sync failed with code: 500".
                        if (!TextUtils.isEmpty(msg)) {
                            bF.putString("failed_message", msg);
                            bF.putString("failed_lmessage", msg);
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        } else {
                            bF.putString("failed_message", "Sync failed with code: " + code);
                            bF.putString("failed_lmessage", "Sync failed with code: " + code);
                            Toast.makeText(getContext(), "Sync failed with code: " + code, Toast.LENGTH_SHORT).show();
                        }
                        FirebaseAnalytics.getInstance(getContext()).logEvent("sync", bF);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Log.e("Sync", "247 onFailure");
                    dialog.dismiss();
                    Bundle bF = new Bundle();
                    bF.putString("failed_message", t.getMessage());
                    bF.putString("failed_lmessage", t.getLocalizedMessage());
                    bF.putString("failed_req_body", formData.toString());
                    FirebaseAnalytics.getInstance(getContext()).logEvent("sync", bF);
                    Log.e(TAG, "onFailure: ", t);
                    // The toast depends on app.isNetworkAvailable. Any exception here, including
                    // one from a null app, is swallowed so that only the toast is skipped.
                    try {
                        if (app.isNetworkAvailable()) {
                            Toast.makeText(getContext(), "Failed to connect to server!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "Please ensure strong internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // A draft whose insurance_detail_id is below 1 is never sent and stays in the list.
            dialog.dismiss();
        }
    }

    /**
     * Confirmation shown after a 422 reply. The dialog cannot be cancelled, so the user has to
     * choose. "Yes" removes the same files as the success path, then deletes the draft and reloads
     * the list. "No" only closes the dialog.
     */
    private void deleteAlert(Draft draft, Farmer farmer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("The farmer already exists in server.\nYou can't submit it as Fresh Application.\nDo you want to delete ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (di, i) -> {
            di.dismiss();
            // A fresh database handle is fetched inside the click handler instead of using the
            // field.
            AppDatabase db = AppDatabase.getDB(getContext());
            Utils.deleteFilePath(farmer.getId_proof());
            Utils.deleteFilePath(farmer.getFarmerBank().getBank_document());
            for (CropInsurance crop : farmer.getNonLoanees().get(0).getCropInsurances()) {
                if (crop.getForm18_document() != null && crop.getForm18_document().length() > 0) {
                    Utils.deleteFilePath(crop.getForm18_document());
                }
                Utils.deleteFilePath(crop.getLand_document());
            }
            db.getDraftDao().remove(draft.getId());
            // The reloaded list is assigned to drafts as well as given to the adapter, which keeps
            // positions valid for onActivityResult.
            adapter.update(drafts = db.getDraftDao().getAllPendings());
        });
        builder.setNegativeButton("No", (di, i) -> di.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Flattens one Farmer into form fields named with nested bracket keys under insurance_farmer,
     * such as insurance_farmer[insurance_farmer_address_attributes][district_id]. Farmer, address
     * and bank fields come first, then one block of fields per crop, and inside it one block per
     * land. Values are sent as text, and local file paths are attached as file parts with
     * generated names.
     */
    private MultipartBody buildMultiPartKharifSeasonID8(Farmer formData, String formattedDate) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("insurance_farmer[name]", formData.getName());
        builder.addFormDataPart("insurance_farmer[name_of_guardian]", formData.getName_of_guardian());
        builder.addFormDataPart("insurance_farmer[relation_with_farmer]", formData.getRelation_with_farmer());
        builder.addFormDataPart("insurance_farmer[age]", String.valueOf(formData.getAge()));
        builder.addFormDataPart("insurance_farmer[gender]", formData.getGender());
        builder.addFormDataPart("insurance_farmer[caste]", formData.getCaste());
        builder.addFormDataPart("insurance_farmer[farmer_category]", formData.getFarmer_category());
        builder.addFormDataPart("insurance_farmer[mobile_no]", formData.getMobile_no());
        // Optional text fields are added only when non-null and non-empty. The unconditional parts
        // before and after take the getter's value as it is.
        if (formData.getKb_no() != null && !TextUtils.isEmpty(formData.getKb_no())) {
            builder.addFormDataPart("insurance_farmer[kb_no]", formData.getKb_no());
        }
        builder.addFormDataPart("insurance_farmer[aadhar_no]", formData.getAadhar_no());

        if (formData.getAadhar_document_url() != null && !TextUtils.isEmpty(formData.getAadhar_document_url())) {
            builder.addFormDataPart("insurance_farmer[aadhar_document_url]", formData.getAadhar_document_url());
        }

        // Files are read from the stored local path and sent as image/png, under a name generated
        // from "aadhaar_proof".
        if (formData.getAadhar_document() != null && !TextUtils.isEmpty(formData.getAadhar_document())) {
            builder.addFormDataPart("insurance_farmer[aadhar_document]", Utils.generateFileName("aadhaar_proof", "png"), RequestBody.create(MediaType.parse("image/png"), new File(formData.getAadhar_document())));
        }
        if (formData.getNominee_name() != null)
            builder.addFormDataPart("insurance_farmer[nominee_name]", formData.getNominee_name());
        if (formData.getRelation_with_nominee() != null)
            builder.addFormDataPart("insurance_farmer[relation_with_nominee]", formData.getRelation_with_nominee());
        // The voter card number is trimmed of surrounding whitespace before sending.
        builder.addFormDataPart("insurance_farmer[voter_card_no]", formData.getVoter_card_no().trim());
        if (formData.getId_proof() != null && !TextUtils.isEmpty(formData.getId_proof())) {
            builder.addFormDataPart("insurance_farmer[id_proof]", Utils.generateFileName("id_proof", "png"), RequestBody.create(MediaType.parse("image/png"), new File(formData.getId_proof())));
        }
        if (formData.getServer_id_proof() != null && !TextUtils.isEmpty(formData.getServer_id_proof())) {
            builder.addFormDataPart("insurance_farmer[id_proof_url]", formData.getServer_id_proof());
        }
        builder.addFormDataPart("insurance_farmer[kcc_card]", formData.getKcc_no());
        // Type and number are sent as a pair, and only when both are non-null.
        if (formData.getIdentity_card_no() != null && formData.getIdentity_card_type() != null) {
            builder.addFormDataPart("insurance_farmer[identity_card_type]", formData.getIdentity_card_type());
            builder.addFormDataPart("insurance_farmer[identity_card_no]", formData.getIdentity_card_no());
        }
        builder.addFormDataPart("insurance_farmer[created_at]", formattedDate);
        // The address id key is sent only when the id is positive, so an id of 0 leaves the key
        // out entirely.
        if (formData.getFarmerAddress().getId() > 0) {
            builder.addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][id]", String.valueOf(formData.getFarmerAddress().getId()));
        }
        builder.addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][address]", formData.getFarmerAddress().getAddress());
        builder.addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][district_id]", String.valueOf(formData.getFarmerAddress().getDistrict_id()));
        builder.addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][block_id]", String.valueOf(formData.getFarmerAddress().getBlock_id()));
        builder.addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][gram_panchayat_id]", String.valueOf(formData.getFarmerAddress().getGram_panchayet_id()));
        builder.addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][village_id]", String.valueOf(formData.getFarmerAddress().getVillage_id()));
        builder.addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][pin_code]", String.valueOf(formData.getFarmerAddress().getPincode()));
        // The bank id follows the same rule: it is sent only when the id is positive.
        if (formData.getFarmerBank().getId() > 0) {
            builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][id]", String.valueOf(formData.getFarmerBank().getId()));
        }
        if (formData.getFarmerBank() != null) {
            if (formData.getFarmerBank().getAccount_holder_name() != null) {
                builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][account_holder_name]", formData.getFarmerBank().getAccount_holder_name());
            }
            if (formData.getFarmerBank().getAccount_number() != null) {
                builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][account_number]", formData.getFarmerBank().getAccount_number());
            }
            if (formData.getFarmerBank().getAccount_type() != null) {
                builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][account_type]", formData.getFarmerBank().getAccount_type());
            }
            if (formData.getFarmerBank().getAccount_ifsc() != null) {
                builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][account_ifsc]", formData.getFarmerBank().getAccount_ifsc());
            }
            if (formData.getFarmerBank().getBank_name() != null) {
                builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][bank_name]", formData.getFarmerBank().getBank_name());
            }
            if (formData.getFarmerBank().getBranch_name() != null) {
                builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][branch_name]", formData.getFarmerBank().getBranch_name());
            }
            if (formData.getFarmerBank().getBank_document() != null && !TextUtils.isEmpty(formData.getFarmerBank().getBank_document())) {
                builder.addFormDataPart("insurance_farmer[insurance_farmer_bank_attributes][bank_document]", Utils.generateFileName("bank", "png"), RequestBody.create(MediaType.parse("image/png"), new File(formData.getFarmerBank().getBank_document())));
            }
        }

        // Application keys use only the crop index j, which restarts at 0 for each non-loanee. For
        // example, a first non-loanee with two crops writes indexes 0 and 1.
        List<NonLoanee> nonLoanees = formData.getNonLoanees();
        for (int i = 0; i < nonLoanees.size(); i++) {
            NonLoanee nonLoanee = nonLoanees.get(i);
            List<CropInsurance> crops = nonLoanee.getCropInsurances();
            for (int j = 0; j < crops.size(); j++) {
                CropInsurance crop = crops.get(j);
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][application_source]", String.valueOf(formData.getApplication_source()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][district_id]", String.valueOf(nonLoanee.getDistrict_id()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][block_id]", String.valueOf(nonLoanee.getBlock_id()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_detail_id]", String.valueOf(nonLoanee.getInsurance_detail_id()));
                // The non-loanee's own user id is used when it is positive. Otherwise the
                // logged-in profile's user id is sent.
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_user_id]", String.valueOf(nonLoanee.getUser_id() > 0 ? nonLoanee.getUser_id() : dashboard.getUser().getExtras().getProfile().getUser_id()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][user_type]", dashboard.getUser().getExtras().getProfile().getUser_type());
                // When the working zone has no positive company id, the literal "1" is sent
                // instead.
                if (dashboard.getUser().getExtras().getWorking_zone().getInsurance_company_id() > 0) {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_company_id]", String.valueOf(dashboard.getUser().getExtras().getWorking_zone().getInsurance_company_id()));
                } else {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_company_id]", "1");
                }
                if (nonLoanee.getFarmer_consent_form() != null && !TextUtils.isEmpty(nonLoanee.getFarmer_consent_form())) {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][farmer_consent_form]", Utils.generateFileName("farmer_consent_form", "png"), RequestBody.create(MediaType.parse("image/png"), new File(nonLoanee.getFarmer_consent_form())));
                }

                // When the status is true, the flag "t" is sent along with approver details and
                // the fixed remark "OK", and the certificate file is attached only if a path
                // exists. When it is false, only "f" is sent.
                if (nonLoanee.isSowing_certificate_status()) {
                    if (nonLoanee.getSowing_certificate() != null && !TextUtils.isEmpty(nonLoanee.getSowing_certificate())) {
                        builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][sowing_certificate_document]", Utils.generateFileName("sowing_certificate", "png"), RequestBody.create(MediaType.parse("image/png"), new File(nonLoanee.getSowing_certificate())));
                    }
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][sowing_certificate]", "t");
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][approved_by]", String.valueOf(nonLoanee.getApproved_by_user()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][approver_designation]", String.valueOf(nonLoanee.getApprover_designation()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][approver_remarks]", "OK");
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][approved_date]", String.valueOf(nonLoanee.getApproved_date()));
                } else {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][sowing_certificate]", "f");
                }

                // These bank fields come from the crop's own bank object, separate from the
                // farmer-level bank above. kb_validated is its status sent as "true" or "false".
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][account_holder_name]", crop.getFarmerBank().getAccount_holder_name());
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][account_number]", crop.getFarmerBank().getAccount_number());
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][account_type]", crop.getFarmerBank().getAccount_type());
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][account_ifsc]", crop.getFarmerBank().getAccount_ifsc());
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][bank_name]", crop.getFarmerBank().getBank_name());
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][branch_name]", crop.getFarmerBank().getBranch_name());
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][kb_validated]", String.valueOf(crop.getFarmerBank().isStatus()));
                if (crop.getFarmerBank().getBank_document() != null && !TextUtils.isEmpty(crop.getFarmerBank().getBank_document())) {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][bank_document]", Utils.generateFileName("bank", "png"), RequestBody.create(MediaType.parse("image/png"), new File(crop.getFarmerBank().getBank_document())));
                }
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][crop_id]", String.valueOf(crop.getCrop_id()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][notified_unit]", crop.getNotified_unit());
                // The gram panchayat id is sent only when positive. onActivityResult fills it in
                // through UpdateGPActivity.
                if (crop.getGram_panchayet_id() > 0) {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][gram_panchayat_id]", String.valueOf(crop.getGram_panchayet_id()));
                }
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][premium_rate_id]", String.valueOf(crop.getPremium_rate_id()));
                // The key says scales_of_finance_id while the value comes from
                // getSales_of_finance_id.
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][scales_of_finance_id]", String.valueOf(crop.getSales_of_finance_id()));

                // Amounts are sent in Java's default decimal text for their type, with no rounding
                // or formatting applied here.
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][area_insured]", String.valueOf(crop.getArea_insured()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][sum_insured]", String.valueOf(crop.getSum_insured()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][gross_premium]", String.valueOf(crop.getGross_premium()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][govt_premium]", String.valueOf(crop.getGovt_share_premium()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][farmer_premium]", String.valueOf(crop.getFarmer_share_premium()));

                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][instrument_type]", String.valueOf(crop.getInstrument_type()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][instrument_id]", String.valueOf(crop.getInstrument_id()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][instrument_amount]", String.valueOf(crop.getInstrument_amount()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][instrument_ifsc]", String.valueOf(crop.getInstrument_ifsc()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][instrument_bank_name]", String.valueOf(crop.getBank_name()));
                builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][instrument_branch_name]", String.valueOf(crop.getInstrument_branch()));
                if (crop.getDate_of_instrument() != null && !TextUtils.isEmpty(crop.getDate_of_instrument())) {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][instrument_dt]", String.valueOf(crop.getDate_of_instrument()));
                }
                if (crop.getLand_document() != null && !TextUtils.isEmpty(crop.getLand_document())) {
                    // The file's MIME type decides the part type. Any type containing "pdf" goes
                    // as application/pdf with a .pdf name, and everything else as image/png. The
                    // second and third land documents are always sent as png.
                    String mimeType = FileUtil.getMimeType(new File(crop.getLand_document()));
                    if (mimeType.contains("pdf")) {
                        builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][land_document]", Utils.generateFileName("land_document", "pdf"), RequestBody.create(MediaType.parse("application/pdf"), new File(crop.getLand_document())));
                    } else {
                        builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][land_document]", Utils.generateFileName("land_document", "png"), RequestBody.create(MediaType.parse("image/png"), new File(crop.getLand_document())));
                    }
                }
                if (crop.getLand_document_2() != null && !TextUtils.isEmpty(crop.getLand_document_2())) {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][land_document_2]", Utils.generateFileName("land_document_2", "png"), RequestBody.create(MediaType.parse("image/png"), new File(crop.getLand_document_2())));
                }
                if (crop.getLand_document_3() != null && !TextUtils.isEmpty(crop.getLand_document_3())) {
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][land_document_3]", Utils.generateFileName("land_document_3", "png"), RequestBody.create(MediaType.parse("image/png"), new File(crop.getLand_document_3())));
                }

                Stream.of(crop.getNonLoaneeLand())
                        .map(NonLoaneeLand::getKhatian_no)
                        .distinct()
                        .toList();

                // Each land is nested under its crop as insurance_lands_attributes[k], with k
                // restarting at 0 for every crop.
                for (int k = 0; k < crop.getNonLoaneeLand().size(); k++) {
                    NonLoaneeLand land = crop.getNonLoaneeLand().get(k);

                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][gram_panchayat_id]", String.valueOf(land.getGramPanchayatId()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][insurance_detail_id]", String.valueOf(land.getInsuranceDetailId()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][mouza_id]", String.valueOf(land.getMouzaId()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][jl_no]", String.valueOf(land.getJlNo()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][khatian_no]", String.valueOf(land.getKhatian_no()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][plot_no]", String.valueOf(land.getPlotNumber()));
                    double area = land.getAreaInsured();
                    // The stored area is multiplied by 100 before sending, so 0.25 becomes "25.0"
                    // through Double.toString.
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][area_insured]", String.valueOf(area * 100));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][nature_of_farmer]", String.valueOf(land.getNatureOfFarmer()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][name_of_owner]", String.valueOf(land.getNameOfOwner()));
                    builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][relationship_owner]", String.valueOf(land.getRelationshipOwner()));

                    if (land.getForm18Document() != null && !TextUtils.isEmpty(land.getForm18Document())) {
                        // Form18 and parcha files use the RequestBody.create(File, MediaType)
                        // overload. The form18 file is labelled application/octet-stream even
                        // though its generated name ends in png.
                        builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][form18_document]", Utils.generateFileName("form18_document", "png"), RequestBody.create(new File(land.getForm18Document()), MediaType.parse("application/octet-stream")));
                    }
                    // The parcha url is sent whenever it is non-null, including when it is empty.
                    if (land.getParcha_document_url() != null) {
                        builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][parcha_document_url]", String.valueOf(land.getParcha_document_url()));
                    }

                    // A PDF parcha goes as application/pdf with a .pdf name. Any other type goes
                    // as application/octet-stream with a .png name.
                    if (crop.getNonLoaneeLand().get(k).getParcha_document() != null) {
                        String mimeType = FileUtil.getMimeType(new File(land.getParcha_document()));
                        if (mimeType.contains("pdf")) {
                            builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][parcha_document]", Utils.generateFileName("parcha_document", "pdf"), RequestBody.create(new File(land.getParcha_document()), MediaType.parse("application/pdf")));
                        } else {
                            builder.addFormDataPart("insurance_farmer[insurance_applications_attributes][" + j + "][insurance_lands_attributes][" + k + "][parcha_document]", Utils.generateFileName("parcha_document", "png"), RequestBody.create(new File(land.getParcha_document()), MediaType.parse("application/octet-stream")));
                        }
                    }
                    crop.getNonLoaneeLand().get(k).getKhatian_no();
                }
            }
        }

        // The built body is sent once by submitFarmer, and its description is reused in the
        // analytics events.
        return builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A reply without "gp_id" yields 0, which buildMultiPartKharifSeasonID8 later leaves
            // out because it sends only positive ids.
            long gpId = data.getLongExtra("gp_id", 0);
            System.out.println("GP ID============================" + gpId);


            Farmer farmer = new Gson().fromJson(drafts.get(updateGpPos).getData(), Farmer.class);
            farmer.getNonLoanees().get(0).getCropInsurances().get(0).setGram_panchayet_id(gpId);
            for (NonLoaneeLand nonLoaneeLand : farmer.getNonLoanees().get(0).getCropInsurances().get(0).getNonLoaneeLand()) {
                // The long is converted to int by parsing its decimal text. A value outside the
                // int range makes parseInt throw NumberFormatException.
                nonLoaneeLand.setGramPanchayatId(Integer.parseInt(String.valueOf(gpId)));
            }

            // The changed Farmer is serialized back into the draft object held by the list, so
            // both the in-memory list and the database row carry the new id.
            drafts.get(updateGpPos).setData(new Gson().toJson(farmer));
            AppDatabase.getDB(getContext()).getDraftDao().update(drafts.get(updateGpPos));
            adapter.notifyItemChanged(updateGpPos);
        }
    }


    /**
     * Position of the draft whose id is being changed. setDataForGP sets it before starting the
     * activity, and onActivityResult reads it.
     */
    private int updateGpPos;

    @Override
    public void setDataForGP(int pos, long distId, long blockId, int cropId) {
        updateGpPos = pos;
        Intent intent = new Intent(getContext(), UpdateGPActivity.class);
        intent.putExtra("dist_id", distId);
        intent.putExtra("block_id", blockId);
        intent.putExtra("crop_id", cropId);
        // Request code 1 has to match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 1);
    }

    private void showApplicationIds(String message) {
        // The dialog cannot be cancelled, so it stays until OK is tapped. The message is shown
        // exactly as the server sent it.
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        (di, i) -> {
                            di.dismiss();
                        });
        AlertDialog alertDialog = alert.create();
        alertDialog.setTitle("Application ID");
        alertDialog.show();

    }

}
