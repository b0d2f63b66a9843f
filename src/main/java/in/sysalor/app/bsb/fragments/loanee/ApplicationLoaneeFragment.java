/*
 * Edits the first non-loanee entry of the farmer supplied by the dashboard listener. It lists that
 * entry's crop insurances, adds new ones through a dialog, and records the sowing-certificate
 * answer, approver name, designation, approval date and a certificate photo taken with the camera
 * and compressed off the main thread. setDashboard must be called before the view is created,
 * because init reads the farmer and user through it. On save, validate copies the text fields into
 * the model and checks them; after confirmation the whole farmer is turned into JSON with Gson,
 * stored as a Draft in the local database, and the dashboard returns to its root.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.adapters.CropInsuranceAdapter;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.dialogs.AddCropInsuranceDialog;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.interfaces.OnCropInsuranceAddedListener;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.utils.ImageCompressor;
import in.sysalor.app.bsb.utils.MyGlide;
import in.sysalor.app.bsb.utils.Utils;

import java.io.File;

/**
 * A <code>ApplicationLoaneeFragment</code> is using to show List of Crop Insurance
 * add/update crop insurance, add info of sowing certificate.
 */
public class ApplicationLoaneeFragment extends Fragment implements OnCropInsuranceAddedListener {
    /**
     * Used as the log tag in this class and returned by getTAG.
     */
    private static final String TAG = "ApplicationNonLoanee";
    /**
     * Request code that marks the certificate photo result in onActivityResult, apart from results
     * meant for the crop insurance dialog.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 40;
    /**
     * To add crop insurance details into the list.
     */
    private FloatingActionButton fabAdd;
    /**
     * To show the list of added crop insurance.
     */
    private RecyclerView rvCropInsurance;
    /**
     * Refreshed with the first non-loanee's crop insurance list on start and after each addition.
     */
    private CropInsuranceAdapter adapter;

    /**
     * If isChecked of sowing certificate's radio button is yes, sub part of the UI will show.
     */
    private LinearLayout llSubForm;
    /**
     * The two radio buttons are read in validate to detect that neither answer has been chosen
     * yet.
     */
    private RadioGroup rgSowingCertificate;
    private RadioButton rbYes, rbNo;

    /**
     * Target file for the camera app, replaced on every tap of the certificate image and
     * compressed when a successful result arrives.
     */
    private File cameraFile;
    /**
     * To show the captured image.
     */
    private ImageView ivSowingCertificate;

    /**
     * To enter Approved by user.
     */
    private EditText etApprovedByUser;
    /**
     * To select designation of user.
     */
    private Spinner spDesignation;
    /**
     * To set the date of approval.
     */
    private TextView tvApproveDate;
    /**
     * Button to save crop insurance details.
     */
    private Button btnSave;
    /**
     * The most recently opened add dialog, kept so activity results can be forwarded to it and so
     * it can be dismissed once an item is added.
     */
    private AddCropInsuranceDialog dialog;

    /**
     * Shared model from the dashboard; every edit here goes into getNonLoanees().get(0), and the
     * whole object is serialized on save.
     */
    private Farmer farmer;
    private AppDatabase db;
    private DashboardListener dashboard;
    /**
     * Placeholder views: llAddNew is shown until the first crop insurance is added, then it is
     * hidden and the list and llFab are shown.
     */
    private LinearLayout llFab;
    private LinearLayout llAddNew;
    private TextView tvAddNew;

    public ApplicationLoaneeFragment() {
        // Required empty public constructor
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * Set Listener Interface for this fragment.
     *
     * @param dashboard set <code>DashboardListener</code> of the hosting screen
     */
    public void setDashboard(DashboardListener dashboard) {
        // Must be called before onViewCreated, because init reads the farmer and user through this
        // listener; a null argument fails at the setTitle call.
        this.dashboard = dashboard;
        dashboard.setTitle("Add Crop Details");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_application_loanee, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUI has to run before init, since init attaches listeners to the views looked up here.
        setUI(view);
        db = AppDatabase.getDB(getContext());
        init();
    }

    private void setUI(View view) {
        rvCropInsurance = view.findViewById(R.id.rvCropInsurance);
        llSubForm = view.findViewById(R.id.llSubForm);
        rgSowingCertificate = view.findViewById(R.id.rgSowingCertificate);
        rbYes = view.findViewById(R.id.rbYes);
        rbNo = view.findViewById(R.id.rbNo);
        ivSowingCertificate = view.findViewById(R.id.ivSowingCertificate);
        etApprovedByUser = view.findViewById(R.id.etApprovedByUser);
        tvApproveDate = view.findViewById(R.id.tvApproveDate);
        spDesignation = view.findViewById(R.id.spDesignation);
        fabAdd = view.findViewById(R.id.fabAdd);
        llFab = view.findViewById(R.id.llFab);
        llAddNew = view.findViewById(R.id.llAddNew);
        tvAddNew = view.findViewById(R.id.tvAddNew);
        btnSave = view.findViewById(R.id.btnSave);
    }

    private void init() {
        // AllCaps turns letters typed into the approver name into upper case as they are entered.
        etApprovedByUser.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        farmer = dashboard.getFarmer();
        adapter = new CropInsuranceAdapter(getContext(), dashboard, this);
        rvCropInsurance.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCropInsurance.setAdapter(adapter);
        User user = dashboard.getUser();
        // Overwrites the entry's district id with the logged-in user's working-zone district; an
        // empty non-loanee list would throw here.
        farmer.getNonLoanees().get(0).setDistrict_id(user.getExtras().getWorking_zone().getDistrict_id());
        // Shows any crop insurances already present in the list when the screen opens.
        adapter.update(farmer.getNonLoanees().get(0).getCropInsurances());
        rgSowingCertificate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The choice is written into the model at once, and validate relies on this stored
                // flag rather than on the buttons when deciding whether the sub form must be
                // filled.
                if (checkedId == R.id.rbYes) {
                    farmer.getNonLoanees().get(0).setSowing_certificate_status(true);
                    llSubForm.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rbNo) {
                    farmer.getNonLoanees().get(0).setSowing_certificate_status(false);
                    llSubForm.setVisibility(View.GONE);
                }
            }
        });
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is skipped, so choosing it stores nothing and leaves any earlier
                // designation in place.
                if (i > 0) {
                    String designation = (String) spDesignation.getSelectedItem();
                    farmer.getNonLoanees().get(0).setApprover_designation(designation.replace("&", "&"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvApproveDate.setOnClickListener(v -> {
            // The picked date only lands in the text view; validate copies it into the model.
            Utils.showDatePicker(getContext(), tvApproveDate);
        });
        tvAddNew.setOnClickListener(v -> {
            // Each tap builds a fresh dialog and replaces the stored one, so results and dismissal
            // go to the latest dialog.
            dialog = new AddCropInsuranceDialog(getContext(), dashboard, this);
            dialog.show();
        });
        fabAdd.setOnClickListener(v -> {
            dialog = new AddCropInsuranceDialog(getContext(), dashboard, this);
            dialog.show();
        });
        ivSowingCertificate.setOnClickListener(v -> {
            // A new file path is made on every tap; its file URI is passed as EXTRA_OUTPUT so the
            // camera writes the full-size image there rather than returning a thumbnail.
            cameraFile = new File(Utils.prepareCompleteFilePath());
            Uri fileUri = Uri.fromFile(cameraFile);
            // create Intent to take a picture and return control to the calling application
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file name
            // The result comes back to onActivityResult with REQUEST_IMAGE_CAPTURE.
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        });
        btnSave.setOnClickListener(v -> {
            // validate also writes the name and date into the model, so they are updated even when
            // it returns false.
            if (validate()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.save));
                builder.setMessage(getString(R.string.msg_are_you_sure));
                // On Yes, the farmer is saved as a draft titled with the farmer's name and typed
                // "non_loanee_farmer_details", with the data held as Gson JSON; the insert runs on
                // the calling thread before the toast and navigation.
                builder.setPositiveButton(getString(R.string.yes), (di, i) -> {
                    Log.d(TAG, "init: Save");
                    Draft draft = new Draft();
                    draft.setTitle(farmer.getName());
                    draft.setType("non_loanee_farmer_details");
                    draft.setData(new Gson().toJson(farmer));
                    Log.d(TAG, "init: Farmer=> " + farmer);
                    Log.d(TAG, "init: Draft=> " + draft);
                    AppDatabase.getDB(getContext()).getDraftDao().add(draft);
                    Toast.makeText(getContext(), "Crop Insurance saved.", Toast.LENGTH_SHORT).show();
                    dashboard.goToRoot();
                });
                builder.setNegativeButton(getString(R.string.no), (di, i) -> {
                    Log.d("DashboardActivity", "Aborting");
                    di.dismiss();
                });
                // Not cancelable, so the user must answer Yes or No.
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    @Override
    public void startOnActivityForResult(Intent intent, int request_code) {
        // Starts an activity for callers of the listener interface, so the result is delivered to
        // this fragment's onActivityResult and forwarded from there.
        startActivityForResult(intent, request_code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the last opened dialog whatever its request code, and the
        // dialog decides what to do with it.
        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
        // Only an OK result for request 40 starts compression; a cancelled capture leaves any
        // earlier certificate untouched.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            new ImageCompressThread(getContext(), cameraFile).start();
        }

    }

    private boolean validate() {
        // Text fields are copied into the model first, because the checks below read the model,
        // not the views.
        farmer.getNonLoanees().get(0).setApproved_by_user(etApprovedByUser.getText().toString());
        farmer.getNonLoanees().get(0).setApproved_date(tvApproveDate.getText().toString());

        // Checks run in order, and the first failure shows a toast and returns false: at least one
        // crop insurance, then a Yes or No answer, then, only for Yes, photo, approver name,
        // designation and date. A No answer skips the approver checks.
        if (farmer.getNonLoanees().get(0).getCropInsurances().size() < 1) {
            Toast.makeText(getContext(), "You should add at least one crop insurance details.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!rbYes.isChecked() && !rbNo.isChecked()) {
            rgSowingCertificate.requestFocus();
            Toast.makeText(getContext(), "Do you have sowing certificate.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (farmer.getNonLoanees().get(0).isSowing_certificate_status()) {
            if (TextUtils.isEmpty(farmer.getNonLoanees().get(0).getSowing_certificate())) {
                Toast.makeText(getContext(), "Doesn't attached Sowing certificate.", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(farmer.getNonLoanees().get(0).getApproved_by_user())) {
                etApprovedByUser.requestFocus();
                Toast.makeText(getContext(), "Type approved by authority name.", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(farmer.getNonLoanees().get(0).getApprover_designation())) {
                spDesignation.requestFocus();
                Toast.makeText(getContext(), "Select designation.", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(farmer.getNonLoanees().get(0).getApproved_date())) {
                tvApproveDate.requestFocus();
                Toast.makeText(getContext(), "Set date of approval.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCropInsuranceAdded(CropInsurance cropInsurance) {
        // Runs on every addition; after the first one, hiding and showing the same views again
        // changes nothing.
        llAddNew.setVisibility(View.GONE);
        rvCropInsurance.setVisibility(View.VISIBLE);
        llFab.setVisibility(View.VISIBLE);
        // The list is changed in place and then handed to the adapter again to refresh the rows.
        farmer.getNonLoanees().get(0).getCropInsurances().add(cropInsurance);
        adapter.update(farmer.getNonLoanees().get(0).getCropInsurances());
        // Any exception from dismissing is printed and ignored, so the item just added stays in
        // the list.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCropInsuranceDeleted(CropInsurance cropInsurance) {

    }

    /**
     * Compresses the captured photo on a worker thread and posts all UI work to the main looper.
     */
    private class ImageCompressThread extends Thread {
        private Context context;
        private ImageCompressor imageCompressor;
        private String image_url;
        private File[] files;
        private ProgressDialog dialog;

        /**
         * Takes files as varargs, but run only uses files[0]; the progress dialog is built here,
         * on the thread that creates the object.
         */
        ImageCompressThread(Context context, File... files) {
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            this.files = files;
            dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait");
            dialog.setMessage("Image compressing...");
            dialog.setCancelable(false);
        }

        @Override
        public void run() {
            super.run();
            // Shown through a main-looper post because views may only be touched on the main
            // thread; posts run in order, so the show always runs before the dismiss posted after
            // compression.
            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.show();
            });

            File imageFile = files[0];
            image_url = imageCompressor.compressImage(imageFile.getPath());
            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.dismiss();
                Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
                // The compressed file is accepted only if Utils.getFileSizeInKB returns less than
                // 200; a value of 150 sets the certificate path and loads the preview, while 200
                // or more only shows a toast and keeps the previous certificate.
                if (Utils.getFileSizeInKB(image_url) < 200) {
                    farmer.getNonLoanees().get(0).setSowing_certificate(image_url);
                    MyGlide.loadImage(context, ivSowingCertificate, image_url, android.R.drawable.ic_menu_camera);
                } else {
                    Toast.makeText(context, "File Size must be within 200 KB.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Does the same compression through AsyncTask callbacks: onPreExecute shows progress,
     * doInBackground compresses the first file, and onPostExecute receives the compressed path.
     */
    class ImageCompressAsyncTask extends AsyncTask<File, String, String> {

        private Context context;
        private ImageCompressor imageCompressor;
        private String image_url;
        private ProgressDialog dialog;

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
        protected String doInBackground(File... imageFile) {
            // Runs on a background thread; the returned path goes to onPostExecute, which runs on
            // the main thread and so can update views directly.
            image_url = imageCompressor.compressImage(imageFile[0].getPath());
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
            // Same rule as the thread version: a size value below 200 is stored and previewed,
            // otherwise only a toast is shown.
            if (Utils.getFileSizeInKB(image_url) < 200) {
                farmer.getNonLoanees().get(0).setSowing_certificate(image_url);
                MyGlide.loadImage(context, ivSowingCertificate, image_url, android.R.drawable.ic_menu_camera);
            } else {
                Toast.makeText(context, "File Size must be within 200 KB.", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
