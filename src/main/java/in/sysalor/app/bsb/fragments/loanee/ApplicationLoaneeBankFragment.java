/*
 * Runs the bank-details step of a farmer application form. It takes the shared Farmer from the
 * dashboard and pre-fills the holder name. An IFSC lookup fills the bank and branch names. A
 * camera capture is compressed off the main thread and, if small enough, becomes the bank
 * document. On Next, validate copies every text field into the farmer's bank record and checks
 * them in order. The farmer is then handed back to the dashboard before ApplicationLoaneeFragment
 * takes over. setDashboard must be called before the view is created, because init reads the
 * farmer from it.
 */
package in.sysalor.app.bsb.fragments.loanee;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Farmer;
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

public class ApplicationLoaneeBankFragment extends Fragment {


    private static final String TAG = "AppliFarmerFragment";
    /**
     * Must be set through setDashboard before onViewCreated; init dereferences it without a null
     * check.
     */
    private DashboardListener dashboard;
    private Farmer farmer;
    private AppDatabase db;

    private Spinner spAccountType;
    private EditText etAccountHolderName;
    private EditText etAccountNumber;
    private EditText etIFSC;
    private EditText etBankName;
    private EditText etBranchName;
    private ImageView ivBankDocument;
    private Button btnNext;
    private ImageView ivSyncIfsc;
    private TextView tvIFSCError;
    private ConstraintLayout layoutZoom;
    private ImageView ivZoom;

    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_non_loanee_application_bank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //-----Ui-----
        setUI(view);

        //-----Init-----
        init();
    }

    private void setUI(View view) {
        spAccountType = view.findViewById(R.id.spAccountType);
        etAccountHolderName = view.findViewById(R.id.etAccountHolderName);
        etAccountNumber = view.findViewById(R.id.etAccountNumber);
        etIFSC = view.findViewById(R.id.etIFSC);
        tvIFSCError = view.findViewById(R.id.tvIFSCError);
        etBankName = view.findViewById(R.id.etBankName);
        etBranchName = view.findViewById(R.id.etBranchName);
        ivBankDocument = view.findViewById(R.id.ivBankDocument);
        btnNext = view.findViewById(R.id.btnNext);
        ivSyncIfsc = view.findViewById(R.id.ivSync);
        ivZoom = view.findViewById(R.id.imageZoomNLB);
        layoutZoom = view.findViewById(R.id.layoutZoomNLB);
    }

    private void init() {
        // AllCaps turns typed lowercase into uppercase, for example "sbin" into "SBIN"; the IFSC
        // field also stops accepting input after 11 characters.
        etAccountHolderName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etIFSC.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});
        new IFSCInputMask(etIFSC);

        // The farmer object comes from the dashboard, and every setter below changes it in place.
        farmer = dashboard.getFarmer();
        db = AppDatabase.getDB(getContext());

        Log.d(TAG, "init: "+farmer);

        //  Setting Values
        etAccountHolderName.setText(farmer.getName());

        spAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored, so the first spinner entry never becomes an account type.
                // Choosing it again after a real type keeps the earlier value. Account type is
                // stored as soon as it is picked, while the text fields are copied only in
                // validate.
                if(position > 0) {
                    String account_type = (String) spAccountType.getSelectedItem();
                    farmer.getFarmerBank().setAccount_type(account_type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ivSyncIfsc.setOnClickListener(view -> {
            final ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("Getting bank details...");
            dialog.setCancelable(false);
            dialog.show();

            // The IFSC text is sent as it stands, whatever its length, even if it is shorter than
            // 11 characters.
            ApiDao.getMainApis().getIfscDetails(etIFSC.getText().toString()).enqueue(new Callback<IfscData>() {
                @Override
                public void onResponse(Call<IfscData> call, Response<IfscData> response) {
                    dialog.dismiss();

                    // A 200 fills bank and branch names and hides the error label. Any other
                    // status shows the label and leaves the previous names untouched.
                    if(response.code() == 200) {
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

                    // On a connection failure the error label is hidden and a toast shown instead,
                    // since nothing is known about the code's validity.
                    tvIFSCError.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Failed to connect server !", Toast.LENGTH_SHORT).show();
                }
            });
        });

        ivBankDocument.setOnClickListener(view -> {
            // Each tap creates a fresh target file and stores it in cameraFile, which
            // onActivityResult later reads to know what to compress.
            cameraFile = new File(Utils.prepareCompleteFilePath());

            Uri fileUri = Uri.fromFile(cameraFile);

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The result returns through onActivityResult under REQUEST_IMAGE_CAPTURE.
            startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE);
        });

        btnNext.setOnClickListener(view -> {
            // validate writes the form into the farmer before checking, so entered values stay on
            // the farmer even when validation fails.
            if(validate()) {
                ApplicationLoaneeFragment fragment = new ApplicationLoaneeFragment();
                fragment.setDashboard(dashboard);

                Log.d(TAG, "init: "+farmer);

                InsuranceDetail insuranceDetail = AppClass.getInstance().getInsuranceDetail();

                // Without an insurance detail in AppClass nothing moves forward; the press only
                // logs and the user stays on this page.
                if(insuranceDetail != null) {
                    // The first non-loanee entry gets the district from the farmer's address and
                    // the insurance detail id; this assumes the list has at least one entry.
                    farmer.getNonLoanees().get(0).setDistrict_id(farmer.getFarmerAddress().getDistrict_id());
                    farmer.getNonLoanees().get(0).setInsurance_detail_id(insuranceDetail.getId());
                    // The updated farmer is handed back to the dashboard before switching, so the
                    // next fragment receives these bank details.
                    dashboard.setFarmer(farmer);
                    dashboard.switchFragment(fragment, ApplicationLoaneeFragment.getTAG());
                } else {
                    Log.d(TAG, "init: "+insuranceDetail);
                }
            }
        });
    }

    /**
     * Copies the five text fields into the farmer's bank record, then checks the fields in form
     * order. The first failure focuses its field, shows a toast and returns false. Account type
     * and bank document are not copied here, because they are set elsewhere.
     */
    private boolean validate() {
        farmer.getFarmerBank().setAccount_holder_name(etAccountHolderName.getText().toString());
        farmer.getFarmerBank().setAccount_number(etAccountNumber.getText().toString());
        farmer.getFarmerBank().setAccount_ifsc(etIFSC.getText().toString());
        farmer.getFarmerBank().setBank_name(etBankName.getText().toString());
        farmer.getFarmerBank().setBranch_name(etBranchName.getText().toString());

        if(TextUtils.isEmpty(farmer.getFarmerBank().getAccount_holder_name())) {
            etAccountHolderName.requestFocus();
            Toast.makeText(getContext(), "Type account holder name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(farmer.getFarmerBank().getAccount_number())) {
            etAccountNumber.requestFocus();
            Toast.makeText(getContext(), "Type account number.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Account numbers shorter than 8 characters fail, so "1234567" is rejected and "12345678"
        // passes.
        if(!TextUtils.isEmpty(farmer.getFarmerBank().getAccount_number()))
            if(farmer.getFarmerBank().getAccount_number().length()<8){
                etAccountNumber.requestFocus();
                Toast.makeText(getContext(), "Type account number Correctly.", Toast.LENGTH_SHORT).show();
                return false;
            }
        // Stays empty until a spinner position above 0 has been selected.
        if(TextUtils.isEmpty(farmer.getFarmerBank().getAccount_type())) {
            spAccountType.requestFocus();
            Toast.makeText(getContext(), "Select account type.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(farmer.getFarmerBank().getAccount_ifsc())) {
            etIFSC.requestFocus();
            Toast.makeText(getContext(), "Type IFSC.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(farmer.getFarmerBank().getBank_name())) {
            etBankName.requestFocus();
            Toast.makeText(getContext(), "Type bank name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(farmer.getFarmerBank().getBranch_name())) {
            etBranchName.requestFocus();
            Toast.makeText(getContext(), "Type Branch name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The bank document is set only by the compression step, and only when the compressed file
        // is under 200 KB.
        if(TextUtils.isEmpty(farmer.getFarmerBank().getBank_document())) {
            Toast.makeText(getContext(), "Didn't attach Bank document.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Request code 30 ties the camera intent to the check in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 30;
    private File cameraFile;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or another request code leaves any earlier bank document in place.
        if(requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Compression runs on its own thread, so the main thread stays free while the image is
            // processed.
            new ImageCompressThread(getContext(), cameraFile).start();
        }
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * Compresses only files[0] on a worker thread. Because run is off the main thread, showing the
     * dialog and handling the result are both posted to the main looper. Posts to that looper run
     * in order, so the show always comes before the dismiss.
     */
    private class ImageCompressThread extends Thread {
        private String image_url;
        private final ImageCompressor imageCompressor;
        private final Context context;
        private File [] files;

        private ProgressDialog dialog;

        ImageCompressThread(Context context, File ... files) {
            this.context = context;
            imageCompressor = new ImageCompressor(this.context);
            this.files = files;

            // Built in the constructor, which runs on the main thread from onActivityResult, so
            // creating the dialog here is allowed.
            dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait");
            dialog.setMessage("Image compressing...");
            dialog.setCancelable(false);
        }

        @Override
        public void run() {
            super.run();
            new Handler(Looper.getMainLooper())
                    .post(() -> dialog.show());

            File file = files[0];
            // compressImage blocks the worker thread and returns the path of the compressed
            // output, which the size check uses.
            image_url = imageCompressor.compressImage(file.getPath());

            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.dismiss();

                Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
                // The limit is a strict less-than, so a 150 KB result is accepted while an exactly
                // 200 KB or larger one is rejected with a toast.
                if(Utils.getFileSizeInKB(image_url) < 200) {
                    // Storing the path is what satisfies the bank-document check in validate; the
                    // image view is then loaded from the same path.
                    farmer.getFarmerBank().setBank_document(image_url);
                    MyGlide.loadImage(context, ivBankDocument, image_url, android.R.drawable.ic_menu_camera);
                }
                else
                    Toast.makeText(context, "File Size must be within 200 KB.", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Does the same compression and 200 KB check through AsyncTask callbacks. onPreExecute shows
     * the dialog and doInBackground compresses. onPostExecute stores and displays the result.
     */
    class ImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private String image_url;
        private Context context;
        private ImageCompressor imageCompressor;

        private ProgressDialog dialog;

        public ImageCompressAsyncTask(Context context) {
            this.context = context;
            imageCompressor = new ImageCompressor(this.context);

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
            // As in the thread version, only the first file passed to execute is compressed.
            File file = files[0];
            image_url = imageCompressor.compressImage(file.getPath());

            return image_url;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();

            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
            // Same strict under-200 KB rule as in ImageCompressThread, for example 199 passes and
            // 200 is rejected.
            if(Utils.getFileSizeInKB(image_url) < 200) {
                farmer.getFarmerBank().setBank_document(image_url);
                MyGlide.loadImage(context, ivBankDocument, image_url, android.R.drawable.ic_menu_camera);
            }
            else
                Toast.makeText(context, "File Size must be within 200 KB.", Toast.LENGTH_SHORT).show();
        }
    }

    boolean uploadBankDocument = true;
}
