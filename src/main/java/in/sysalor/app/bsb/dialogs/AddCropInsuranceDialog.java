/*
 * Bottom-sheet form that builds one CropInsurance for the dashboard's farmer. The user picks a
 * crop, adds one or more land plots, attaches documents by camera or PDF, enters bank details and
 * submits. Choosing a crop loads its premium rate, scale of finance and notified unit from the
 * local database, and the notified unit decides whether a gram panchayat is picked once for the
 * application or per plot. The summed plot area drives the sum insured and premium figures through
 * the area watcher. Camera and file pickers are launched through the listener, and their results
 * come back through onActivityResult, where files are size-checked, compressed in the background
 * when needed and stored on the insurance.
 */
package in.sysalor.app.bsb.dialogs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.stfalcon.imageviewer.StfalconImageViewer;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.apis.daos.MouzaDao;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.interfaces.OnCropInsuranceAddedListener;
import in.sysalor.app.bsb.models.Block;
import in.sysalor.app.bsb.models.Crop;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.District;
import in.sysalor.app.bsb.models.DistrictCrop;
import in.sysalor.app.bsb.models.FarmerBank;
import in.sysalor.app.bsb.models.IfscData;
import in.sysalor.app.bsb.models.Mouza;
import in.sysalor.app.bsb.models.NonLoaneeLand;
import in.sysalor.app.bsb.models.Panchayet;
import in.sysalor.app.bsb.models.PremiumRate;
import in.sysalor.app.bsb.models.ScaleOfFinance;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.utils.AskPermission;
import in.sysalor.app.bsb.utils.ImageCompressor;
import in.sysalor.app.bsb.utils.MyGlide;
import in.sysalor.app.bsb.utils.PdfUtils;
import in.sysalor.app.bsb.utils.Utils;
import in.sysalor.app.bsb.utils.Validator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dialog owns a single CropInsurance for its lifetime. Every listener writes into it, and it
 * reaches the listener only after validate passes on submit.
 */
public class AddCropInsuranceDialog extends BottomSheetDialog {
    private static final String TAG = "AddCropInsuranceDialog";
    /**
     * Request codes given to listener.startOnActivityForResult. onActivityResult switches on the
     * same values, so each must stay distinct. The land-PDF code is also reused by
     * requestManageAllPermission.
     */
    private static final int REQUEST_FORM18_IMAGE =31;
    private static final int REQUEST_LAND_IMAGE =32;
    private static final int REQUEST_BANK_IMAGE =33;
    private static final int REQUEST_PARCHA_PDF =34;
    private static final int REQUEST_PARCHA_IMAGE =35;
    private static final int REQUEST_LAND_PDF =36;
    /**
     * Target of the pending camera capture. Both this field and cameraFileUri are overwritten by
     * each capture, so only one capture can be pending at a time. On Android 10 and above,
     * onActivityResult replaces cameraFile with the copy made from cameraFileUri.
     */
    private File cameraFile;
    private Uri cameraFileUri;
    private User user;

    /**
     * Lookup lists backing the spinners. Each one is reloaded with a placeholder at index 0, which
     * the spinner listeners treat as no choice.
     */
    private List<District> districts;
    private List<Mouza> mouzas;
    private List<Block> blocks;
    private List<Panchayet> panchayets;
    private List<Crop> crops;
    private TextView title;
    private Button btnAddCropInsurance,btnCancel;
    private LinearLayout llOwnerName, llOwnerRelation,llForm18Document,llInstrumentDetails;
    private Spinner spApplSource,spPanchayet,spMouza,spCrop,spInstrumentType,spFarmerNature,spRelationWithOwner;
    private EditText etNameOfOwner,etDistrict,etFarmerName,etBlock,etJLNo,etKhatianNumber,etPlotNumber,etNotifiedUnit,
            etAreaInsured,etAcre,etHa,etSumInsured,etGrossPremium,etFarmerSharedPremium,etGovtSharedPremium,
            etInstrumentAmount, etBankName,etInstrumentId,etInstrumentBranchName,etAreaInsuredForAddLand,etBankNameFromIfsc,etBranchName;
    private TextView tvInstrumentDate,tvLandCount,tvLandPanchayet,tvIFSCError,tvInstrumentIFSCError;
    private Button btnAddParchaPdf,btnAddParchaImage,btnAddLandPdf,btnAddLandImage,btnAddLand,btnViewBankDoc;
    private ImageView imvParchaPdf,imvParchaImage,imvLandImage,imvLandImage2,imvLandImage3,ivForm18Document,ivBankDocument,ivSyncIfsc,ivInstrumentSyncIFSC;
    private RadioGroup rgParcha,rgLand;
    private RadioButton rbPdf,rbImage,rbLandPdf,rbLandImage;
    private EditText etAccountHolderName,etAccountNumber,etInstrumentIFSC,etIFSC;
    private Spinner spAccountType,spNotifiedPanchayet;
    private RecyclerView rvLand;
    private LinearLayout llLandDocoments,llNotifiedGp;
    /**
     * Request code for the camera permission prompt, kept separate from the activity-result codes
     * above.
     */
    private final int MY_PERMISSIONS_REQUEST_USE_CAMERA=175; AskPermission askPermission;
    /**
     * Which capture is pending: Form18, Parcha, Land or Bank. Each button sets it before asking
     * for the camera, and launchCameraIntent maps it to a request code. Any other value launches
     * nothing.
     */
    String img_type = "";
    private AppDatabase db;
    /**
     * Crop ids to leave out of the crop list, supplied by the caller. An empty list loads every
     * crop of the district and block.
     */
    private List<Integer> cropIds;
    /**
     * Scale of finance and premium rate for the selected crop. The area watcher computes sum
     * insured and premium only when both are non-null.
     */
    private ScaleOfFinance scaleOfFinance;
    private PremiumRate premiumRate;
    private DistrictCrop districtCrop;
    /**
     * The dashboard supplies the farmer and user. The farmer's first non-loanee entry is assumed
     * to exist, because its district and block are read throughout.
     */
    private DashboardListener dashboard;
    private OnCropInsuranceAddedListener listener;
    /**
     * The farmer's previous bank record, or null. When present it prefills the bank section.
     */
    private FarmerBank lastFarmerBank;
    /**
     * The farmer's earlier lands, possibly null. When the chosen mouza matches one of them, its
     * khatian number and document URL are reused.
     */
    private List<NonLoaneeLand> nonLoaneeLands;
    private CropInsurance insurance;
    /**
     * Running sum, in acres as typed per plot, of every plot added. landValidate adds the new
     * plot's area to it to enforce the 24.22 cap across all plots.
     */
    private double totalAreaInsured;
    private HashMap<Integer,Long> cropGpsMap;
    /**
     * Set to true once any added plot has the nature Owner or Reg. Patta/Barga Dar, and never
     * reset. While true, validate requires a land document.
     */
    private boolean isOwnerOrRegPattadar =false;
    /**
     * Cleared when the chosen mouza matches one of the farmer's earlier lands. Nothing sets it
     * back to true, so from then on validate skips the land document check for this dialog.
     */
    private boolean landDocumentRequired=true;
    /**
     * Number of land images attached, from 0 to 3. It picks the slot for the next image and caps
     * the capture button at three.
     */
    private int landImageCount =0;
    /**
     * For a loanee application: no crops chosen yet, no earlier bank and no earlier lands.
     */
    public AddCropInsuranceDialog(Context context, DashboardListener dashboard, OnCropInsuranceAddedListener listener) {
        this(context, dashboard, listener, new ArrayList<>(), new HashMap<>(), null, null);
    }

    /**
     * The context must be an Activity, because it is cast and becomes the owner activity used for
     * permission requests. setContentView has to run before setUI looks up the views, and setUI
     * has to run before init wires them.
     */
    public AddCropInsuranceDialog(Context context, DashboardListener dashboard, OnCropInsuranceAddedListener listener, List<Integer> cropIds, HashMap<Integer, Long> cropGpsMap, FarmerBank lastFarmerBank, List<NonLoaneeLand> nonLoaneeLands) {
        super(context);
        this.dashboard = dashboard;
        this.listener = listener;
        this.lastFarmerBank = lastFarmerBank;
        this.nonLoaneeLands = nonLoaneeLands;
        setContentView(R.layout.dialog_add_crop_insurance);
        insurance = new CropInsurance();
        this.cropIds = cropIds;
        this.cropGpsMap = cropGpsMap;
        setOwnerActivity((Activity) context);
        askPermission = new AskPermission(getOwnerActivity());
        setUI();
        init();
    }

    /**
     * Attached to the account number and IFSC fields only when a prefilled bank record has status
     * true. Any edit then drops the prefilled document, bank name and branch name. The user must
     * sync the IFSC again and retake the photo before validate passes.
     */
    TextWatcher newBankDoc  = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Resetting the preview to the camera icon shows that a new bank photo is needed.
            MyGlide.loadImage(getContext(),ivBankDocument,null,R.drawable.ic_camera_alt_black_24dp);
            etBankNameFromIfsc.setText("");
            etBranchName.setText("");
            insurance.getFarmerBank().setBank_document(null);
        }
    };

    /**
     * Prefills the bank section from the farmer's last bank record. The account type is selected
     * by its position in the spinner_account_type array. The edit watchers are attached only after
     * the setText calls, so the prefill itself does not clear the document. Editing is enabled
     * only when the record's status is true.
     */
    private void setLastFarmerBankDetails(FarmerBank lastFarmerBank) {
        Log.e("setLast","Bank");
        etAccountNumber.setText(lastFarmerBank.getAccount_number());
        if (lastFarmerBank.getAccount_type()!=null && !TextUtils.isEmpty(lastFarmerBank.getAccount_type()))
            spAccountType.setSelection(Arrays.asList(getContext().getResources().getStringArray(R.array.spinner_account_type)).indexOf(lastFarmerBank.getAccount_type()));
        etIFSC.setText(lastFarmerBank.getAccount_ifsc());
        etBankNameFromIfsc.setText(lastFarmerBank.getBank_name());
        etBranchName.setText(lastFarmerBank.getBranch_name());
        insurance.getFarmerBank().setBank_document(lastFarmerBank.getBank_document());
        MyGlide.loadImage(getContext(),ivBankDocument,lastFarmerBank.getBank_document(),android.R.drawable.ic_menu_camera);
        if (lastFarmerBank.isStatus()) {
            etIFSC.addTextChangedListener(newBankDoc);
            etAccountNumber.addTextChangedListener(newBankDoc);
            etIFSC.addTextChangedListener(newBankDoc);
            insurance.getFarmerBank().setStatus(true);
            etAccountNumber.setEnabled(true);
            etIFSC.setEnabled(true);
            etBankNameFromIfsc.setEnabled(false);
            etBranchName.setEnabled(false);
            spAccountType.setEnabled(true);
            spAccountType.setClickable(true);
            // The bank photo becomes tappable for retaking only when a document was carried over.
            if (lastFarmerBank.getBank_document() != null && !TextUtils.isEmpty(lastFarmerBank.getBank_document())) {
                ivBankDocument.setEnabled(true);
                ivBankDocument.setClickable(true);
            }
        }

    }

    /**
     * Looks up every view once. It must run after setContentView and before init, which assumes
     * all fields are set. db is the shared database handle used by every lookup below.
     */
    private void setUI() {
        title = findViewById(R.id.addCropTitle);
        title.setText(getTitle());
        btnAddCropInsurance = findViewById(R.id.btnAddCropInsurance);
        btnCancel = findViewById(R.id.btnCancel);
        llOwnerName = findViewById(R.id.llOwnerName);
        llOwnerRelation = findViewById(R.id.llOwnerRelation);
        llForm18Document = findViewById(R.id.llForm18Document);
        llInstrumentDetails=findViewById(R.id.llInstrumentDetails);
        spApplSource = findViewById(R.id.spApplSource);
        spPanchayet = findViewById(R.id.spPanchayet);
        spMouza = findViewById(R.id.spMouza);
        spCrop = findViewById(R.id.spCrop);
        spInstrumentType = findViewById(R.id.spInstrumentType);
        spFarmerNature = findViewById(R.id.spNatureOfFarmer);
        spRelationWithOwner = findViewById(R.id.spRelationWithOwner);
        etNameOfOwner = findViewById(R.id.etNameOfOwner);
        etDistrict = findViewById(R.id.etDistrict);
        etFarmerName = findViewById(R.id.etFarmerName);
        etBlock = findViewById(R.id.etBlock);
        etJLNo = findViewById(R.id.etJLNo);
        etKhatianNumber = findViewById(R.id.etKhatianNumber);
        etPlotNumber = findViewById(R.id.etPlotNumber);
        etNotifiedUnit = findViewById(R.id.etNotifiedUnit);
        etAreaInsured = findViewById(R.id.etAreaInsured);
        etAcre = findViewById(R.id.etAcre);
        etHa = findViewById(R.id.etHa);
        etSumInsured = findViewById(R.id.etSumInsured);
        etGrossPremium = findViewById(R.id.etGrossPremium);
        etFarmerSharedPremium = findViewById(R.id.etFarmerSharedPremium);
        etGovtSharedPremium = findViewById(R.id.etGovtSharedPremium);
        etInstrumentAmount = findViewById(R.id.etInstrumentAmount);
        etBankName = findViewById(R.id.etBankName);
        etInstrumentId = findViewById(R.id.etInstrumentId);
        tvInstrumentDate = findViewById(R.id.tvInstrumentDate);
        etInstrumentBranchName=findViewById(R.id.etInstrumentBranchName);
        btnAddParchaPdf = findViewById(R.id.btnAddParchaPdf);
        btnAddParchaImage = findViewById(R.id.btnAddParchaImage);
        imvParchaPdf = findViewById(R.id.imvParchaPdf);
        imvParchaImage = findViewById(R.id.imvParchaImage);
        rgParcha = findViewById(R.id.rgParcha);
        rbPdf = findViewById(R.id.rbPdf);
        rbImage = findViewById(R.id.rbImage);
        btnAddLandPdf = findViewById(R.id.btnAddLandPdf);
        btnAddLandImage = findViewById(R.id.btnAddLandImage);
        imvLandImage = findViewById(R.id.imvLandImage);
        imvLandImage2 = findViewById(R.id.imvLandImage2);
        imvLandImage3 = findViewById(R.id.imvLandImage3);
        rgLand = findViewById(R.id.rgLand);
        rbLandPdf = findViewById(R.id.rbLandPdf);
        rbLandImage = findViewById(R.id.rbLandImage);
        btnAddLand = findViewById(R.id.btnAddLand);
        etAreaInsuredForAddLand = findViewById(R.id.etAreaInsuredForAddLand);
        tvLandCount = findViewById(R.id.tvLandCount);
        llNotifiedGp = findViewById(R.id.llNotifiedGp);
        spNotifiedPanchayet = findViewById(R.id.spNotifiedPanchayet);
        tvLandPanchayet = findViewById(R.id.tvLandPanchayet);
        llLandDocoments = findViewById(R.id.llLandDocoments);
        etAccountHolderName = findViewById(R.id.etAccountHolderName);
        etAccountNumber = findViewById(R.id.etAccountNumber);
        spAccountType = findViewById(R.id.spAccountType);
        etInstrumentIFSC =findViewById(R.id.etInstrumentIFSC);
        etIFSC = findViewById(R.id.etIFSC);
        tvIFSCError = findViewById(R.id.tvIFSCError);
        tvInstrumentIFSCError =findViewById(R.id.tvInstrumentIFSCError);
        etBankNameFromIfsc = findViewById(R.id.etBankNameFromIfsc);
        etBranchName = findViewById(R.id.etBranchName);
        ivBankDocument = findViewById(R.id.ivBankDocument);
        btnViewBankDoc = findViewById(R.id.btnViewBankDoc);
        ivInstrumentSyncIFSC =findViewById(R.id.ivInstrumentSyncIFSC);
        ivSyncIfsc = findViewById(R.id.ivSync);
        tvInstrumentDate.setOnClickListener(view -> Utils.showDatePicker(getContext(),tvInstrumentDate));
        ivForm18Document = findViewById(R.id.ivForm18Document);
        db = AppDatabase.getDB(getContext());
    }

    /**
     * Builds the title text "Add Crop " followed by the version name. The span from index 8, the
     * space, to the end dims the version to white at alpha 100 of 255. For version 2.1 the text is
     * "Add Crop 2.1" and " 2.1" is dimmed. If the package lookup fails, the version is empty and
     * only the trailing space is spanned.
     */
    private Spannable getTitle() {
        String versionName = "";
        try {
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Spannable wordToSpan = new SpannableString("Add Crop "+versionName);
        wordToSpan.setSpan(new ForegroundColorSpan(Color.argb(100, 255, 255, 255)), 8,wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordToSpan;
    }

    /**
     * Gram panchayat id picked per plot in spPanchayet when the notified unit is BLOCK. A value of
     * 0 means nothing is picked.
     */
    long gp_id = 0;
    /**
     * Gate for adding a plot. It is true as soon as the notified unit is BLOCK, and otherwise only
     * while a notified panchayat is selected.
     */
    private boolean isPanchayatSelected = false;
    @SuppressLint("DefaultLocale")
    private void init() {
        etNameOfOwner.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        System.out.println("=======================================");
        System.out.println(dashboard.getFarmer());
        System.out.println("=======================================");
        etFarmerName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etIFSC.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        user = dashboard.getUser();
        crops = new ArrayList<>(); districts = new ArrayList<>(); blocks = new ArrayList<>(); panchayets = new ArrayList<>(); mouzas = new ArrayList<>();
        etAccountHolderName.setText(dashboard.getFarmer().getName());
        etFarmerName.setText(dashboard.getFarmer().getName());
        District district = db.getDistrictDao().getSingleDistrictById(dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id());
        Log.d(TAG, "init: "+district);
        etDistrict.setText(district.getName());
        Block block = db.getBlockDao().getSingleBlockByBlockId(dashboard.getFarmer().getNonLoanees().get(0).getBlock_id());
        etBlock.setText(block.getName());
        // The prefill runs before the bank listeners below are registered.
        if (lastFarmerBank!=null) setLastFarmerBankDetails(lastFarmerBank);

        // Position 0 is the Select Crop placeholder, and no crop is filtered out of the adapter,
        // so position i is crops.get(i). A real choice looks up the premium rate and scale of
        // finance for the crop, district and current insurance detail, and the district crop for
        // the block.
        spCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    Crop crop = crops.get(i);
                    insurance.setCrop_id(crop.getId());
                    insurance.setCrop_name(crop.getName());
                    premiumRate = db.getPremiumRateDao().getPremiumRate(crop.getId(), dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), AppClass.getInstance().getInsuranceDetail().getId());
                    scaleOfFinance = db.getScaleOfFinanceDao().getScaleOfFinance(insurance.getCrop_id(), dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), AppClass.getInstance().getInsuranceDetail().getId());
                    districtCrop = db.getDistrictCropDao().getDistrictCrop(dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), dashboard.getFarmer().getNonLoanees().get(0).getBlock_id(), insurance.getCrop_id());
                    Log.d(TAG, "onItemSelected: PremiumRate: " + premiumRate);
                    Log.d(TAG, "onItemSelected: ScaleOfFinance" + scaleOfFinance);
                    // The notified unit and panchayat list are loaded only when both the premium
                    // rate and the district crop exist. scaleOfFinance can still be null, and then
                    // the watcher updates the area fields but no premium. etNotifiedUnit must be
                    // set before setDataBasedOnNotifiedUnit and loadPanchayet, because both read
                    // it to choose the panchayat spinner.
                    if (premiumRate != null && districtCrop != null) {
                        insurance.setPremium_rate_id(premiumRate.getId());
                        insurance.setNotified_unit(districtCrop.getNotified_unit());
                        etNotifiedUnit.setText(districtCrop.getNotified_unit());
                        setDataBasedOnNotifiedUnit();
                        loadPanchayet(dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), dashboard.getFarmer().getNonLoanees().get(0).getBlock_id(), insurance.getCrop_id());
                        // Setting the area to 0 fires the area watcher, which clears the previous
                        // crop's figures.
                        etAreaInsured.setText("0");
                    }
                } else {
                    insurance.setCrop_id(0);
                    insurance.setCrop_name(null);
                    insurance.setPremium_rate_id(0);
                    insurance.setNotified_unit(null);
                    etNotifiedUnit.setText("");
                    // With the unit cleared, loadPanchayet fills spNotifiedPanchayet using crop id
                    // 0.
                    loadPanchayet(dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), dashboard.getFarmer().getNonLoanees().get(0).getBlock_id(), insurance.getCrop_id());
                    etAreaInsured.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Adds the typed plot to the insurance. An area of 1.0 acre or more first shows a
        // non-cancelable alert and adds the plot on OK. A smaller area adds it at once. An empty
        // area goes straight to landValidate, which rejects it. All three paths run the same add
        // steps.
        btnAddLand.setOnClickListener(view -> {

            if (!(etAreaInsuredForAddLand.getText().toString().equals(""))) {
                if (Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim()) >= 1.0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Your area is more than or equals to 1 acre.");
                    alertDialog.setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();

                        // A plot needs both landValidate and a selected panchayat. A missing
                        // panchayat shows its own toast, in addition to any toast from
                        // landValidate.
                        if (landValidate() && isPanchayatSelected) {
                            System.out.println("totalAreaInsured before add===" + totalAreaInsured);
                            NonLoaneeLand landForAddLand = new NonLoaneeLand();
                            landForAddLand.setInsuranceDetailId(AppClass.getInstance().getInsuranceDetail().getId());
                            landForAddLand.setCropId(insurance.getCrop_id());
                            // In BLOCK mode each plot takes the panchayat picked in spPanchayet.
                            // Otherwise every plot takes the single notified panchayat stored on
                            // the insurance. The long id is converted to int through a string,
                            // which throws NumberFormatException beyond the int range.
                            if (etNotifiedUnit.getText().toString().equalsIgnoreCase("BLOCK")) {
                                landForAddLand.setGramPanchayatId(Integer.parseInt(String.valueOf(gp_id)));
                            } else {
                                landForAddLand.setGramPanchayatId(Integer.parseInt(String.valueOf(insurance.getGram_panchayet_id())));
                            }

                            landForAddLand.setMouzaId(Integer.parseInt(String.valueOf(insurance.getMouza_id())));
                            landForAddLand.setKhatian_no(etKhatianNumber.getText().toString().trim());
                            landForAddLand.setJlNo(insurance.getJl_no());
                            landForAddLand.setPlotNumber(etPlotNumber.getText().toString());
                            landForAddLand.setNatureOfFarmer(insurance.getNature_of_farmer());
                            landForAddLand.setNameOfOwner(etNameOfOwner.getText().toString().trim());
                            // Parcha, relation and Form 18 values are copied from the insurance,
                            // where the listeners and capture results put them. clearLandDetails
                            // wipes them afterwards for the next plot.
                            landForAddLand.setParcha_document_url(insurance.getParcha_document_url());
                            landForAddLand.setParcha_document(insurance.getParcha_document());
                            landForAddLand.setRelationshipOwner(insurance.getRelation_with_owner());
                            landForAddLand.setForm18Document(insurance.getForm18_document());
                            landForAddLand.setAreaInsured(TextUtils.isEmpty(etAreaInsuredForAddLand.getText().toString().trim()) ? 0.0 : Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim()));
                            // Acres are added as typed. Only the cap check in landValidate reads
                            // this total.
                            totalAreaInsured += Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim());
                            System.out.println("totalAreaInsured after add===" + totalAreaInsured);
                            insurance.getNonLoaneeLand().add(landForAddLand);
                            tvLandCount.setText(String.format(Locale.US, "(%d)", insurance.getNonLoaneeLand().size()));
                            clearLandDetails();
                            // Recomputes the insured area from every plot, at 100 decimals per
                            // acre, and writes it to etAreaInsured. The area watcher then
                            // recomputes sum insured and premium. For plots of 0.4 and 0.35 acre
                            // the field reads 75.0. The same pass reveals the land documents
                            // section when a plot is Owner or Reg. Patta/Barga Dar.
                            double areaInsured = 0.0;
                            for (int j = 0; j < insurance.getNonLoaneeLand().size(); j++) {
                                double area = (insurance.getNonLoaneeLand().get(j).getAreaInsured() * 100);
                                areaInsured += area;
                                if (insurance.getNonLoaneeLand().get(j).getNatureOfFarmer().equalsIgnoreCase("Owner") || insurance.getNonLoaneeLand().get(j).getNatureOfFarmer().equalsIgnoreCase("Reg. Patta/Barga Dar")) {
                                    llLandDocoments.setVisibility(View.VISIBLE);
                                    isOwnerOrRegPattadar = true;
                                }
                            }
                            etAreaInsured.setText(String.valueOf(areaInsured));
                        } else {
                            if (!isPanchayatSelected) {
                                try {
                                    Toast.makeText(getContext(), "Please select Gram Panchayat!", Toast.LENGTH_SHORT).show();
                                } catch (Exception ignored) { }

                            }
                        }
                        System.out.println("IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
                        System.out.println(insurance);
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else {
                    // Below 1 acre the plot is added without confirmation, using the same steps as
                    // the OK handler above.
                    if (landValidate() && isPanchayatSelected) {
                        System.out.println("totalAreaInsured before add===" + totalAreaInsured);
                        NonLoaneeLand landForAddLand = new NonLoaneeLand();
                        landForAddLand.setInsuranceDetailId(AppClass.getInstance().getInsuranceDetail().getId());
                        landForAddLand.setCropId(insurance.getCrop_id());
                        // Panchayat source by notified unit, chosen as in the OK handler.
                        if (etNotifiedUnit.getText().toString().equalsIgnoreCase("BLOCK")) {
                            landForAddLand.setGramPanchayatId(Integer.parseInt(String.valueOf(gp_id)));
                        } else {
                            landForAddLand.setGramPanchayatId(Integer.parseInt(String.valueOf(insurance.getGram_panchayet_id())));
                        }

                        landForAddLand.setMouzaId(Integer.parseInt(String.valueOf(insurance.getMouza_id())));
                        landForAddLand.setKhatian_no(etKhatianNumber.getText().toString().trim());
                        landForAddLand.setJlNo(insurance.getJl_no());
                        landForAddLand.setPlotNumber(etPlotNumber.getText().toString());
                        landForAddLand.setNatureOfFarmer(insurance.getNature_of_farmer());
                        landForAddLand.setNameOfOwner(etNameOfOwner.getText().toString().trim());
                        landForAddLand.setParcha_document_url(insurance.getParcha_document_url());
                        landForAddLand.setParcha_document(insurance.getParcha_document());
                        landForAddLand.setRelationshipOwner(insurance.getRelation_with_owner());
                        landForAddLand.setForm18Document(insurance.getForm18_document());
                        landForAddLand.setAreaInsured(TextUtils.isEmpty(etAreaInsuredForAddLand.getText().toString().trim()) ? 0.0 : Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim()));
                        totalAreaInsured += Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim());
                        System.out.println("totalAreaInsured after add===" + totalAreaInsured);
                        insurance.getNonLoaneeLand().add(landForAddLand);
                        tvLandCount.setText(String.format(Locale.US, "(%d)", insurance.getNonLoaneeLand().size()));
                        clearLandDetails();
                        // Area total in decimals over all plots. One plot of 0.8 acre gives 80.0,
                        // shown as 0.8 acre by the watcher.
                        double areaInsured = 0.0;
                        for (int j = 0; j < insurance.getNonLoaneeLand().size(); j++) {
                            double area = (insurance.getNonLoaneeLand().get(j).getAreaInsured() * 100);
                            areaInsured += area;
                            if (insurance.getNonLoaneeLand().get(j).getNatureOfFarmer().equalsIgnoreCase("Owner") || insurance.getNonLoaneeLand().get(j).getNatureOfFarmer().equalsIgnoreCase("Reg. Patta/Barga Dar")) {
                                llLandDocoments.setVisibility(View.VISIBLE);
                                isOwnerOrRegPattadar = true;
                            }
                        }
                        etAreaInsured.setText(String.valueOf(areaInsured));
                    } else {
                        if (!isPanchayatSelected) {
                            try {
                                Toast.makeText(getContext(), "Please select Gram Panchayat!", Toast.LENGTH_SHORT).show();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    System.out.println("IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
                    System.out.println(insurance);
                }

            } else {
                // An empty area field arrives here, and landValidate's area check reports it.
                if (landValidate() && isPanchayatSelected) {
                    System.out.println("totalAreaInsured before add===" + totalAreaInsured);
                    NonLoaneeLand landForAddLand = new NonLoaneeLand();
                    landForAddLand.setInsuranceDetailId(AppClass.getInstance().getInsuranceDetail().getId());
                    landForAddLand.setCropId(insurance.getCrop_id());
                    // Same panchayat choice as above, by notified unit.
                    if (etNotifiedUnit.getText().toString().equalsIgnoreCase("BLOCK")) {
                        landForAddLand.setGramPanchayatId(Integer.parseInt(String.valueOf(gp_id)));
                    } else {
                        landForAddLand.setGramPanchayatId(Integer.parseInt(String.valueOf(insurance.getGram_panchayet_id())));
                    }

                    landForAddLand.setMouzaId(Integer.parseInt(String.valueOf(insurance.getMouza_id())));
                    landForAddLand.setKhatian_no(etKhatianNumber.getText().toString().trim());
                    landForAddLand.setJlNo(insurance.getJl_no());
                    landForAddLand.setPlotNumber(etPlotNumber.getText().toString());
                    landForAddLand.setNatureOfFarmer(insurance.getNature_of_farmer());
                    landForAddLand.setNameOfOwner(etNameOfOwner.getText().toString().trim());
                    landForAddLand.setParcha_document_url(insurance.getParcha_document_url());
                    landForAddLand.setParcha_document(insurance.getParcha_document());
                    landForAddLand.setRelationshipOwner(insurance.getRelation_with_owner());
                    landForAddLand.setForm18Document(insurance.getForm18_document());
                    landForAddLand.setAreaInsured(TextUtils.isEmpty(etAreaInsuredForAddLand.getText().toString().trim()) ? 0.0 : Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim()));
                    totalAreaInsured += Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim());
                    System.out.println("totalAreaInsured after add===" + totalAreaInsured);
                    insurance.getNonLoaneeLand().add(landForAddLand);
                    tvLandCount.setText(String.format(Locale.US, "(%d)", insurance.getNonLoaneeLand().size()));
                    clearLandDetails();
                    // The total is rebuilt from the whole list rather than incremented, so the
                    // field always matches the plots held.
                    double areaInsured = 0.0;
                    for (int j = 0; j < insurance.getNonLoaneeLand().size(); j++) {
                        double area = (insurance.getNonLoaneeLand().get(j).getAreaInsured() * 100);
                        areaInsured += area;
                        if (insurance.getNonLoaneeLand().get(j).getNatureOfFarmer().equalsIgnoreCase("Owner") || insurance.getNonLoaneeLand().get(j).getNatureOfFarmer().equalsIgnoreCase("Reg. Patta/Barga Dar")) {
                            llLandDocoments.setVisibility(View.VISIBLE);
                            isOwnerOrRegPattadar = true;
                        }
                    }
                    etAreaInsured.setText(String.valueOf(areaInsured));
                } else {
                    if (!isPanchayatSelected) {
                        try {
                            Toast.makeText(getContext(), "Please select Gram Panchayat!", Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                }
                System.out.println("IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
                System.out.println(insurance);
            }

        });

        // Used in BLOCK mode, where each plot may lie in a different panchayat. A choice only sets
        // gp_id for the next plot and reloads the mouza spinner. Position 0 resets gp_id to 0.
        spPanchayet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    Panchayet panchayet = panchayets.get(i);
                    gp_id = panchayet.getId();
                    loadMouza(panchayet.getId());
                } else {
                    gp_id = 0;
                    loadMouza(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Used when the notified unit is not BLOCK: one panchayat for the whole application,
        // stored on the insurance and shown in tvLandPanchayet. It drives isPanchayatSelected.
        // After the first plot, clearLandDetails disables this spinner so later plots keep the
        // same panchayat.
        spNotifiedPanchayet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    isPanchayatSelected=true;
                    Panchayet panchayet = panchayets.get(i);
                    insurance.setGram_panchayet_id(panchayet.getId());
                    tvLandPanchayet.setText(panchayet.getName());
                    loadMouza(panchayet.getId());
                } else {
                    isPanchayatSelected=false;
                    insurance.setGram_panchayet_id(0);
                    tvLandPanchayet.setText("");
                    loadMouza(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A chosen mouza sets the mouza id and JL number on the insurance and in etJLNo, which
        // landValidate requires. If one of the farmer's earlier lands has the same mouza id, the
        // first match's khatian number and document URL are reused, and any captured parcha file
        // is dropped.
        spMouza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    Mouza mouza = mouzas.get(i);
                    if (nonLoaneeLands!=null && nonLoaneeLands.size()>0 && mouza!=null && mouza.getId()>0) {
                        NonLoaneeLand nonLoaneeLand = Stream.of(nonLoaneeLands)
                                .filter(new Predicate<NonLoaneeLand>() {
                                    @Override
                                    public boolean test(NonLoaneeLand q) {
                                        return q.getMouzaId()==mouza.getId();
                                    }
                                }).findFirst().orElse(null);
                        if (nonLoaneeLand!=null) {
                            landDocumentRequired =false;
                            etKhatianNumber.setText(nonLoaneeLand.getKhatian_no());
                            insurance.setParcha_document_url(nonLoaneeLand.getLandDocumentUrl());
                            insurance.setParcha_document(null);
                            // The attachment type is inferred from "pdf" appearing anywhere in the
                            // URL, and a land without a URL checks neither. Checking a radio button
                            // fires rgParcha's listener, which shows the matching button before its
                            // label is changed.
                            if (nonLoaneeLand.getLandDocumentUrl() != null && nonLoaneeLand.getLandDocumentUrl().contains("pdf")) {
                                rbPdf.setChecked(true);
                                btnAddParchaPdf.setText("PDF Attached");
                            } else if (nonLoaneeLand.getLandDocumentUrl() != null) {
                                rbImage.setChecked(true);
                                btnAddParchaImage.setText("Image Attached");
                            }
                        }
                    }
                    // These are set whether or not an earlier land matched.
                    insurance.setMouza_id(mouza.getId());
                    insurance.setJl_no(mouza.getJl_no());
                    etJLNo.setText(mouza.getJl_no());
                } else {
                    // Position 0 clears the mouza and JL number, so landValidate rejects the plot.
                    insurance.setMouza_id(0);
                    insurance.setJl_no(null);
                    etJLNo.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Positions 1 and 2 hide the owner name, relation and Form 18 section and clear the owner
        // name. Positions above 2 show them. Any change, including a return to 0, resets the
        // relation spinner and clears the stored relation and Form 18 document, so values from an
        // earlier choice do not carry over.
        spFarmerNature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    String natureOfFarmer = spFarmerNature.getSelectedItem().toString();
                    insurance.setNature_of_farmer(natureOfFarmer);
                    if (i > 2) {
                        llOwnerName.setVisibility(View.VISIBLE);
                        llOwnerRelation.setVisibility(View.VISIBLE);
                        llForm18Document.setVisibility(View.VISIBLE);
                    } else {
                        llOwnerName.setVisibility(View.GONE);
                        llOwnerRelation.setVisibility(View.GONE);
                        llForm18Document.setVisibility(View.GONE);
                        etNameOfOwner.setText("");
                        insurance.setName_of_owner("");
                    }
                } else {
                    insurance.setNature_of_farmer(null);
                    insurance.setName_of_owner("");
                    llOwnerName.setVisibility(View.GONE);
                    llOwnerRelation.setVisibility(View.GONE);
                    llForm18Document.setVisibility(View.GONE);
                }
                spRelationWithOwner.setSelection(0);
                insurance.setRelation_with_owner("");
                insurance.setForm18_document("");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only real choices are stored. Returning to position 0 keeps the previous value, although
        // the nature listener clears it on each change.
        spRelationWithOwner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    String relationWithOwner = spRelationWithOwner.getSelectedItem().toString();
                    insurance.setRelation_with_owner(relationWithOwner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The instrument type is stored only for positions above 0, and validate does not check
        // it.
        spInstrumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    String instrumentType = spInstrumentType.getSelectedItem().toString();
                    insurance.setInstrument_type(instrumentType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Supplies the account type that validate requires. Position 0 leaves the stored value
        // unchanged.
        spAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    String accountType = spAccountType.getSelectedItem().toString();
                    insurance.getFarmerBank().setAccount_type(accountType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Watches the total insured area, in decimals, and derives every area and premium figure
        // shown from it.
        etAreaInsured.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any value above 2422, which is 24.22 acres at 100 decimals per acre, is replaced
                // by 0, and that re-enters this watcher. A lone dot is skipped because it cannot
                // be parsed.
                if(!TextUtils.isEmpty(charSequence) && !charSequence.toString().equalsIgnoreCase(".")) {
                    if (Float.parseFloat(charSequence.toString())>2422f) etAreaInsured.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d(TAG, "afterTextChanged: "+editable.toString());
                // An empty field or a lone dot counts as 0. Acres are decimals divided by 100 and
                // hectares are decimals divided by 247. For example, 50 decimals give 0.5 acre and
                // about 0.2024 ha.
                float areaInsured = 0.0f;
                if (!TextUtils.isEmpty(editable) && !editable.toString().equalsIgnoreCase(".")) areaInsured = Float.parseFloat(editable.toString());
                insurance.setArea_insured(areaInsured);
                float areaInHectare = areaInsured/247;
                etAcre.setText(String.valueOf(areaInsured/100));
                etHa.setText(String.valueOf(areaInHectare));
                // Premium figures are refreshed only when a scale of finance and a premium rate
                // were both found for the selected crop. Otherwise only the area and the unit
                // conversions change.
                if (scaleOfFinance!=null && premiumRate!=null) {
                    // Sum insured is hectares times the scale-of-finance amount, and gross premium
                    // is the rate percent of that sum. The displays round up. With 0.2024 ha,
                    // finance 60000 and rate 5, the sum is about 12145.75, shown as 12146 with the
                    // rupee sign, and the premium is about 607.3, shown as 608.
                    float sumInsured = areaInHectare * scaleOfFinance.getFinance();
                    float grossPremium = (premiumRate.getPremium() * sumInsured)/100;
                    etSumInsured.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(sumInsured)));
                    etGrossPremium.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(grossPremium)));
                    insurance.setGross_premium(grossPremium);
                    insurance.setSum_insured(sumInsured);
                    String crop_name = spCrop.getSelectedItem().toString();
                    // The crop is read from the spinner's label. For POTATO or SUGARCANE the
                    // government share is only the part of the rate above 4.85 percent: a rate of
                    // 5.5 on a sum of 20000 gives 0.65 × 20000 / 100 = 130. At 4.85 or below the
                    // share is 0. Other crops put the whole gross premium on the government share.
                    // Every branch sets the farmer share and instrument amount to 0 and hides the
                    // instrument section.
                    if (crop_name.equalsIgnoreCase("POTATO") || crop_name.equalsIgnoreCase("SUGARCANE")) {
                        if (premiumRate.getPremium()>4.85f) {
                            double govt_share_premium = ((premiumRate.getPremium() - 4.85) * sumInsured) / 100.0;
                            etFarmerSharedPremium.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(0.0)));
                            etGovtSharedPremium.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(govt_share_premium)));
                            etInstrumentAmount.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(0.0)));
                            insurance.setInstrument_amount((int) Math.ceil(0.0));
                            insurance.setFarmer_share_premium(0f);
                            insurance.setGovt_share_premium((float) govt_share_premium);
                            llInstrumentDetails.setVisibility(View.GONE);
                        } else {
                            etFarmerSharedPremium.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(0.0)));
                            etGovtSharedPremium.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(0f)));
                            etInstrumentAmount.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(0.0)));
                            insurance.setInstrument_amount((int) Math.ceil(0.0));
                            insurance.setFarmer_share_premium(0f);
                            insurance.setGovt_share_premium(0f);
                            llInstrumentDetails.setVisibility(View.GONE);
                        }
                    } else {
                        etFarmerSharedPremium.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(0.0)));
                        etGovtSharedPremium.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(grossPremium)));
                        etInstrumentAmount.setText(String.format(Locale.US, "\u20B9%d", (int) Math.ceil(0.0)));
                        insurance.setInstrument_amount((int) Math.ceil(0.0));
                        insurance.setFarmer_share_premium(0f);
                        insurance.setGovt_share_premium(grossPremium);
                        llInstrumentDetails.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Accepts only digits, commas, slashes and spaces. Each inserted chunk is checked
        // character by character, and one bad character rejects the whole chunk, so pasting 12a/3
        // inserts nothing. Returning null keeps the input as typed. landValidate later checks the
        // length and the Validator pattern.
        etPlotNumber.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!Pattern.compile("[0-9,/ ]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    return "";
                }
            } return null; }
        });

        // loadCrops also stores the farmer's block id on the insurance.
        loadCrops();

        // Shows the PDF button when rbPdf is checked and the image button in any other state. The
        // preview stays hidden until a file arrives.
        rgParcha.setOnCheckedChangeListener((radioGroup, i) -> {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rbPdf) {
                btnAddParchaPdf.setVisibility(View.VISIBLE);
                btnAddParchaImage.setVisibility(View.GONE);
                imvParchaImage.setVisibility(View.GONE);
            } else {
                btnAddParchaPdf.setVisibility(View.GONE);
                btnAddParchaImage.setVisibility(View.VISIBLE);
                imvParchaImage.setVisibility(View.GONE);
            }
        });

        // Same switch for land documents. All three land previews are hidden, while landImageCount
        // and the stored land documents are left unchanged.
        rgLand.setOnCheckedChangeListener((radioGroup, i) -> {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rbLandPdf) {
                btnAddLandPdf.setVisibility(View.VISIBLE);
                btnAddLandImage.setVisibility(View.GONE);

            } else {
                btnAddLandPdf.setVisibility(View.GONE);
                btnAddLandImage.setVisibility(View.VISIBLE);
            }
            imvLandImage.setVisibility(View.GONE);
            imvLandImage2.setVisibility(View.GONE);
            imvLandImage3.setVisibility(View.GONE);
        });

        // Each capture button sets img_type before checkCameraPermission. That is how the result
        // is routed to the right request code.
        ivForm18Document.setOnClickListener(view -> {
            img_type ="Form18";
            checkCameraPermission();
        });
        // Below Android 10 the picker opens only when storage permission is already held.
        // Otherwise permission is requested and the button must be tapped again.
        btnAddParchaPdf.setOnClickListener(view -> {
            if (hasStoragePermission()) chooseFile();
        });
        btnAddLandPdf.setOnClickListener(view -> {
            if (hasStoragePermission()) chooseLandPdf();
        });
        btnAddParchaImage.setOnClickListener(view -> {
            img_type="Parcha";
            checkCameraPermission();
        });
        // At most three land images are allowed. The count rises only when an image is stored, so
        // a failed or oversized capture does not use up a slot.
        btnAddLandImage.setOnClickListener(view -> {
            if (landImageCount<3) {
                img_type="Land";
                checkCameraPermission();
            } else {
                Toast.makeText(getContext(), "Max 3 images you can captured", Toast.LENGTH_SHORT).show();
            }
        });
        ivBankDocument.setOnClickListener(view -> {
            img_type="Bank";
            checkCameraPermission();
        });
        // Looks up the bank and branch for the instrument IFSC, trimmed and upper-cased. The
        // non-cancelable progress dialog stays until Retrofit's callback dismisses it. A non-200
        // reply or an empty body shows the inline IFSC error. A network failure hides that error
        // and shows a toast instead.
        ivInstrumentSyncIFSC.setOnClickListener(v -> {
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("Getting bank details...");
            dialog.setCancelable(false);
            dialog.show();
            Call<IfscData> call = ApiDao.getMainApis().getIfscDetails(etInstrumentIFSC.getText().toString().trim().toUpperCase());
            call.enqueue(new Callback<IfscData>() {
                @Override
                public void onResponse(Call<IfscData> call, Response<IfscData> response) {
                    dialog.dismiss();
                    if (response.code()==200 && response.body()!=null) {
                        IfscData data = response.body();
                        etBankName.setText(data.getBank_name());
                        etInstrumentBranchName.setText(data.getBranch_name());
                        tvInstrumentIFSCError.setVisibility(View.GONE);
                    } else {
                        tvInstrumentIFSCError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<IfscData> call, Throwable t) {
                    dialog.dismiss();
                    Log.e(TAG, "onFailure: ", t);
                    tvInstrumentIFSCError.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Faild to connect server !", Toast.LENGTH_SHORT).show();
                }
            });
        });

        // Same lookup for the account IFSC, filling the bank and branch fields that validate
        // requires. Writing them does not fire newBankDoc, which watches only the IFSC and account
        // number.
        ivSyncIfsc.setOnClickListener(v -> {
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("Getting bank details...");
            dialog.setCancelable(false);
            dialog.show();
            Call<IfscData> call = ApiDao.getMainApis().getIfscDetails(etIFSC.getText().toString().trim().toUpperCase());
            call.enqueue(new Callback<IfscData>() {
                @Override
                public void onResponse(Call<IfscData> call, Response<IfscData> response) {
                    dialog.dismiss();
                    if (response.code()==200 && response.body()!=null) {
                        IfscData data = response.body();
                        etBankNameFromIfsc.setText(data.getBank_name());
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
                    tvIFSCError.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Faild to connect server !", Toast.LENGTH_SHORT).show();
                }
            });
        });

        // The button is disabled before the hand-over, so a second tap cannot submit the same
        // insurance again. The scale-of-finance id is looked up again from crop, district and
        // insurance detail. The listener then receives the filled insurance and the dialog closes.
        btnAddCropInsurance.setOnClickListener(view -> {
            if (validate()) {
                System.out.println("KKKKKKKKKKK===" + Stream.of(insurance.getNonLoaneeLand()).map(NonLoaneeLand::getKhatian_no).distinct().toList());
                System.out.println("cropInsurance==" + insurance);
                btnAddCropInsurance.setEnabled(false);
                insurance.setSales_of_finance_id(db.getScaleOfFinanceDao().getScaleOfFinance(insurance.getCrop_id(), dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), AppClass.getInstance().getInsuranceDetail().getId()).getId());
                listener.onCropInsuranceAdded(insurance);
                dismiss();
            }
        });
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        // Shows the stored bank document full screen in the image viewer, with Glide loading it.
        // An empty or null document only shows a toast.
        btnViewBankDoc.setOnClickListener(view -> {
            if (insurance.getFarmerBank().getBank_document()!=null && !TextUtils.isEmpty(insurance.getFarmerBank().getBank_document()))
                new StfalconImageViewer.Builder<>(getContext(), new ArrayList<String>() {{
                    add(insurance.getFarmerBank().getBank_document());
                }}, (imageItem, s) -> Glide.with(getContext()).load(s).into(imageItem)).withStartPosition(0).show();
            else Toast.makeText(getContext(), "Bank document not found!", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Opens the all-files access settings screen for this package. If that throws, the general
     * all-files settings screen opens instead. Either outcome comes back under the land-PDF
     * request code.
     */
    private void requestManageAllPermission() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(String.format("package:%s", getContext().getPackageName())));
            listener.startOnActivityForResult(intent,REQUEST_LAND_PDF);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            listener.startOnActivityForResult(intent,REQUEST_LAND_PDF);
        }
    }

    /**
     * Opens the system document picker for one PDF as the parcha. The chosen Uri comes back under
     * REQUEST_PARCHA_PDF, so the host behind the listener must forward results to this dialog's
     * onActivityResult with the same code.
     */
    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        listener.startOnActivityForResult(intent,REQUEST_PARCHA_PDF);
    }

    /**
     * Same picker for the land document, with the result returned under REQUEST_LAND_PDF.
     */
    private void chooseLandPdf() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        listener.startOnActivityForResult(intent,REQUEST_LAND_PDF);
    }

    /**
     * Switches the panchayat input by notified unit. BLOCK hides the notified-panchayat row and
     * shows spPanchayet for a per-plot choice. It marks the panchayat as satisfied at once,
     * because landValidate checks spPanchayet itself. Any other unit shows the notified-panchayat
     * row and tvLandPanchayet, and leaves isPanchayatSelected to that spinner. An empty unit only
     * shows a toast.
     */
    private void setDataBasedOnNotifiedUnit() {
        if (!TextUtils.isEmpty(etNotifiedUnit.getText().toString().trim())) {
            if (etNotifiedUnit.getText().toString().equalsIgnoreCase("BLOCK")) {
                llNotifiedGp.setVisibility(View.GONE);
                isPanchayatSelected = true;
                spPanchayet.setVisibility(View.VISIBLE);
                tvLandPanchayet.setVisibility(View.GONE);
            } else {
                llNotifiedGp.setVisibility(View.VISIBLE);
                spPanchayet.setVisibility(View.GONE);
                tvLandPanchayet.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getContext(), "Notified Unit Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the per-plot inputs after a plot is added. Once a plot exists, the crop and
     * notified-panchayat spinners are locked, so every plot shares one crop and one panchayat. The
     * parcha and Form 18 values on the insurance are cleared because the next plot copies them
     * from there.
     */
    private void clearLandDetails() {
        etPlotNumber.setText("");
        etAreaInsuredForAddLand.setText("");
        etNameOfOwner.setText("");
        spRelationWithOwner.setSelection(0);
        ivForm18Document.setImageBitmap(null);
        ivForm18Document.setImageResource(R.drawable.ic_camera_alt_black_24dp);
        if (insurance.getNonLoaneeLand().size()>0) {
            spNotifiedPanchayet.setEnabled(false);
            spCrop.setEnabled(false);
        }
        insurance.setForm18_document("");
        insurance.setParcha_document(null);
        insurance.setParcha_document_url(null);
        rbPdf.setChecked(false);
        rbImage.setChecked(false);
        btnAddParchaPdf.setVisibility(View.GONE);
        btnAddParchaImage.setVisibility(View.GONE);
        imvParchaImage.setImageResource(R.drawable.ic_file_pdf);
        imvParchaImage.setVisibility(View.GONE);
    }

    /**
     * Copies the text fields into the insurance first, then runs the checks in order. It stops at
     * the first failure with a toast, focusing the field where there is one. The land document
     * check looks only at the first land document slot.
     */
    private boolean validate() {
        insurance.setPlot_number(etPlotNumber.getText().toString());
        insurance.setInstrument_ifsc(etInstrumentIFSC.getText().toString());
        insurance.setInstrument_branch(etInstrumentBranchName.getText().toString());
        insurance.setBank_name(etBankName.getText().toString());
        insurance.setInstrument_id(etInstrumentId.getText().toString());
        insurance.setName_of_owner(etNameOfOwner.getText().toString());
        insurance.getFarmerBank().setAccount_holder_name(etAccountHolderName.getText().toString());
        insurance.getFarmerBank().setAccount_number(etAccountNumber.getText().toString());
        insurance.getFarmerBank().setAccount_ifsc(etIFSC.getText().toString());
        insurance.getFarmerBank().setBank_name(etBankNameFromIfsc.getText().toString());
        insurance.getFarmerBank().setBranch_name(etBranchName.getText().toString());
        // Date text longer than two characters is stored, unless it ends in Y. In that case the
        // field is cleared and no date is stored.
        if (!TextUtils.isEmpty(tvInstrumentDate.getText().toString()) && tvInstrumentDate.getText().toString().length()>2) {
            if (tvInstrumentDate.getText().toString().charAt(tvInstrumentDate.getText().toString().length()-1)=='Y') {
                tvInstrumentDate.setText("");
            } else {
                insurance.setDate_of_instrument(tvInstrumentDate.getText().toString());
            }
        }
        if (insurance.getCrop_id()<1){
            spCrop.requestFocus();
            Toast.makeText(getContext(), "Select crop.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (insurance.getNonLoaneeLand().size() == 0) {
            Toast.makeText(getContext(), "Add atleast one Plot", Toast.LENGTH_SHORT).show();
            return false;
        } else if (insurance.getArea_insured()<=0){
            etAreaInsured.requestFocus();
            Toast.makeText(getContext(), "Type valid Area in Decimal.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (insurance.getGross_premium()<=0){
            Toast.makeText(getContext(), "Gross premium doesn't exists.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (landDocumentRequired && isOwnerOrRegPattadar && TextUtils.isEmpty(insurance.getLand_document())){
            Toast.makeText(getContext(), "Didn't attach Land document.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(insurance.getFarmerBank().getAccount_holder_name())){
            etAccountHolderName.requestFocus();
            Toast.makeText(getContext(), "Type account holder name.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(insurance.getFarmerBank().getAccount_number())){
            etAccountNumber.requestFocus();
            Toast.makeText(getContext(), "Type account number.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!TextUtils.isEmpty(insurance.getFarmerBank().getAccount_number()) && insurance.getFarmerBank().getAccount_number().length()<8) {
            etAccountNumber.requestFocus();
            Toast.makeText(getContext(), "Type account number Correctly.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(insurance.getFarmerBank().getAccount_type())){
            spAccountType.requestFocus();
            Toast.makeText(getContext(), "Select account type.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(insurance.getFarmerBank().getAccount_ifsc())){
            etIFSC.requestFocus();
            Toast.makeText(getContext(), "Type IFSC.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(insurance.getFarmerBank().getBank_name())){
            etBankNameFromIfsc.requestFocus();
            Toast.makeText(getContext(), "Fetch bank name using IFSC.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(insurance.getFarmerBank().getBranch_name())){
            etBranchName.requestFocus();
            Toast.makeText(getContext(), "Fetch Branch name using IFSC.", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("Intermediary".equalsIgnoreCase(dashboard.getFarmer().getApplication_source()) && (insurance.getFarmerBank().getBank_document()==null || TextUtils.isEmpty(insurance.getFarmerBank().getBank_document()))){
            Toast.makeText(getContext(), "Didn't attach Bank document.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks one plot before it is added, in order, stopping at the first failure. In BLOCK mode a
     * panchayat must be picked in spPanchayet. The plot number must be non-empty, at most 9
     * characters long, and pass Validator.validatePlotNo.
     */
    private boolean landValidate() {
        if (etNotifiedUnit.getText().toString().equalsIgnoreCase("BLOCK") && spPanchayet.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Select Gram Panchayet.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (spMouza.getSelectedItemPosition()==0) {
            spMouza.requestFocus();
            Toast.makeText(getContext(), "Select mouza.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etJLNo.getText().toString().trim())) {
            spMouza.requestFocus();
            Toast.makeText(getContext(), "Select mouza to get JL no.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etKhatianNumber.getText().toString().trim())) {
            etKhatianNumber.requestFocus();
            Toast.makeText(getContext(), "Type Khatian number.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etPlotNumber.getText().toString().trim())){
            etPlotNumber.requestFocus();
            Toast.makeText(getContext(), "Type plot number.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etPlotNumber.getText().toString().length()>9){
            etPlotNumber.requestFocus();
            Toast.makeText(getContext(), "Type valid plot number.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Validator.validatePlotNo(etPlotNumber.getText().toString().trim())){
            etPlotNumber.requestFocus();
            Toast.makeText(getContext(), "Type valid plot number.", Toast.LENGTH_SHORT).show();
            return false;
        } else if(spFarmerNature.getSelectedItemPosition()==0){
            spFarmerNature.requestFocus();
            Toast.makeText(getContext(), "Select farmer nature.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Owner name, relation and Form 18 document are required only when the insurance reports
        // that the annex document is needed.
        if (insurance.isAnexIXDocumentNeed()) {
            if (!Validator.validateHumanName(etNameOfOwner.getText().toString().trim())) {
                etNameOfOwner.requestFocus();
                Toast.makeText(getContext(), "Type name of owner.", Toast.LENGTH_SHORT).show();
                return false;
            } else if (spRelationWithOwner.getSelectedItemPosition()==0){
                spRelationWithOwner.requestFocus();
                Toast.makeText(getContext(), "Select relationship with owner.", Toast.LENGTH_SHORT).show();
                return false;
            } else if(TextUtils.isEmpty(insurance.getForm18_document())) {
                Toast.makeText(getContext(), "Didn't attached Form 18 document.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (TextUtils.isEmpty(etAreaInsuredForAddLand.getText().toString().trim())){
            etAreaInsuredForAddLand.requestFocus();
            Toast.makeText(getContext(), "Type area insured.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The plot may not exceed 24.22 acres, and neither may the running total with it included.
        // With 20 acres already added, another 4.5 fails. Text that is not a number fails in the
        // first check with its own toast.
        try {
            if (Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim()) > 24.22) {
                etAreaInsuredForAddLand.requestFocus();
                Toast.makeText(getContext(), "Total area insured not more than 24.22", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e){
            Toast.makeText(getContext(), "Please enter valid number", Toast.LENGTH_SHORT).show();
            etAreaInsuredForAddLand.requestFocus();
            return false;
        }

        try {
            if ((totalAreaInsured + Double.parseDouble(etAreaInsuredForAddLand.getText().toString().trim())) > 24.22) {
                etAreaInsuredForAddLand.requestFocus();
                Toast.makeText(getContext(), "Total area insured not more than 24.22", Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (NumberFormatException e){
            Toast.makeText(getContext(), "Please enter valid number", Toast.LENGTH_SHORT).show();
            etAreaInsuredForAddLand.requestFocus();
            return false;
        } catch (Exception e){
            Toast.makeText(getContext(), "Check all details", Toast.LENGTH_SHORT).show();
            etAreaInsuredForAddLand.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reloads the mouza spinner with every mouza of the farmer's first non-loanee block, behind a
     * Select Mouza placeholder at index 0. Names that are null or empty are left out of the
     * adapter.
     */
    @SuppressLint("DefaultLocale")
    private void loadMouza(long panchayet_id) {
        MouzaDao mouzaDao = db.getMouzaDao();
        mouzas = mouzaDao.getMouzaByBlockId(dashboard.getFarmer().getNonLoanees().get(0).getBlock_id());
        Mouza precaution = new Mouza();
        precaution.setName("Select Mouza");
        mouzas.add(0, precaution);
        int size = mouzas.size();
        String[] mouzaList = new String[size];
        for (int i=0; i < mouzas.size(); i++) {
            mouzaList[i] = mouzas.get(i).getName();
        }
        if (size > 0) {
            List<String> mouza = new ArrayList<>();
            for (String mouz : mouzaList) {
                if (mouz != null && mouz.length() > 0) {
                    mouza.add(mouz);
                }
            }
            ArrayAdapter<String> mouzaAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_custom, mouza);
            spMouza.setAdapter(mouzaAdapter);
        }
    }

    /**
     * Fills the crop spinner with the crops of the farmer's district and block under the current
     * insurance detail, leaving out any crop in cropIds. The placeholder goes in at index 0 and
     * every crop keeps its place.
     */
    @SuppressLint("DefaultLocale")
    private void loadCrops() {
        Log.d(TAG, "loadCrop: " + String.format(Locale.US,"DistrictId: %d, BlockId: %d", dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), dashboard.getFarmer().getNonLoanees().get(0).getBlock_id()));
        insurance.setBlock_id(dashboard.getFarmer().getNonLoanees().get(0).getBlock_id());
        if (cropIds.size() > 0) {
            crops = db.getCropDao().getCropByDistrictIdExcludingCropIds(dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), dashboard.getFarmer().getNonLoanees().get(0).getBlock_id(), AppClass.getInstance().getInsuranceDetail().getId(), cropIds);
        } else {
            crops = db.getCropDao().getCropByDistrictId(dashboard.getFarmer().getNonLoanees().get(0).getDistrict_id(), dashboard.getFarmer().getNonLoanees().get(0).getBlock_id(), AppClass.getInstance().getInsuranceDetail().getId());
        }
        // The placeholder has id 0 by default construction, which the crop listener never reads
        // because it handles position 0 separately.
        Crop precaution = new Crop(); precaution.setName("Select Crop");
        crops.add(0, precaution);
        String[] cropList = new String[crops.size()];
        for (int i=0; i<crops.size(); i++) {
            cropList[i] = crops.get(i).getName();
        }
        ArrayAdapter<String> cropAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_custom, cropList);
        spCrop.setAdapter(cropAdapter);
    }

    /**
     * Reloads the panchayats for the district, block and crop behind a placeholder. The adapter
     * goes to spPanchayet when the notified unit is BLOCK and to spNotifiedPanchayet otherwise, so
     * etNotifiedUnit must already hold the crop's unit.
     */
    @SuppressLint("DefaultLocale")
    private void loadPanchayet(long district_id, long block_id, int crop_id) {
        panchayets = db.getPanchayetDao().getPanchayetByDistrictBlock(district_id, block_id, crop_id);
        Panchayet precaution = new Panchayet(); precaution.setName("Select Panchayet");
        panchayets.add(0, precaution);
        int size = panchayets.size();
        String[] panchayetList = new String[size];
        for (int i=0; i<panchayets.size(); i++) {
            panchayetList[i] = panchayets.get(i).getName();
        }
        if (size > 0) {
            List<String> panch = new ArrayList<>();
            for (String panc : panchayetList) {
                if (panc != null && panc.length() > 0) {
                    panch.add(panc);
                }
            }
            ArrayAdapter<String> panchayetAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_custom, panch);
            if (etNotifiedUnit.getText().toString().equalsIgnoreCase("BLOCK")) spPanchayet.setAdapter(panchayetAdapter);
            else spNotifiedPanchayet.setAdapter(panchayetAdapter);
        }
    }

    /**
     * Without camera permission this only requests it. Nothing in this class resumes the capture
     * afterwards, so the user taps the button again after granting.
     */
    private void checkCameraPermission() {
        if(ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CAMERA) !=PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(getOwnerActivity(),new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_USE_CAMERA);
        else captureImage();
    }

    /**
     * Android 10 and above write through a MediaStore entry and need no storage permission. Older
     * versions need write permission and use a file in the public Pictures/BSB folder.
     */
    private void captureImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // For Android 10 & above
            initializeCameraFileUsingMediaStore(); // Use MediaStore URI
        } else {
            if (hasStoragePermission()) {
                initializeCameraFileForOlderVersions(); // Use File-based approach
            }
        }
    }
    /**
     * Returns true on Android 10 and above. Below that, a missing write permission is requested
     * with request code 1 and false is returned.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getOwnerActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a JPEG entry under Pictures/BSB, named by the current time in milliseconds, for the
     * camera to write into. A null insert shows a toast and leaves cameraFileUri null.
     */
    private void initializeCameraFileUsingMediaStore() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/BSB");

        Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraFileUri = uri;
        if (cameraFileUri != null) {
            launchCameraIntent(cameraFileUri); // Start camera intent with this MediaStore URI
        } else {
            Toast.makeText(getContext(), "Failed to create MediaStore entry", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates Pictures/BSB if needed and a time-named JPEG path inside it. The FileProvider
     * authority must match the one the app declares, or getUriForFile throws.
     */
    private void initializeCameraFileForOlderVersions() {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BSB");
        if (!storageDir.exists()) {
            boolean dirCreated = storageDir.mkdirs();  // Create directory in public Pictures folder
            Log.d("initializeCameraFile", "Directory created: " + dirCreated);
        }

        cameraFile = new File(storageDir, "image_" + System.currentTimeMillis() + ".jpg");
        Log.d("initializeCameraFile", "Camera file created at: " + cameraFile.getPath());

        // Get the FileProvider URI
        cameraFileUri = FileProvider.getUriForFile(getContext(), "in.sysalor.app.bsb.fileprovider", cameraFile);

        launchCameraIntent(cameraFileUri);
    }


    /**
     * The URI permission flags let the camera app write to the target. The request code follows
     * img_type.
     */
    private void launchCameraIntent(Uri cameraFileUri) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  // Grant permission
        if(img_type.equals("Form18"))
            listener.startOnActivityForResult(cameraIntent, REQUEST_FORM18_IMAGE);
        else if(img_type.equals("Parcha"))
            listener.startOnActivityForResult(cameraIntent, REQUEST_PARCHA_IMAGE);
        else if(img_type.equals("Land"))
            listener.startOnActivityForResult(cameraIntent, REQUEST_LAND_IMAGE);
        else if(img_type.equals("Bank"))
            listener.startOnActivityForResult(cameraIntent, REQUEST_BANK_IMAGE);
    }



    /**
     * Public entry point for results forwarded by the host. Image results use the Uri or file set
     * by the latest capture, and on Android 10 and above the MediaStore image is first copied into
     * the working directory. Any image over 500 KB goes to a compress task, and smaller ones are
     * stored and shown at once. Cancelled results change nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_FORM18_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            if (cameraFileUri != null) {
                                // An IOException from the copy is only logged, so the Form 18
                                // document stays as it was.
                                cameraFile = copyUriToFile(getContext(), cameraFileUri);  // Assign cameraFile for MediaStore image
                                if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                    new Form18ImageCompressAsyncTask(getContext()).execute(cameraFile);
                                } else {
                                    insurance.setForm18_document(cameraFile.toString());
                                    Glide.with(getContext()).load(cameraFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivForm18Document);  // Display the image
                                }
                            } else {
                                Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (cameraFile != null && cameraFile.getPath() != null) {
                            if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                new Form18ImageCompressAsyncTask(getContext()).execute(cameraFile);
                            } else {
                                insurance.setForm18_document(cameraFile.toString());
                                Glide.with(getContext()).load(cameraFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivForm18Document);
                            }
                        } else {
                            Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            // Land images fill slots one to three in order. With three already stored, a further
            // image is discarded.
            case REQUEST_LAND_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            if (cameraFileUri != null) {
                                cameraFile = copyUriToFile(getContext(), cameraFileUri);  // Assign cameraFile for MediaStore image
                                if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                    new LandImageCompressAsyncTask(getContext()).execute(cameraFile);
                                } else {
                                    if (landImageCount==0) {
                                        insurance.setLand_document(cameraFile.toString());
                                        imvLandImage.setVisibility(View.VISIBLE);
                                        landImageCount++;
                                    }
                                    else if (landImageCount==1) {
                                        insurance.setLand_document_2(cameraFile.toString());
                                        imvLandImage2.setVisibility(View.VISIBLE);
                                        landImageCount++;
                                    }
                                    else if (landImageCount==2) {
                                        insurance.setLand_document_3(cameraFile.toString());
                                        imvLandImage3.setVisibility(View.VISIBLE);
                                        landImageCount++;
                                    }
                                }
                            } else {
                                Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (cameraFile != null && cameraFile.getPath() != null) {
                            if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                new LandImageCompressAsyncTask(getContext()).execute(cameraFile);
                            } else {
                                if (landImageCount==0) {
                                    insurance.setLand_document(cameraFile.toString());
                                    imvLandImage.setVisibility(View.VISIBLE);
                                    landImageCount++;
                                }
                                else if (landImageCount==1) {
                                    insurance.setLand_document_2(cameraFile.toString());
                                    imvLandImage2.setVisibility(View.VISIBLE);
                                    landImageCount++;
                                }
                                else if (landImageCount==2) {
                                    insurance.setLand_document_3(cameraFile.toString());
                                    imvLandImage3.setVisibility(View.VISIBLE);
                                    landImageCount++;
                                }
                            }
                        } else {
                            Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // A new bank photo replaces any document carried over from the previous bank record.
            case REQUEST_BANK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            if (cameraFileUri != null) {
                                cameraFile = copyUriToFile(getContext(), cameraFileUri);  // Assign cameraFile for MediaStore image
                                if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                    new BankImageCompressAsyncTask(getContext()).execute(cameraFile);
                                } else {
                                    insurance.getFarmerBank().setBank_document(cameraFile.toString());
                                    Glide.with(getContext()).load(cameraFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBankDocument);  // Display the image
                                }
                            } else {
                                Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (cameraFile != null && cameraFile.getPath() != null) {
                            if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                new BankImageCompressAsyncTask(getContext()).execute(cameraFile);
                            } else {
                                insurance.getFarmerBank().setBank_document(cameraFile.toString());
                                Glide.with(getContext()).load(cameraFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBankDocument);
                            }
                        } else {
                            Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
                // A land PDF under 2048 KB is saved by PdfUtils with the names BSB and
                // land_doc.pdf and takes the first land document slot. landImageCount does not
                // change.
                case REQUEST_LAND_PDF:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        try {
                            Uri uri = data.getData();
                            // A failure to open or read the stream is swallowed, and nothing is
                            // stored.
                            try (InputStream inputStream=getContext().getContentResolver().openInputStream(uri)) {
                                if (Utils.getFileSizeInKBFromUri(data.getData(), getContext()) < 2048L) {
                                    String filePath = PdfUtils.savePdfToExternalStorage(inputStream, "BSB", "land_doc.pdf", getContext());
                                    insurance.setLand_document(filePath);
                                    imvLandImage.setVisibility(View.VISIBLE);
                                    imvLandImage.setImageResource(R.drawable.ic_file_pdf);
                                } else Toast.makeText(getContext(), "PDF Size must be within 2 MB.", Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // A parcha PDF must be under 500 KB. Saving one clears any URL reused from an
                // earlier land, so the new file is what the next plot carries.
                case REQUEST_PARCHA_PDF:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        try {
                            Uri uri = data.getData();
                            try (InputStream inputStream=getContext().getContentResolver().openInputStream(uri)) {
                                if (Utils.getFileSizeInKBFromUri(data.getData(), getContext()) < 500L) {
                                    String filePath = PdfUtils.savePdfToExternalStorage(inputStream, "BSB", "parcha_doc.pdf", getContext());
                                    insurance.setParcha_document(filePath);
                                    insurance.setParcha_document_url(null);
                                    imvParchaImage.setVisibility(View.VISIBLE);
                                    imvParchaImage.setImageResource(R.drawable.ic_file_pdf);
                                } else Toast.makeText(getContext(), "PDF Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // A captured parcha also clears the reused URL. The Glide call is guarded because
                // a missing path shows up as a NullPointerException, which is reported with a
                // retry toast.
                case REQUEST_PARCHA_IMAGE:
                    if (resultCode == Activity.RESULT_OK) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                if (cameraFileUri != null) {
                                    cameraFile = copyUriToFile(getContext(), cameraFileUri);  // Assign cameraFile for MediaStore image
                                    if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                        new ParchaImageCompressAsyncTask(getContext()).execute(cameraFile);
                                    } else {
                                        insurance.setParcha_document(cameraFile.toString());
                                        insurance.setParcha_document_url(null);
                                        imvParchaImage.setVisibility(View.VISIBLE);
                                        try {
                                            Glide.with(getContext()).load(cameraFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imvParchaImage);
                                        } catch (NullPointerException e) {
                                            Toast.makeText(getContext(), "Image path capture failed! Please retry!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (cameraFile != null && cameraFile.getPath() != null) {
                                if (Utils.getFileSizeInKB(cameraFile) > 500) {
                                    new ParchaImageCompressAsyncTask(getContext()).execute(cameraFile);
                                } else {
                                    insurance.setParcha_document(cameraFile.toString());
                                    insurance.setParcha_document_url(null);
                                    imvParchaImage.setVisibility(View.VISIBLE);
                                    try {
                                        Glide.with(getContext()).load(cameraFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imvParchaImage);
                                    } catch (NullPointerException e) {
                                        Toast.makeText(getContext(), "Image path capture failed! Please retry!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
        }
    }
    /**
     * Streams the content at the Uri into a new time-named JPEG in the app's working directory, 1
     * KB at a time. try-with-resources closes both streams, and an IOException reaches the caller.
     * The source is read through the given context, while the directory comes from the dialog's
     * context.
     */
    public File copyUriToFile(Context context, Uri uri) throws IOException {
        // Copy the image into the app's working directory
        File cameraFile = Utils.getWorkingDirectory(getContext());
        if (!cameraFile.exists()) {
            cameraFile.mkdirs();
        }

        File file = new File(cameraFile, "image_" + System.currentTimeMillis() + ".jpg");

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }

        return file;
    }

    /**
     * Compresses a parcha photo off the UI thread with ImageCompressor. onPostExecute stores the
     * result if it is now under 500 KB; otherwise it shows a toast and stores nothing.
     */
    class ParchaImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private Context context;
        private ImageCompressor imageCompressor;
        private ProgressDialog dialog;
        private String image_url;

        public ParchaImageCompressAsyncTask(Context context) {
            System.out.println("444444444444444444444444444444444444444");
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait");
            dialog.setMessage("Image compressing...");
            dialog.setCancelable(false);
            System.out.println("555555555555555555555555555555");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(File... params) {
            System.out.println("6666666666666666666666666666666666666666666666666666666");
            File imageFile = params[0];
            image_url = imageCompressor.compressImage(imageFile.getPath());
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            System.out.println("77777777777777777777777777777777777777777777777777777777777777");
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
            // The size check is repeated on the compressed output, because compression may still
            // leave the file over 500 KB.
            if (Utils.getFileSizeInKB(image_url) < 500) {
                System.out.println("88888888888888888888888888888888888888888888888888888888888");
                insurance.setParcha_document(image_url);
                imvParchaImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imvParchaImage);
            } else {
                System.out.println("9999999999999999999999999999999999999999999999999999999999999999999999");
                Toast.makeText(context, "Image Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same compression for a land image. The progress dialog is shown before the work and
     * dismissed after it. On success the image takes the next free slot by landImageCount and its
     * preview is revealed.
     */
    class LandImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private Context context;
        private ImageCompressor imageCompressor;
        private ProgressDialog dialog;
        private String image_url;

        public LandImageCompressAsyncTask(Context context) {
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
        protected String doInBackground(File... params) {
            File imageFile = params[0];
            image_url = imageCompressor.compressImage(imageFile.getPath());
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
            // Slots are filled in the same order as for uncompressed images. With three already
            // stored, the result is dropped.
            if (Utils.getFileSizeInKB(image_url) < 500) {
                if (landImageCount==0) {
                    insurance.setLand_document(image_url);
                    imvLandImage.setVisibility(View.VISIBLE);
                    landImageCount++;
                }
                else if (landImageCount==1) {
                    insurance.setLand_document_2(image_url);
                    imvLandImage2.setVisibility(View.VISIBLE);
                    landImageCount++;
                }
                else if (landImageCount==2) {
                    insurance.setLand_document_3(image_url);
                    imvLandImage3.setVisibility(View.VISIBLE);
                    landImageCount++;
                }
            } else {
                Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same compression for the Form 18 photo. Success stores the path and shows it in the Form 18
     * image view.
     */
    class Form18ImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private Context context;
        private ImageCompressor imageCompressor;
        private ProgressDialog dialog;
        private String image_url;

        public Form18ImageCompressAsyncTask(Context context) {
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
        protected String doInBackground(File... params) {
            File imageFile = params[0];
            image_url = imageCompressor.compressImage(imageFile.getPath());
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
            if (Utils.getFileSizeInKB(image_url) < 500) {
                insurance.setForm18_document(image_url);
                Glide.with(getContext()).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivForm18Document);
            } else {
                Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same compression for the bank photo. Success stores it on the farmer bank and shows it in
     * the bank image view.
     */
    class BankImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private Context context;
        private ImageCompressor imageCompressor;
        private ProgressDialog dialog;
        private String image_url;

        public BankImageCompressAsyncTask(Context context) {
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
        protected String doInBackground(File... params) {
            File imageFile = params[0];
            image_url = imageCompressor.compressImage(imageFile.getPath());
            return image_url;
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
            if (Utils.getFileSizeInKB(image_url) < 500) {
                insurance.getFarmerBank().setBank_document(image_url);
                Glide.with(getContext()).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBankDocument);
            } else {
                Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the image URL given as the first argument, decodes it and writes it as a PNG named
     * IMG_ plus a yyyyMMdd_HHmmss timestamp in a folder under external storage. Any failure along
     * the way clears the parcha document.
     */
    class DownloadImage extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            URL url = null;
            try { url = new URL(strings[0]); }
            catch (MalformedURLException e) { e.printStackTrace(); }
            Bitmap bitmap = null;
            try { bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream()); }
            catch (IOException e) { insurance.setParcha_document(null); e.printStackTrace(); }
            File file = new File(Environment.getExternalStorageDirectory().getPath(), String.valueOf(R.string.app_name));
            if(!file.exists()) file.mkdirs();  // Don't forget to make directory
            String n = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File outputFile = new File(file + File.separator +"IMG_"+ n + ".png");  // file path to save
            FileOutputStream outputStream = null;
            try { outputStream = new FileOutputStream(outputFile); }
            catch (FileNotFoundException e) { insurance.setParcha_document(null); e.printStackTrace(); }
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // The scan completes after doInBackground has returned, so the parcha path is set
                // later, in the scanner's callback.
                MediaScannerConnection.scanFile(getContext(), new String[] {outputFile.getAbsolutePath()}, null,  new MediaScannerConnection.OnScanCompletedListener() {
                    @Override public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":"); Log.i("ExternalStorage", "-> uri=" + uri);
                        insurance.setParcha_document(path);
                    }
                });
            } catch (Exception e) {
                insurance.setParcha_document(null);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
