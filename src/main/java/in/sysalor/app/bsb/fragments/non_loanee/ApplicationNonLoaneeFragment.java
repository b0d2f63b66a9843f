/*
 * Runs the screen for a non-loanee farmer's crop insurance application. It keeps every answer in
 * the first NonLoanee of the Farmer supplied by the dashboard. Crop entries are added through
 * AddCropInsuranceDialog and removed from the adapter, both via the OnCropInsuranceAddedListener
 * callbacks, and Save stores the whole farmer as a Gson draft row. A photo tap records which
 * document is wanted in img_type, then goes through the permission check, target file or
 * MediaStore Uri creation, the camera intent, onActivityResult and a compression task that writes
 * the result path into the model. setUI must run before init, because init wires listeners onto
 * the views it looks up.
 */
package in.sysalor.app.bsb.fragments.non_loanee;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.adapters.CropInsuranceAdapter;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.dialogs.AddCropInsuranceDialog;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.interfaces.OnCropInsuranceAddedListener;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.FarmerBank;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.utils.ImageCompressor;
import in.sysalor.app.bsb.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the listener so that the crop insurance dialog and adapter can report additions,
 * deletions and activity launches back to this fragment.
 */
public class ApplicationNonLoaneeFragment extends Fragment implements OnCropInsuranceAddedListener {
    private static final String TAG = "ApplicationNonLoanee";
    public static String getTAG() {
        return TAG;
    }
    private RecyclerView rvCropInsurance;
    private LinearLayout llSubForm, llFab, llAddNew;
    private RadioGroup rgSowingCertificate;
    private RadioButton rbYes, rbNo;
    private ImageView ivSowingCertificate, ivFarmerConsentForm;
    private EditText etApprovedByUser;
    private TextView tvApproveDate;
    private Spinner spDesignation;
    private FloatingActionButton fabAdd;
    private TextView tvAddNew;
    private Button btnSave;
    /**
     * Source of the farmer and title; setDashboard may set it, but onViewCreated replaces it with
     * the one held by AppClass when that lookup succeeds.
     */
    private DashboardListener dashboard;
    private AppDatabase db;
    private Farmer farmer;
    private CropInsuranceAdapter adapter;
    private AddCropInsuranceDialog dialog;
    private Uri cameraFileUri; // Uri the camera writes the captured image to
    /**
     * Request code passed to requestPermissions for the camera; no handler for this code appears
     * in this class, so a first tap only asks for permission.
     */
    private final int MY_PERMISSIONS_REQUEST_USE_CAMERA = 175;
    private static final int REQUEST_IMAGE_CAPTURE = 40;
    private static final int REQUEST_FARMER_CONSENT_IMAGE = 41;
    private File cameraFile;
    /**
     * Set by the two image clicks to "Sowing" or "Consent"; launchCameraIntent reads it to pick
     * the request code, so it must be set before checkCameraPermission is called.
     */
    String img_type = "";
    /**
     * Crop ids of entries whose notified unit is BLOCK; the same list instance is handed to every
     * AddCropInsuranceDialog, so changes made here are visible to later dialogs.
     */
    private List<Integer> cropIds = new ArrayList<>();
    /**
     * Passed unchanged to each AddCropInsuranceDialog; this class never reads or writes its
     * contents itself.
     */
    private HashMap<Integer, Long> cropGpsMap = new HashMap<>();
    public ApplicationNonLoaneeFragment() {
        // Required empty public constructor
    }
    /**
     * Sets the screen title as soon as a dashboard is attached, so the listener must not be null
     * here.
     */
    public void setDashboard(DashboardListener dashboard){
        this.dashboard = dashboard;
        this.dashboard.setTitle("Add Crop Details");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_application_non_loanee, container, false);
    }

    /**
     * Setup order matters: the dashboard comes first because init reads the farmer from it, and
     * views are bound before init attaches listeners to them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{
            dashboard = ((AppClass) requireContext().getApplicationContext()).getDashboard();
        }catch (Exception ignored){}
        setUI(view);
        // The database is requested with the fragment context first and then with the application
        // context if that throws IllegalStateException; if both throw, db stays null until Save
        // uses it.
        try {
            db = AppDatabase.getDB(requireContext());
        } catch (IllegalStateException ignored) {
            try {
                db = AppDatabase.getDB(requireActivity().getApplicationContext());
            } catch (IllegalStateException ignored2) {

            }
        }
        init();
    }

    private void setUI(View view){
        rvCropInsurance = view.findViewById(R.id.rvCropInsurance);
        llSubForm = view.findViewById(R.id.llSubForm);
        rgSowingCertificate = view.findViewById(R.id.rgSowingCertificate);
        rbYes = view.findViewById(R.id.rbYes);
        rbNo = view.findViewById(R.id.rbNo);
        ivSowingCertificate = view.findViewById(R.id.ivSowingCertificate);
        ivFarmerConsentForm = view.findViewById(R.id.ivFarmerConsentForm);
        etApprovedByUser = view.findViewById(R.id.etApprovedByUser);
        tvApproveDate = view.findViewById(R.id.tvApproveDate);
        spDesignation = view.findViewById(R.id.spDesignation);
        fabAdd = view.findViewById(R.id.fabAdd);
        llFab = view.findViewById(R.id.llFab);
        llAddNew = view.findViewById(R.id.llAddNew);
        tvAddNew = view.findViewById(R.id.tvAddNew);
        btnSave = view.findViewById(R.id.btnSave);
    }

    /**
     * Wires the whole form to the in-memory farmer; every handler below reads and writes
     * farmer.getNonLoanees().get(0) rather than a local copy.
     */
    private void init(){
        etApprovedByUser.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        farmer = dashboard.getFarmer();
        adapter = new CropInsuranceAdapter(getContext(), dashboard, this);
        rvCropInsurance.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCropInsurance.setAdapter(adapter);
        // Resets the sowing certificate flag to false on entry; if the list is empty this throws,
        // and the catch adds a fresh NonLoanee so index 0 exists for the handlers below.
        try {
            // sowing certificate status
            farmer.getNonLoanees().get(0).setSowing_certificate_status(false);
        }catch (Exception e){
            Toast.makeText(getContext(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
            if(farmer!=null && farmer.getNonLoanees()!=null){
                farmer.getNonLoanees().add(new NonLoanee());
                FirebaseCrashlytics.getInstance().recordException(e.fillInStackTrace());
            }
        }
        // Shows any crop insurances already on the record, for example ones restored from a draft.
        if(farmer!=null && farmer.getNonLoanees()!=null)
            adapter.update(farmer.getNonLoanees().get(0).getCropInsurances());
        // Choosing Yes stores true and reveals the certificate sub-form; No stores false and hides
        // it, and any certificate path already attached stays on the model.
        rgSowingCertificate.setOnCheckedChangeListener((radioGroup, resID) -> {
            if (resID == R.id.rbYes) {
                farmer.getNonLoanees().get(0).setSowing_certificate_status(true);
                llSubForm.setVisibility(View.VISIBLE);
            }else if (resID == R.id.rbNo) {
                farmer.getNonLoanees().get(0).setSowing_certificate_status(false);
                llSubForm.setVisibility(View.GONE);
            }
        });
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is skipped, so the first spinner entry never becomes the stored
                // designation.
                if(i>0){
                    String designation = (String) spDesignation.getSelectedItem();
                    farmer.getNonLoanees().get(0).setApprover_designation(designation.replace("&", "&"));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The date picker writes straight into the TextView, and validate later copies that text
        // into the model.
        tvApproveDate.setOnClickListener(view -> Utils.showDatePicker(getContext(), tvApproveDate));

        // The empty-state link and the floating button open the same dialog; the bank is
        // pre-filled from the newest crop entry when one exists, otherwise from the farmer's own
        // bank, otherwise null.
        tvAddNew.setOnClickListener(view -> {
            Log.d(TAG, "init: "+dashboard.getFarmer());
            FarmerBank farmerBank = null;
            // With three entries, index size() - 1 = 2 selects the last one added, so a new entry
            // defaults to the bank used most recently.
            if (farmer.getNonLoanees().get(0).getCropInsurances() != null && farmer.getNonLoanees().get(0).getCropInsurances().size() > 0) {
                farmerBank = farmer.getNonLoanees().get(0).getCropInsurances().get(farmer.getNonLoanees().get(0).getCropInsurances().size() - 1).getFarmerBank();
            } else if (dashboard.getFarmer().getFarmerBank() != null) {
                farmerBank = dashboard.getFarmer().getFarmerBank();
            }
            // The dialog is kept in a field so onActivityResult can forward camera and picker
            // results to it.
            dialog = new AddCropInsuranceDialog(getContext(), dashboard, this, cropIds, cropGpsMap, farmerBank, farmer.getNonLoaneeLand());
            // Non-cancelable, so the dialog closes only through its own buttons and cannot be
            // dismissed by tapping outside it.
            dialog.setCancelable(false);
            dialog.show();
        });
        fabAdd.setOnClickListener(view -> {
            FarmerBank farmerBank = null;
            if (farmer.getNonLoanees().get(0).getCropInsurances() != null && farmer.getNonLoanees().get(0).getCropInsurances().size() > 0) {
                farmerBank = farmer.getNonLoanees().get(0).getCropInsurances().get(farmer.getNonLoanees().get(0).getCropInsurances().size() - 1).getFarmerBank();
            } else if (dashboard.getFarmer().getFarmerBank() != null) {
                farmerBank = dashboard.getFarmer().getFarmerBank();
            }
            dialog = new AddCropInsuranceDialog(getContext(), dashboard, this, cropIds, cropGpsMap, farmerBank, farmer.getNonLoaneeLand());
            dialog.setCancelable(false);
            dialog.show();
        });
        ivSowingCertificate.setOnClickListener(view -> {
            img_type = "Sowing";
            checkCameraPermission();
        });
        ivFarmerConsentForm.setOnClickListener(view -> {
            img_type = "Consent";
            checkCameraPermission();
        });
        // Save runs validate first, which also copies the approver name and date into the model,
        // and then asks for confirmation before writing anything.
        btnSave.setOnClickListener(view -> {
            if (validate()){
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.save));
                builder.setMessage(getString(R.string.msg_are_you_sure));
                builder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
                    Log.d(TAG, "init: Save");
                    // Save as draft
                    Draft draft = new Draft();
                    draft.setInsurance_detail_id(AppClass.getInstance().getInsuranceDetail().getId());
                    draft.setTitle(farmer.getName());
                    draft.setType("non_loanee_farmer_details");
                    draft.setData(new Gson().toJson(farmer));
                    Log.d(TAG, "init: Farmer=> "+farmer);
                    Log.d(TAG, "init: Draft=> "+draft);
                    // The insert runs inside the dialog click callback, that is on the UI thread,
                    // before the screen is left.
                    db.getDraftDao().add(draft);
                    try {
                        // The toast is wrapped so a detached fragment with no context still
                        // reaches goToRoot.
                        Toast.makeText(getContext(), "Crop Insurance saved.", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {

                    }
                    // Go to root
                    dashboard.goToRoot();
                });
                builder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
                    Log.d("DashboardActivity", "Aborting");
                    dialogInterface.dismiss();
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * When camera permission is missing, the request is made and nothing further happens in this
     * call; the user taps again once permission is granted.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_USE_CAMERA);
        } else {
            captureImage();
        }
    }
    /**
     * On Android 10 and later the image goes into a MediaStore entry and needs no storage
     * permission; on older versions a public file is used, and capture proceeds only if write
     * permission is already held.
     */
    private void captureImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initializeCameraFileUsingMediaStore();
        } else {
            if (hasStoragePermission()) {
                initializeCameraFileForOlderVersions();
            }
        }
    }
    /**
     * Returns false after asking for WRITE_EXTERNAL_STORAGE with request code 1, so the current
     * capture attempt stops at that point.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            return false;
        }
        return true;
    }
    /**
     * Creates an empty JPEG entry under Pictures/BSB for the camera to fill; the Uri is saved
     * before the null check, so a failed insert leaves cameraFileUri null and onActivityResult
     * reports it.
     */
    private void initializeCameraFileUsingMediaStore() {
        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/BSB");

        // File names use the current time in milliseconds, so two captures in the same millisecond
        // would get the same display name.
        Uri imageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraFileUri = imageUri;
        if (imageUri != null) {
            launchCameraIntent(imageUri);
        } else {
            Toast.makeText(getContext(), "Failed to create MediaStore entry", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Pre-Android-10 path: creates Pictures/BSB if needed, then wraps a timestamped file in a
     * FileProvider Uri so the camera app may write to it; cameraFile keeps the real path for later
     * compression.
     */
    private void initializeCameraFileForOlderVersions() {
        File imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BSB");
        if (!imagePath.exists()) {
            boolean dirCreated = imagePath.mkdirs();
            Log.d("initializeCameraFile", "Directory created: " + dirCreated);
        }
        cameraFile = new File(imagePath, "image_" + System.currentTimeMillis() + ".jpg");
        Log.d("initializeCameraFile", "Camera file created at: " + cameraFile.getPath());
        cameraFileUri = FileProvider.getUriForFile(getContext(), "in.sysalor.app.bsb.fileprovider", cameraFile);
        launchCameraIntent(cameraFileUri);
    }
    /**
     * The read and write grant flags let the camera app use the content Uri; if img_type is
     * neither "Sowing" nor "Consent", no activity is started.
     */
    private void launchCameraIntent(Uri fileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (img_type.equals("Sowing")) {

            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }else if(img_type.equals("Consent")){

            startActivityForResult(intent, REQUEST_FARMER_CONSENT_IMAGE);
        }
    }
    /**
     * Lets the dialog or adapter start activities through this fragment, so their results arrive
     * in onActivityResult below.
     */
    @Override
    public void startOnActivityForResult(Intent intent, int REQUEST_CODE){
        startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(dialog!=null)
            dialog.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // On Android 10 and later the photo lives behind a content Uri, so it is first copied
            // to a real file that the compressor can read by path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (cameraFileUri != null) {
                    try {
                        cameraFile = copyUriToFile(getContext(), cameraFileUri);
                        new ImageCompressAsyncTask(getContext()).execute(cameraFile);
                    } catch (IOException e) {
                        Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
            } else {
                // On older versions the camera wrote directly to cameraFile, so that file is
                // compressed as it is.
                if (cameraFile != null && cameraFile.getPath() != null)
                    new ImageCompressAsyncTask(getContext()).execute(cameraFile);
                else Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == REQUEST_FARMER_CONSENT_IMAGE && resultCode == Activity.RESULT_OK) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (cameraFileUri != null) {
                    try {
                        cameraFile = copyUriToFile(getContext(), cameraFileUri);
                        new ImageFarmerConsentCompressAsyncTask(getContext()).execute(cameraFile);
                    } catch (IOException e) {
                        Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
            } else {
                if (cameraFile != null && cameraFile.getPath() != null) {
                    new ImageFarmerConsentCompressAsyncTask(getContext()).execute(cameraFile);
                }else Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Copies the content behind a Uri into a new timestamped JPEG in the app's working directory
     * in 1 KB chunks; both streams close through try-with-resources, and read or write errors
     * reach the caller as IOException.
     */
    public File copyUriToFile(Context context, Uri uri) throws IOException {
        File workingDirectory = Utils.getWorkingDirectory(getContext());
        if (!workingDirectory.exists()){
            workingDirectory.mkdirs();
        }
        File file = new File(workingDirectory, "image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        }
        return file;
    }
    /**
     * Compresses the sowing certificate photo on a worker thread while a non-cancelable progress
     * dialog blocks the screen.
     */
    class ImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private String image_url;
        Context context;
        ImageCompressor imageCompressor;
        ProgressDialog dialog;

        public ImageCompressAsyncTask(Context applicationContext) {
            this.context = applicationContext;
            imageCompressor = new ImageCompressor(context);
            // The progress dialog is built from the fragment's own context, not the constructor
            // argument, so it can attach to the activity window.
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
            File file = files[0];
            String path = file.getPath();
            // Returns the path produced by ImageCompressor; that path, not the input file, is what
            // gets stored and shown.
            image_url = imageCompressor.compressImage(path);
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: "+ Utils.getFileSize(image_url));
            // Only files under 500 KB are kept: 499 KB is stored and shown, while 500 KB or more
            // leaves the model unchanged and shows a toast.
            if (Utils.getFileSizeInKB(image_url) < 500) {
                // Image file size must be less than 500 KB
                farmer.getNonLoanees().get(0).setSowing_certificate(image_url);
                // Glide caches both the original and the transformed image on disk for this path.
                Glide.with(getContext()).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSowingCertificate);
            }else {
                Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as the sowing task but stores the path as the farmer consent form and shows it in
     * the consent ImageView.
     */
    class ImageFarmerConsentCompressAsyncTask extends AsyncTask<File, String, String> {
        private String image_url;
        Context context;
        ImageCompressor imageCompressor;
        ProgressDialog dialog;

        public ImageFarmerConsentCompressAsyncTask(Context applicationContext) {
            this.context = applicationContext;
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
            File file = files[0];
            String path = file.getPath();
            image_url = imageCompressor.compressImage(path);
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: "+ Utils.getFileSize(image_url));
            if (Utils.getFileSizeInKB(image_url) < 500) {
                // Image file size must be less than 500 KB
                farmer.getNonLoanees().get(0).setFarmer_consent_form(image_url);
                Glide.with(getContext()).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivFarmerConsentForm);
            }else {
                Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The approver name and date are written into the model before any check, so they are kept
     * even when validation fails.
     */
    private boolean validate(){
        farmer.getNonLoanees().get(0).setApproved_by_user(etApprovedByUser.getText().toString());
        farmer.getNonLoanees().get(0).setApproved_date(tvApproveDate.getText().toString());
        // Checks run in order and stop at the first failure: at least one crop entry, then a Yes
        // or No answer on the sowing certificate, then an attached certificate if the answer is
        // Yes.
        if (farmer.getNonLoanees().get(0).getCropInsurances().size() < 1) {
            Toast.makeText(getContext(), "You should add at least one crop insurance details.", Toast.LENGTH_SHORT).show();
            return false;
        }else if(!(rbYes.isChecked() || rbNo.isChecked())){
            rgSowingCertificate.requestFocus();
            Toast.makeText(getContext(), "Do you have sowing certificate.", Toast.LENGTH_SHORT).show();
            return false;
        }else if(farmer.getNonLoanees().get(0).isSowing_certificate_status() && TextUtils.isEmpty(farmer.getNonLoanees().get(0).getSowing_certificate())){
            Toast.makeText(getContext(), "Doesn't attached Sowing certificate.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    @Override
    public void onCropInsuranceAdded(CropInsurance cropInsurance) {
        System.out.println("CCCCCC======" + cropInsurance);
        llAddNew.setVisibility(View.GONE);
        rvCropInsurance.setVisibility(View.VISIBLE);
        llFab.setVisibility(View.VISIBLE);
        farmer.getNonLoanees().get(0).getCropInsurances().add(cropInsurance);
        adapter.update(farmer.getNonLoanees().get(0).getCropInsurances());
        // Only entries whose notified unit equals "BLOCK", ignoring case, record their crop id in
        // the shared cropIds list.
        if(cropInsurance.getNotified_unit().equalsIgnoreCase("BLOCK"))
            cropIds.add(cropInsurance.getCrop_id());
    }
    @Override
    public void onCropInsuranceDeleted(CropInsurance cropInsurance) {
        // Removal relies on CropInsurance equality to find the entry in the model list.
        farmer.getNonLoanees().get(0).getCropInsurances().remove(cropInsurance);
        adapter.update(farmer.getNonLoanees().get(0).getCropInsurances());
        // Integer.valueOf forces remove(Object): for crop id 3, remove(3) would instead drop the
        // element at index 3. Only the first matching id is removed.
        cropIds.remove(Integer.valueOf(cropInsurance.getCrop_id()));
    }
}
