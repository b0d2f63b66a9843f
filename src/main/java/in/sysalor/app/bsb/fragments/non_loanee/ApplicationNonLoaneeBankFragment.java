/*
 * Collects and checks the bank account details of a farmer in the non-loanee application flow,
 * then moves the flow to ApplicationNonLoaneeFragment. onViewCreated binds the views in setUI and
 * then runs init, which fills the form from the farmer held by the dashboard and wires the
 * spinner, IFSC lookup, camera and Next listeners. The IFSC lookup fills the bank and branch names
 * from a Retrofit call. A camera photo is written to cameraFile, compressed off the UI thread, and
 * stored on the farmer's FarmerBank only if it is under 200 KB. Next copies the typed fields into
 * the same FarmerBank, validates them and hands the farmer back to the dashboard.
 */
package in.sysalor.app.bsb.fragments.non_loanee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.FarmerBank;
import in.sysalor.app.bsb.models.IfscData;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.utils.IFSCInputMask;
import in.sysalor.app.bsb.utils.ImageCompressor;
import in.sysalor.app.bsb.utils.MyGlide;
import in.sysalor.app.bsb.utils.Utils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationNonLoaneeBankFragment extends Fragment {

    /**
     * Tag for log lines; getTAG() also exposes it to other classes.
     */
    private static final String TAG = "AppliFarmerFragment";
    private EditText etAccountHolderName, etAccountNumber, etIFSC, etBankName, etBranchName;
    private Spinner spAccountType;
    private ImageView ivBankDocument, ivSyncIfsc;
    private TextView tvIFSCError;
    private Button btnNext;
    /**
     * Working record shared with the dashboard: init reads it, the spinner, validate and the
     * compressed photo write into its FarmerBank, and Next passes it back with setFarmer.
     */
    private Farmer farmer;
    /**
     * Pairs the camera intent with its result in onActivityResult.
     */
    private final static int REQUEST_IMAGE_CAPTURE = 30;
    /**
     * Kept as a field because the camera writes to it and its path is only read later, when
     * onActivityResult starts compression.
     */
    private File cameraFile;
    private AppDatabase db;
    /**
     * Set through setDashboard or replaced in onViewCreated from the application object; init
     * needs it to be non-null.
     */
    private DashboardListener dashboard;

    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loanee_application_bank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The catch is empty, so if this lookup throws, dashboard keeps whatever setDashboard
            // supplied.
            dashboard = ((AppClass) requireContext().getApplicationContext()).getDashboard();
        } catch (Exception e) {}
        // setUI must run first because init uses every view it binds.
        setUI(view);
        init();
    }

    private void setUI(View view) {

        etAccountHolderName = view.findViewById(R.id.etAccountHolderName);
        etAccountNumber = view.findViewById(R.id.etAccountNumber);
        spAccountType = view.findViewById(R.id.spAccountType);
        etIFSC = view.findViewById(R.id.etIFSC);
        tvIFSCError = view.findViewById(R.id.tvIFSCError);
        etBankName = view.findViewById(R.id.etBankName);
        etBranchName = view.findViewById(R.id.etBranchName);
        ivBankDocument = view.findViewById(R.id.ivBankDocument);
        ivSyncIfsc = view.findViewById(R.id.ivSync);
        btnNext = view.findViewById(R.id.btnNext);
    }
    @SuppressLint("SetTextI18n")
    private void init() {

        etAccountHolderName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Typed IFSC text is uppercased and capped at 11 characters.
        etIFSC.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});

        new IFSCInputMask(etIFSC);

        // Requires a farmer from the dashboard; every later step dereferences it without a null
        // check.
        farmer = dashboard.getFarmer();

       db = AppDatabase.getDB(getContext());

        Log.d(TAG, "init: " + farmer);

        // Prefills the name, but renderBankDetails at the end of init overwrites it with a saved
        // account holder name when one exists.
        etAccountHolderName.setText(farmer.getName());

        spAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Position 0 is skipped, so only positions 1 and 2 store a type; choosing 0 again
                // leaves the earlier type in place.
                if (i > 0) {
                   String accountType = (String) spAccountType.getSelectedItem();
                   farmer.getFarmerBank().setAccount_type(accountType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sends the IFSC text exactly as typed, even when it is empty or shorter than 11
        // characters.
        ivSyncIfsc.setOnClickListener(view -> {

            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("Getting bank details...");
            dialog.setCancelable(false);
            dialog.show();

            ApiDao.getMainApis().getIfscDetails(etIFSC.getText().toString()).enqueue(new Callback<IfscData>() {
                @Override
                public void onResponse(Call<IfscData> call, Response<IfscData> response) {
                    dialog.dismiss();
                    // Only status 200 counts as success; any other code, such as 404, shows the
                    // error label and leaves the bank and branch fields unchanged.
                    if (response.code() == 200) {
                        IfscData data = response.body();
                        etBankName.setText(data.getBank_name());
                        etBranchName.setText(data.getBranch_name());
                        tvIFSCError.setVisibility(View.GONE);

                    } else {
                        tvIFSCError.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<IfscData> call, Throwable t) {
                    dialog.dismiss();
                    Log.e(TAG, "onFailure: ", t);
                    // On a network failure the error label is hidden and a toast is shown, so the
                    // label appears only when the server answered with a non-200 code.
                    tvIFSCError.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Faild to connect server !", Toast.LENGTH_SHORT).show();
                }
            });

        });

        ivBankDocument.setOnClickListener(view -> {
            // Passing the file Uri as EXTRA_OUTPUT makes the camera app write the full-size photo
            // to cameraFile instead of returning a thumbnail.
            cameraFile = new File(Utils.prepareCompleteFilePath());
            Uri fileUri = Uri.fromFile(cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        });


        btnNext.setOnClickListener(view -> {
            // validate writes the form into farmer before it checks anything, so edits stay on the
            // record even when validation fails.
            if (validate()) {
                ApplicationNonLoaneeFragment fragment = new ApplicationNonLoaneeFragment();

                Log.d(TAG, "init: " + farmer);
                // Without an insurance detail in the application singleton, Next only logs and the
                // screen stays as it is.
                InsuranceDetail insuranceDetail = AppClass.getInstance().getInsuranceDetail();
                if (insuranceDetail != null) {
                    // Assumes the farmer has at least one non-loanee entry; the insurance id goes
                    // on the first one.
                    farmer.getNonLoanees().get(0).setInsurance_detail_id(insuranceDetail.getId());

                    // The updated farmer is handed to the dashboard before the switch.
                    dashboard.setFarmer(farmer);
                    dashboard.switchFragment(fragment, ApplicationNonLoaneeFragment.getTAG());

                } else {
                    Log.d(TAG, "init: " + insuranceDetail);
                }

            }
        });

        renderBankDetails();
    }

    private void renderBankDetails() {
        // Fills the form only when a bank record exists with a holder name; otherwise the fields
        // keep what init set.
        if (farmer.getFarmerBank() != null && farmer.getFarmerBank().getAccount_holder_name() != null) {
            FarmerBank farmerBank = farmer.getFarmerBank();
            etAccountHolderName.setText(farmerBank.getAccount_holder_name());
            etAccountNumber.setText(farmerBank.getAccount_number());
            etIFSC.setText(farmerBank.getAccount_ifsc());
            etBankName.setText(farmerBank.getBank_name());
            etBranchName.setText(farmerBank.getBranch_name());

            if (farmerBank.getAccount_type() != null) {
                // Matching ignores case, so "SAVINGS" selects position 1, while "Current" or any
                // other value selects position 2.
                if (farmerBank.getAccount_type().equalsIgnoreCase("Savings")) {
                    spAccountType.setSelection(1);
                } else {
                    spAccountType.setSelection(2);
                }
            }

            // Only the server copy of the document is redrawn here; a locally captured path is not
            // shown again.
            if (farmerBank.getServer_bank_document() != null) {
                MyGlide.loadImage(getContext(), ivBankDocument, farmerBank.getServer_bank_document(), R.drawable.ic_camera_alt_black_24dp, false);
            }
        }
    }

    private boolean validate() {

        // Copies all five text fields before the checks run, so they are stored even when a later
        // check fails.
        farmer.getFarmerBank().setAccount_holder_name(etAccountHolderName.getText().toString());
        farmer.getFarmerBank().setAccount_number(etAccountNumber.getText().toString());
        farmer.getFarmerBank().setAccount_ifsc(etIFSC.getText().toString());
        farmer.getFarmerBank().setBank_name(etBankName.getText().toString());
        farmer.getFarmerBank().setBranch_name(etBranchName.getText().toString());

        // Checks run in a fixed order; the first failure focuses its field, shows a toast and
        // returns false.
        if (TextUtils.isEmpty(farmer.getFarmerBank().getAccount_holder_name())) {
            etAccountHolderName.requestFocus();
            Toast.makeText(getContext(), "Type account holder name.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getFarmerBank().getAccount_number())) {
            etAccountNumber.requestFocus();
            Toast.makeText(getContext(), "Type account number.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // For example, "1234567" (7 digits) fails here, while "12345678" passes.
        if (!TextUtils.isEmpty(farmer.getFarmerBank().getAccount_number()) && farmer.getFarmerBank().getAccount_number().length() < 8) {
            etAccountNumber.requestFocus();
            Toast.makeText(getContext(), "Type account number Correctly.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The type comes only from the spinner listener or from saved data, so the user must pick
        // position 1 or 2 at least once.
        if (TextUtils.isEmpty(farmer.getFarmerBank().getAccount_type())) {
            spAccountType.requestFocus();
            Toast.makeText(getContext(), "Select account type.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getFarmerBank().getAccount_ifsc())) {
            etIFSC.requestFocus();
            Toast.makeText(getContext(), "Type IFSC.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getFarmerBank().getBank_name())) {
            etBankName.requestFocus();
            Toast.makeText(getContext(), "Type bank name.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getFarmerBank().getBranch_name())) {
            etBranchName.requestFocus();
            Toast.makeText(getContext(), "Type Branch name.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Passes when either a server document or a locally compressed photo path is present.
        if (farmer.getFarmerBank().getServer_bank_document() == null && TextUtils.isEmpty(farmer.getFarmerBank().getBank_document())) {
            Toast.makeText(getContext(), "Doesn't attached Bank document.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture is ignored. Compression runs on ImageCompressThread, and the work is
        // tied to the cameraFile set by the last camera launch.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            new ImageCompressThread(getContext(), cameraFile).start();
        }
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * Does the same compress-and-check work as ImageCompressThread: doInBackground runs on a
     * worker thread, and onPostExecute applies the result on the main thread.
     */
    class ImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private Context context;
        private ImageCompressor imageCompressor;
        private ProgressDialog dialog;
        private String image_url;

        public ImageCompressAsyncTask(Context context) {
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait");
            dialog.setMessage("Image compressing...");
            dialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(File... files) {
            File imageFile = files[0];
            image_url = imageCompressor.compressImage(imageFile.getPath());
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));

            // The check is strictly less than 200, so a file measuring exactly 200 KB is rejected
            // and the previous document stays on the farmer.
            if (Utils.getFileSizeInKB(image_url) < 200) {
                farmer.getFarmerBank().setBank_document(image_url);
                MyGlide.loadImage(context, ivBankDocument, image_url, android.R.drawable.ic_menu_camera);
            } else {

                Toast.makeText(context, "File Size must be within 200 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs the compression on a plain thread and posts the dialog and result handling to the main
     * looper.
     */
    class ImageCompressThread extends Thread {
        private final Context context;
        private final ImageCompressor imageCompressor;
        private ProgressDialog dialog;
        private String image_url;
        private File[] files;

        public ImageCompressThread(Context context, File... files) {
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            dialog = new ProgressDialog(context);
            this.files = files;
            dialog.setTitle("Please wait");
            dialog.setMessage("Image compressing...");
            dialog.setCancelable(false);
        }

        @Override
        public void run() {
            super.run();
            // run executes off the UI thread, so the dialog is shown through a main-looper
            // Handler.
            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.show();
            });
            File imageFile = files[0];
            // Compression blocks only this worker thread.
            image_url = imageCompressor.compressImage(imageFile.getPath());

            // The result updates the ImageView, the farmer and a toast, so it is posted to the
            // main thread; it is queued after the show post, so the dialog is dismissed after it
            // appears.
            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.dismiss();
                Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));

                // A rejected image leaves any earlier bank_document on the farmer unchanged.
                if (Utils.getFileSizeInKB(image_url) < 200) {
                    farmer.getFarmerBank().setBank_document(image_url);
                    MyGlide.loadImage(context, ivBankDocument, image_url, android.R.drawable.ic_menu_camera);
                } else {

                    Toast.makeText(context, "File Size must be within 200 KB.", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
