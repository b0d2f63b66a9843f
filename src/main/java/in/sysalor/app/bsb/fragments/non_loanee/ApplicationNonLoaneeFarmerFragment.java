/*
 * Collects a non-loanee farmer's personal, address, identity and crop-zone details on one form and
 * keeps them in a Farmer object that the dashboard holds. It moves on to
 * ApplicationNonLoaneeFragment once validate passes. The farmer either comes from the dashboard or
 * starts empty. Syncing a voter card number asks the server for an existing record, which then
 * fills the form and locks parts of it. Cascading spinners fill from the local database: district,
 * block, panchayat and village for the address, and district and block for the crops. Two camera
 * flows capture the ID card and Aadhaar proofs, compress them on worker threads and accept only
 * files under 500 KB.
 */
package in.sysalor.app.bsb.fragments.non_loanee;

import android.Manifest;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.stfalcon.imageviewer.StfalconImageViewer;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.adapters.IncApplicationAdapter;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Block;
import in.sysalor.app.bsb.models.Crop;
import in.sysalor.app.bsb.models.District;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.FarmerAddress;
import in.sysalor.app.bsb.models.FarmerBank;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.KBFarmerResponse;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.models.Panchayet;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.models.Village;
import in.sysalor.app.bsb.utils.AppConfig;
import in.sysalor.app.bsb.utils.FileCompressor;
import in.sysalor.app.bsb.utils.ImageCompressor;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields shared by the spinner listeners, the loaders, the sync callback and
 * the worker threads below. Most of these fields assume that onViewCreated has already run setUI
 * and init, so any view field read before then is still null.
 */
public class ApplicationNonLoaneeFarmerFragment extends Fragment {
    private static final String TAG = "AppliFarmerFragment";
    /**
     * Request code sent with the CAMERA permission request in checkCameraPermission.
     */
    private final int MY_PERMISSIONS_REQUEST_USE_CAMERA = 175;
    private Farmer farmer;
    private User user;
    private AppDatabase db;
    private InsuranceDetail insuranceDetail;
    private CardView cvFarmerDetail, cvFarmerAddress, cvIncApplications;
    private FlexboxLayout flCrop;
    private ProgressDialog progressDialog;

    private Spinner spApplSource, spGender, spCaste, spFarmerCategory, spRelationWithFarmer, spRelationWithNominee, spIdentityCardType;
    /**
     * Host interface taken from the application object. It holds the farmer passed between
     * screens, the logged-in user, the formatted token and the insurance value that the sync
     * request sends, and it switches fragments.
     */
    private DashboardListener dashboard;

    private EditText etSchemeName, etYear, etSeason, etAddress, etPinCode, etFarmerName, etGuardianName, etAge, etFarmerMobile, etNomineeName, etIdentityCardUID, etVoterCard, etKCC, etVoterCardNumber, etAadhaarNo, etKBNo;
    private ImageView ivAadhaarCard, ivIDCardProof, ivSync, imageZoom;
    private ConstraintLayout layoutZoom;
    private Button btnNext, btnViewAadhar, btnViewVoter;

    private RecyclerView rvIncApplications;

    /**
     * Either "Voter", for the ID card proof image, or "Aadhar", for the Aadhaar proof. The image
     * click listeners set it, and every later camera step reads it to pick the URI, the file and
     * the request code. Any other value starts no capture.
     */
    String img_type = "";
    /**
     * The file and URI without a suffix belong to the ID card proof, and the ones ending in 1
     * belong to the Aadhaar proof. Once a compressed image is accepted, its URI is pointed at the
     * compressed file, which is what the view buttons open.
     */
    private File cameraFile, cameraFile1;
    private Uri cameraFileUri, cameraFileUri1;
    private List<Crop> crops;
    /**
     * Request codes that tell onActivityResult which proof a capture was for: 30 for the ID card
     * image, 31 for Aadhaar.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 30;
    private static final int REQUEST_AADHAAR_IMAGE_CAPTURE = 31;
    private Spinner spDistrict, spBlock, spPanchayet, spVillage, spCrop, spCropDistrict, spCropBlock;
    /**
     * Each list is read by spinner position, so element i is the entry shown at position i.
     * Element 0 is a "Select ..." placeholder in every list except the crop districts of an
     * intermediary user.
     */
    private List<District> districts, crop_districts;
    private List<Block> blocks, crop_blocks;
    private List<Panchayet> panchayets;
    private List<Village> villages;

    //Boolean Flags
    private boolean isIdProofFetched, isAadhaarRequired = true;
    /**
     * isVoterRequired stays true until an ID card image is accepted or a synced record already
     * carries one. isAadhaarRequired, declared above, works the same way for the Aadhaar image.
     * validate refuses to go on while either is true. isIdProofFetched is true only while the form
     * holds an existing farmer returned by a sync.
     */
    private boolean isVoterRequired = true;

    //Farmer data
    private FarmerAddress existingAddress = null;
    private String NAME_REGEX = "^[A-Z]{2}[A-Z ]{0,45}[A-Z]{2}$";
    /**
     * Set true only by a sync that answered 200. Any later edit of the voter number sets it back
     * to false, so validate then asks for a new sync.
     */
    private boolean ivSynced = false;

    private boolean uploadIDCardProof = true;

    public ApplicationNonLoaneeFarmerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_non_loanee_application_farmer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The dashboard is looked up on the application object. If that lookup throws, the
            // exception is dropped and dashboard stays null, and init reads dashboard at once.
            dashboard = ((AppClass) requireContext().getApplicationContext()).getDashboard();
        } catch (Exception e) {

        }
        // setUI must run first, because init fills and wires the views it binds. db is set before
        // init because the loaders that init calls query it straight away.
        setUI(view);

        db = AppDatabase.getDB(getContext());

        init();
    }

    /**
     * Binds every view field by id and adds the two listeners that need no farmer: a tap on the
     * zoom overlay hides it, and the voter number field is watched.
     */
    private void setUI(View v) {
        flCrop = v.findViewById(R.id.flCrop);
        cvFarmerDetail = v.findViewById(R.id.cvFarmerDetail);
        cvFarmerAddress = v.findViewById(R.id.cvFarmerAddress);

        cvIncApplications = v.findViewById(R.id.cvIncApplications);

        spApplSource = v.findViewById(R.id.spApplSource);

        spCropDistrict = v.findViewById(R.id.spCropDistrict);
        spCropBlock = v.findViewById(R.id.spCropBlock);
        spCrop = v.findViewById(R.id.spCrop);

        spDistrict = v.findViewById(R.id.spDistrict);
        spBlock = v.findViewById(R.id.spBlock);
        spPanchayet = v.findViewById(R.id.spPanchayet);
        spVillage = v.findViewById(R.id.spVillage);

        spRelationWithFarmer = v.findViewById(R.id.spRelationWithFarmer);
        spGender = v.findViewById(R.id.spGender);
        spCaste = v.findViewById(R.id.spCaste);
        spFarmerCategory = v.findViewById(R.id.spFarmerCategory);

        spRelationWithNominee = v.findViewById(R.id.spRelationWithNominee);

        spIdentityCardType = v.findViewById(R.id.spIdentityCardType);

        rvIncApplications = v.findViewById(R.id.rvIncApplications);

        etSchemeName = v.findViewById(R.id.etSchemeName);
        etYear = v.findViewById(R.id.etYear);
        etSeason = v.findViewById(R.id.etSeason);

        etAddress = v.findViewById(R.id.etAddress);
        etPinCode = v.findViewById(R.id.etPinCode);

        etFarmerName = v.findViewById(R.id.etFarmerName);
        etGuardianName = v.findViewById(R.id.etGuardianName);
        etAge = v.findViewById(R.id.etAge);
        etFarmerMobile = v.findViewById(R.id.etFarmerMobile);

        etNomineeName = v.findViewById(R.id.etNomineeName);

        etIdentityCardUID = v.findViewById(R.id.etIdentityCardUID);
        etVoterCard = v.findViewById(R.id.etVoterCard);
        etKCC = v.findViewById(R.id.etKCC);

        etVoterCardNumber = v.findViewById(R.id.etVoterCardNumber);

        etAadhaarNo = v.findViewById(R.id.etAadhaarNo);
        ivAadhaarCard = v.findViewById(R.id.ivAadhaarCard);
        etKBNo = v.findViewById(R.id.etKBNo);


        imageZoom = v.findViewById(R.id.imageZoom);
        layoutZoom = v.findViewById(R.id.layoutZoom);

        btnViewAadhar = v.findViewById(R.id.btnViewAadhar);
        btnViewVoter = v.findViewById(R.id.btnViewVoter);
        layoutZoom.setOnClickListener(v1 -> layoutZoom.setVisibility(View.GONE));

        // Each keystroke copies the typed voter number into etVoterCard, and each finished edit
        // marks the last sync as stale.
        etVoterCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etVoterCard.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, even retyping the same number that was synced, forces another sync
                // before validate will pass.
                ivSynced = false;
            }
        });

        ivIDCardProof = v.findViewById(R.id.ivIDCardProof);
        ivSync = v.findViewById(R.id.ivSync);

        btnNext = v.findViewById(R.id.btnNext);
    }

    /**
     * Decides which farmer the form edits, shows it, then wires every listener and loads the
     * spinner data. setFarmerDetails runs before user and the lists are assigned.
     * loadCropDistricts runs last because it reads user and needs the crop spinners' listeners
     * already in place.
     */
    private void init() {
        // setFilters replaces whatever filters each field had with upper-casing alone, so names,
        // the address and the voter number are entered in capitals, which Validator and the sync
        // request then receive.
        etFarmerName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etGuardianName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etNomineeName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etAddress.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etVoterCardNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});


        // The code starts a fresh Farmer when the dashboard has none, or when the dashboard
        // farmer's name is null. Non-loanee 0 is indexed right after construction, so a new Farmer
        // must already hold that entry. Its user id comes from the logged-in profile.
        if (dashboard.getFarmer() == null || (dashboard.getFarmer().getName() == null && TextUtils.isEmpty(dashboard.getFarmer().getName()))) {
            farmer = new Farmer();
            farmer.getNonLoanees().get(0).setUser_id(dashboard.getUser().getExtras().getProfile().getUser_id());
            dashboard.setIsNewFarmer(true);
            dashboard.setFarmer(farmer);
        } else {
            // An existing farmer gets an empty address and an empty bank where none exist, so that
            // later setters on them have an object to write to.
            farmer = dashboard.getFarmer();
            if (farmer.getFarmerAddress() == null) {
                farmer.setFarmerAddress(new FarmerAddress());
            }
            if (farmer.getFarmerBank() == null) {
                farmer.setFarmerBank(new FarmerBank());
            }
            dashboard.setIsNewFarmer(false);
        }
        // With false, nothing is locked, and any id proof the dashboard farmer holds stays a local
        // path rather than a server proof.
        setFarmerDetails(farmer, false);
        dashboard.setTitle("Registration");
        user = dashboard.getUser();
        insuranceDetail = AppClass.getInstance().getInsuranceDetail();
        // The scheme name is fixed text. The year and season come from the current insurance
        // detail, and both stay blank when there is none.
        if (insuranceDetail != null) {
            etSchemeName.setText("BSB");
            etYear.setText(insuranceDetail.getSession());
            etSeason.setText(insuranceDetail.getSeason());
        }

        // These fresh lists replace any filled earlier, including the districts that
        // setFarmerDetails may have just loaded. loadDistricts and loadCropDistricts below refill
        // the lists that their spinners index.
        crop_districts = new ArrayList<>();
        crop_blocks = new ArrayList<>();
        crops = new ArrayList<>();
        districts = new ArrayList<>();
        blocks = new ArrayList<>();
        panchayets = new ArrayList<>();
        villages = new ArrayList<>();

        // Stores the shown text at every position, because this spinner has no placeholder check.
        spApplSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                farmer.setApplication_source(spApplSource.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Position 0 is ignored. For most users it is the placeholder. For an intermediary user it
        // is the one zone district, whose id and blocks loadCropDistricts sets itself. A real
        // district sets the non-loanee's insurance district and reloads the crop blocks.
        spCropDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    District district = crop_districts.get(i);
                    farmer.getNonLoanees().get(0).setDistrict_id(district.getId());
                    loadCropBlocks(district.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spCropBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A real block sets the non-loanee's block id and shows the crops for that
                // district and block.
                if (i > 0) {
                    Block block = crop_blocks.get(i);
                    farmer.getNonLoanees().get(0).setBlock_id(block.getId());
                    loadCrop();
                } else {
                    // Back at the placeholder, the block id is cleared to 0 and the crop chips are
                    // replaced by one blank row of the dp_45 height, so the area keeps its size
                    // while empty.
                    farmer.getNonLoanees().get(0).setBlock_id(0);
                    flCrop.removeAllViews();
                    TextView tv = new TextView(getContext());
                    tv.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_45));
                    tv.setText(" ");
                    flCrop.addView(tv);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Address cascade: each level stores the chosen id and name, then reloads the level below.
        // Because the loaders reselect by the stored name, a restored or synced address refills
        // level by level, from district down to village.
        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    District district = districts.get(i);
                    farmer.getFarmerAddress().setDistrict_id(district.getId());
                    farmer.getFarmerAddress().setDistrict_name(district.getName());
                    loadBlocks();
                } else {
                    // Without a district no block, panchayat or village of an earlier one stays:
                    // each level left at its label clears its id and reloads the level below.
                    farmer.getFarmerAddress().setDistrict_id(0);
                    loadBlocks();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    Block block = blocks.get(i);
                    // Both id and name are stored, because loadPanchayet reads the id for its
                    // query and loadBlocks reselects by the name.
                    farmer.getFarmerAddress().setBlock_id(block.getId());
                    farmer.getFarmerAddress().setBlock_name(block.getName());
                    loadPanchayet();
                } else {
                    farmer.getFarmerAddress().setBlock_id(0);
                    loadPanchayet();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spPanchayet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    Panchayet panchayet = panchayets.get(i);
                    farmer.getFarmerAddress().setGram_panchayet_id(panchayet.getId());
                    farmer.getFarmerAddress().setGram_panchayet_name(panchayet.getName());
                    loadVillages();
                } else {
                    farmer.getFarmerAddress().setGram_panchayet_id(0);
                    loadVillages();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Village is the last level, so choosing one reloads nothing below it.
        spVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    Village village = villages.get(i);
                    farmer.getFarmerAddress().setVillage_id(village.getId());
                    farmer.getFarmerAddress().setVillage_name(village.getName());
                } else {
                    farmer.getFarmerAddress().setVillage_id(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Positions above 0 store the shown text, so a value restored case-insensitively is
        // written back in the list's own casing. The placeholder stores null, which validate
        // reports as missing. Gender, caste, category and nominee relation below follow the same
        // pattern.
        spRelationWithFarmer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    String relation_with_farmer = (String) spRelationWithFarmer.getSelectedItem();
                    farmer.setRelation_with_farmer(relation_with_farmer);
                } else {
                    farmer.setRelation_with_farmer(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    String gender = (String) spGender.getSelectedItem();
                    farmer.setGender(gender);
                } else {
                    farmer.setGender(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spCaste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    String caste = (String) spCaste.getSelectedItem();
                    farmer.setCaste(caste);
                } else {
                    farmer.setCaste(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spFarmerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    String farmer_category = (String) spFarmerCategory.getSelectedItem();
                    farmer.setFarmer_category(farmer_category);
                } else {
                    farmer.setFarmer_category(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spRelationWithNominee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    String relation_with_nominee = (String) spRelationWithNominee.getSelectedItem();
                    farmer.setRelation_with_nominee(relation_with_nominee);
                } else {
                    farmer.setRelation_with_nominee(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Each selection clears the number, sets the input rules for the chosen type, and records
        // in id_card_type which format check validate applies. Positions follow the list in
        // setIdentityCardIntoSpinner: 1 is driving licence, 2 is passport and 3 is PAN card.
        spIdentityCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Read before any branch clears the field, so that the number can be put back at
                // the end.
                String identity_card_no = etIdentityCardUID.getText().toString();
                if (i > 0) {
                    String identity_card_type = (String) spIdentityCardType.getSelectedItem();
                    farmer.setIdentity_card_type(identity_card_type);

                    switch (i) {
                        case 1:
                            id_card_type = CARD_TYPE_DRIVING_LICENSE;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
                            break;
                        case 2:
                            id_card_type = CARD_TYPE_PASSPORT;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
                            break;
                        case 3:
                            id_card_type = CARD_TYPE_PAN;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            // PAN accepts only letters and digits
                            etIdentityCardUID.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                                // Each inserted chunk is checked one character at a time. A single
                                // character outside letters and digits rejects the whole chunk by
                                // returning an empty string, while null keeps it unchanged. For
                                // example, pasting "ab-12" inserts nothing because of the hyphen.
                                // The filters run in array order, so accepted text is then
                                // upper-cased and cut to 10 characters.
                                for (int index = start; index < end; index++) {
                                    if (!Pattern.compile("[A-Za-z0-9]*").matcher(String.valueOf(source.charAt(index))).matches()) {
                                        return "";
                                    }
                                }
                                return null;
                            }, new InputFilter.AllCaps(), new InputFilter.LengthFilter(10)});
                            break;
                        default:
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
                    }

                } else {
                    // 0 matches no case in validate's switch, so no identity number format is
                    // checked.
                    id_card_type = 0;
                    etIdentityCardUID.setText("");
                    etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                    etIdentityCardUID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
                }
                // The type restored by setIdentityCardIntoSpinner keeps the number restored with
                // it, set again under its filters, however often it fires. Any other type ends it.
                if (i == restored_id_card_position) {
                    // For example, a farmer saved with PAN CARD restores position 3. When the
                    // spinner reports 3, the field is cleared, given the PAN filters and refilled
                    // with the saved number. Picking 1 afterwards sets the restored position to
                    // -1, so a later return to 3 leaves the field empty.
                    etIdentityCardUID.setText(identity_card_no);
                } else {
                    restored_id_card_position = -1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Refills districts after it was emptied above and resets the adapter, so the address
        // cascade restarts from the district whose name the address holds.
        loadDistricts();
        // Both proof images start the same camera flow. img_type is set first because each later
        // step reads it to know which proof is being captured.
        ivIDCardProof.setOnClickListener(view -> {
            img_type = "Voter";
            checkCameraPermission();
        });
        ivAadhaarCard.setOnClickListener(view -> {
            img_type = "Aadhar";
            checkCameraPermission();
        });
        // The viewer opens only once the proof counts as attached. It shows the image at the URI's
        // path, which after an accepted capture is the compressed file.
        btnViewVoter.setOnClickListener(view -> {
            if (!isVoterRequired) {
                new StfalconImageViewer.Builder<>(getContext(), new ArrayList<String>() {{
                    add(cameraFileUri.getPath());
                }}, (v, s) -> Glide.with(getContext()).load(s).into(v)).withStartPosition(0).show();
            }
        });
        btnViewAadhar.setOnClickListener(view -> {
            if (!isAadhaarRequired) {
                new StfalconImageViewer.Builder<>(getContext(), new ArrayList<String>() {{
                    add(cameraFileUri1.getPath());
                }}, (v, s) -> Glide.with(getContext()).load(s).into(v)).withStartPosition(0).show();
            }
        });

        // The farmer moves to the next screen only after validate passes and an insurance detail
        // exists. That detail's id is first stored on non-loanee 0. With no detail, the tap only
        // writes a log line.
        btnNext.setOnClickListener(view -> {
            if (validate()) {
                Fragment fragment = new ApplicationNonLoaneeFragment();
                Log.d(TAG, "init: " + farmer);
                InsuranceDetail detail = AppClass.getInstance().getInsuranceDetail();
                if (detail != null) {
                    farmer.getNonLoanees().get(0).setInsurance_detail_id(detail.getId());
                    dashboard.setFarmer(farmer);
                    dashboard.switchFragment(fragment, ApplicationNonLoaneeFragment.getTAG());
                } else {
                    Log.d(TAG, "init: " + detail);
                }
            }
        });

        // Fetch existing farmer data by voter card number
        ivSync.setOnClickListener(view -> {
            // The voter number must pass Validator.validateVoter before any request is sent. The
            // dialog cannot be cancelled, and both callbacks dismiss it.
            if (Validator.validateVoter(etVoterCardNumber.getText().toString())) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Log.e("sync", dashboard.getInsurance() + "\n" + etVoterCardNumber.getText().toString().trim().toUpperCase());
                // The request carries the formatted token, the dashboard's insurance value as
                // text, and the trimmed, upper-cased voter number. Retrofit delivers both
                // callbacks on the Android main thread, so they can touch the views directly.
                ApiDao.getMainApis().getNewFarmerDataUsingVoterId(dashboard.getFormatedToken(), dashboard.getInsurance() + "", etVoterCardNumber.getText().toString().trim().toUpperCase()).enqueue(new Callback<KBFarmerResponse>() {
                    @Override
                    public void onResponse(Call<KBFarmerResponse> call, Response<KBFarmerResponse> response) {
                        progressDialog.dismiss();
                        // Any 200 marks the number as synced, even when the body is empty. Other
                        // codes are only logged, and the previous sync state is left as it was.
                        if (response.code() == 200) {
                            ivSynced = true;
                            if (response.body() != null) {
                                KBFarmerResponse farmerResponse = response.body();
                                // A reply with no farmer, or with an empty voter number, means the
                                // number is free. Both proofs become required again and their
                                // pickers are re-enabled.
                                if (farmerResponse.getFarmer() == null || farmerResponse.getFarmer().getVoter() == null || TextUtils.isEmpty(farmerResponse.getFarmer().getVoter())) {
                                    isVoterRequired = true;
                                    ivIDCardProof.setEnabled(true);
                                    ivIDCardProof.setClickable(true);
                                    isAadhaarRequired = true;
                                    ivAadhaarCard.setEnabled(true);
                                    ivAadhaarCard.setClickable(true);

                                    Toast.makeText(getContext(), "Available for new registration!", Toast.LENGTH_SHORT).show();
                                    // The fresh farmer keeps the user id and the insurance
                                    // district and block already chosen, so the crop spinners
                                    // still match the new farmer.
                                    Farmer farmer = new Farmer();
                                    farmer.getNonLoanees().get(0).setUser_id(dashboard.getUser().getExtras().getProfile().getUser_id());
                                    farmer.getNonLoanees().get(0).setDistrict_id(ApplicationNonLoaneeFarmerFragment.this.farmer.getNonLoanees().get(0).getDistrict_id());
                                    farmer.getNonLoanees().get(0).setBlock_id(ApplicationNonLoaneeFarmerFragment.this.farmer.getNonLoanees().get(0).getBlock_id());
                                    ApplicationNonLoaneeFarmerFragment.this.farmer = farmer;
                                    // The new-farmer flag is set before setFarmerDetails so that
                                    // it skips replacing the address. The districts are then
                                    // reloaded with none chosen, as init does for a new farmer,
                                    // which clears the address spinners below them too.
                                    dashboard.setIsNewFarmer(true);
                                    // With false, setFarmerDetails leaves the names and KB number
                                    // editable and keeps any id proof as a local path.
                                    isIdProofFetched = false;
                                    setFarmerDetails(ApplicationNonLoaneeFarmerFragment.this.farmer, isIdProofFetched);
                                    loadDistricts();
                                } else {
                                    progressDialog.dismiss();
                                    // An existing record was returned. Each proof the server
                                    // already holds counts as attached and its picker is locked; a
                                    // proof it lacks must still be captured.
                                    Farmer farmer = farmerResponse.getFarmer();
                                    if (farmer.getId_proof() == null || TextUtils.isEmpty(farmer.getId_proof())) {
                                        isVoterRequired = true;
                                        ivIDCardProof.setEnabled(true);
                                        ivIDCardProof.setClickable(true);
                                    } else {
                                        isVoterRequired = false;
                                        ivIDCardProof.setEnabled(false);
                                        ivIDCardProof.setClickable(false);
                                    }

                                    if (farmer.getAadhar_document() == null || TextUtils.isEmpty(farmer.getAadhar_document())) {
                                        isAadhaarRequired = true;
                                        ivAadhaarCard.setEnabled(true);
                                        ivAadhaarCard.setClickable(true);
                                    } else {
                                        isAadhaarRequired = false;
                                        ivAadhaarCard.setEnabled(false);
                                        ivAadhaarCard.setClickable(false);
                                    }

                                    // Names are looked up from the local tables by id, because the
                                    // address loaders reselect entries by name, not by id.
                                    FarmerAddress address = farmerResponse.getAddress();
                                    Log.e("frmr add", address.toString());
                                    if (address.getDistrict_id() > 0) {
                                        address.setDistrict_name(db.getDistrictDao().getSingleDistrictById(address.getDistrict_id()).getName());
                                    }
                                    // If the block, or a panchayat or village above 0, is missing
                                    // from the local tables, the user is asked to load that
                                    // district's data. In that case none of the fetched details
                                    // below are applied, while ivSynced stays true.
                                    if (AddressValidateFromKBData(address)) {
                                        address.setBlock_name(db.getBlockDao().getSingleBlockByBlockId(address.getBlock_id()).getName());
                                        if (address.getGram_panchayet_id() > 0) {
                                            address.setGram_panchayet_name(db.getPanchayetDao().getSinglePanchayetById(address.getGram_panchayet_id()).getName());
                                        }else {
                                            ApplicationNonLoaneeFarmerFragment.this.farmer.getFarmerAddress().setGram_panchayet_id(0);
                                        }
                                        if (address.getVillage_id() > 0)
                                            address.setVillage_name(db.getVillageDao().getSingleVillageById(address.getVillage_id()).getName());
                                        else {
                                            ApplicationNonLoaneeFarmerFragment.this.farmer.getFarmerAddress().setVillage_id(0);
                                        }
                                        farmer.setFarmerAddress(address);
                                        // Bank details are taken only when present and flagged by
                                        // isStatus. Land is taken only when its inner land value
                                        // exists.
                                        if (farmerResponse.getBank() != null && farmerResponse.getBank().isStatus()) {
                                            farmer.setFarmerBank(farmerResponse.getBank());
                                        }

                                        if (farmerResponse.getLand() != null && farmerResponse.getLand().getLand() != null) {
                                            farmer.setNonLoaneeLand(farmerResponse.getLand().getLand());
                                        }

                                        Toast.makeText(getContext(), "Farmer data fetched!", Toast.LENGTH_SHORT).show();
                                        // The flag must say "existing" before setFarmerDetails,
                                        // which then swaps in the fetched address and reloads
                                        // districts. Passing true locks the names and the KB
                                        // number and keeps the id proof as a server proof.
                                        dashboard.setIsNewFarmer(false);
                                        isIdProofFetched = true;
                                        setFarmerDetails(farmer, isIdProofFetched);

                                        // The bank document is downloaded on a worker thread,
                                        // which later rewrites the bank's document fields with a
                                        // local path.
                                        if (farmer.getFarmerBank() != null && farmer.getFarmerBank().getBank_document() != null) {
                                            try {
                                                new DownloadImageThread(farmer.getFarmerBank().getBank_document()).start();
                                            } catch (IllegalStateException ex) {

                                            }
                                        }

                                    }
                                }

                            }
                        } else {
                            Log.e("error sync", response.toString());

                        }
                    }

                    @Override
                    public void onFailure(Call<KBFarmerResponse> call, Throwable t) {
                        // A transport failure only logs and closes the dialog, so ivSynced keeps
                        // whatever value it held before.
                        Log.e("sync", t.toString());
                        Log.e("sync", call.request().toString());
                        try {
                            progressDialog.dismiss();
                        } catch (Exception ex) {

                        }
                    }
                });
            } else {
                Toast.makeText(getContext(), getString(R.string.enter_valid_voter), Toast.LENGTH_SHORT).show();
            }
        });
        loadCropDistricts();
    }

    /**
     * Returns true when the address's block exists locally and, where set above 0, its panchayat
     * and village exist too. The first one that is missing shows a toast naming the address
     * district and returns false.
     */
    private boolean AddressValidateFromKBData(FarmerAddress address) {
        Block block = db.getBlockDao().getSingleBlockByBlockId(address.getBlock_id());
        if (block == null) {
            Toast.makeText(getContext(), "Please Load " + db.getDistrictDao().getSingleDistrictById(address.getDistrict_id()).getName() + " Data from working zone!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (address.getGram_panchayet_id() > 0) {
            Panchayet panchayet = db.getPanchayetDao().getSinglePanchayetById(address.getGram_panchayet_id());
            if (panchayet == null) {
                Toast.makeText(getContext(), "Please Load " + db.getDistrictDao().getSingleDistrictById(address.getDistrict_id()).getName() + " Data from working zone!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (address.getVillage_id() > 0) {
            Village village = db.getVillageDao().getSingleVillageById(address.getVillage_id());
            if (village == null) {
                Toast.makeText(getContext(), "Please Load " + db.getDistrictDao().getSingleDistrictById(address.getDistrict_id()).getName() + " Data from working zone!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Fills the insurance-zone district spinner from the local district table.
     */
    private void loadCropDistricts() {

        // An intermediary user is limited to the working zone's district. That list has no
        // placeholder, so its first position is a real district, which the listener ignores. That
        // is why the district id and its blocks are set here instead.
        if (AppConfig.Roles.isIntermediaryUser(user)) {
            crop_districts = db.getDistrictDao().getDistrictById(user.getExtras().getWorking_zone().getDistrict_id());
            String[] districts_name = new String[crop_districts.size()];

            for (int i = 0; i < crop_districts.size(); i++) {
                districts_name[i] = crop_districts.get(i).getName();
            }

            ArrayAdapter<String> district_adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_custom, districts_name);
            spCropDistrict.setAdapter(district_adapter);

            farmer.getNonLoanees().get(0).setDistrict_id(user.getExtras().getWorking_zone().getDistrict_id());

            loadCropBlocks(user.getExtras().getWorking_zone().getDistrict_id());
        } else {
            crop_districts = db.getDistrictDao().getAll();
            // The placeholder has id -1 and sits at position 0, which the listener skips.
            crop_districts.add(0, new District(-1, "Select District", -1, -1));

            String[] districts_name = new String[crop_districts.size()];

            for (int i = 0; i < crop_districts.size(); i++) {
                districts_name[i] = crop_districts.get(i).getName();
            }

            ArrayAdapter<String> district_adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_custom, districts_name);
            spCropDistrict.setAdapter(district_adapter);
        }
    }

    /**
     * Reloads the crop blocks of one district, with a "Select Block" entry first. Setting the new
     * adapter makes the spinner report a position again, and the listener then clears or sets the
     * block id.
     */
    private void loadCropBlocks(long district_id) {
        Log.d(TAG, "loadCropBlocks: DistrictId" + district_id);


        crop_blocks = db.getBlockDao().getBlockByDistrictId(district_id);
        Block dumBlock = new Block();
        dumBlock.setName("Select Block");
        crop_blocks.add(0, dumBlock);

        String[] blocks_name = new String[crop_blocks.size()];

        for (int i = 0; i < crop_blocks.size(); i++) {
            blocks_name[i] = crop_blocks.get(i).getName();
        }

        ArrayAdapter<String> block_adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_custom, blocks_name);
        spCropBlock.setAdapter(block_adapter);
    }

    /**
     * Shows the crops for the non-loanee's district, block and the current insurance detail as
     * chips in flCrop, then fills spCrop with the same crops.
     */
    private void loadCrop() {

        Log.d(TAG, "loadCrop: " + String.format(Locale.US, "DistrictId: %d, BlockId: %d", farmer.getNonLoanees().get(0).getDistrict_id(), farmer.getNonLoanees().get(0).getBlock_id()));

        crops = db.getCropDao().getCropByDistrictId(farmer.getNonLoanees().get(0).getDistrict_id(), farmer.getNonLoanees().get(0).getBlock_id(), insuranceDetail.getId());

        flCrop.removeAllViews();

        if (crops.size() > 0) {
            for (Crop item : crops) {
                TextView textView = getFlexView();

                textView.setText(item.getName());
                flCrop.addView(textView);
            }
        } else {
            TextView textView = getFlexView();
            // The "no crop" message spans the full width instead of taking chip size.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            textView.setText("No crop available.");
            flCrop.addView(textView);
        }

        // The placeholder is added only after the chips are built, so it appears in spCrop but
        // never as a chip.
        Crop dum_crop = new Crop();
        dum_crop.setName("Select Crop");
        crops.add(0, dum_crop);

        String[] crops_name = new String[crops.size()];

        for (int i = 0; i < crops.size(); i++) {
            crops_name[i] = crops.get(i).getName();
        }

        ArrayAdapter<String> crop_adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_custom, crops_name);
        spCrop.setAdapter(crop_adapter);
    }

    /**
     * Builds one chip. The margins and padding are in pixels, not dp, and the LinearLayout params
     * are used only as margin params for the flexbox.
     */
    private TextView getFlexView() {
        TextView textView = new TextView(getContext());

        ViewGroup.MarginLayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);

        textView.setLayoutParams(params);
        textView.setPadding(15, 15, 15, 15);
        textView.setBackgroundColor(Color.parseColor("#3ED1D6"));
        textView.setTextColor(Color.parseColor("#FFFFFF"));

        return textView;
    }

    /**
     * Copies the form into farmer first, then runs the checks in a fixed order. It stops at the
     * first failure with a toast and, for most checks, moves focus to the field at fault. Because
     * the copy comes first, a failed validate still leaves the typed values on farmer.
     */
    private boolean validate() {
        farmer.getFarmerAddress().setAddress(etAddress.getText().toString());

        // An empty PIN is left for the address checks further down, and a non-numeric one fails
        // here. For example, "8001a" makes parseInt throw, and the method returns false.
        if (!TextUtils.isEmpty(etPinCode.getText().toString())) {
            try {
                farmer.getFarmerAddress().setPincode(Integer.parseInt(etPinCode.getText().toString()));
            } catch (Exception e) {
                Toast.makeText(getContext(), "Please enter valid PIN Code.", Toast.LENGTH_SHORT).show();
                etPinCode.requestFocus();
                return false;
            }
        }


        farmer.setName(etFarmerName.getText().toString());
        farmer.setName_of_guardian(etGuardianName.getText().toString());

        // An empty age keeps the farmer's previous age, which the 16-year check below then judges.
        if (!TextUtils.isEmpty(etAge.getText().toString())) {
            try {
                farmer.setAge(Integer.parseInt(etAge.getText().toString()));
            } catch (Exception e) {
                Toast.makeText(getContext(), "Please enter valid Age.", Toast.LENGTH_SHORT).show();
                etAge.requestFocus();
                return false;
            }
        }
        farmer.setMobile_no(etFarmerMobile.getText().toString());

        // The application source is read again here, so it matches the spinner even if its
        // listener has not fired yet.
        farmer.setApplication_source(spApplSource.getSelectedItem().toString());

        String nominee_name = etNomineeName.getText().toString();
        // An empty nominee name becomes null, which the nominee checks below rely on.
        farmer.setNominee_name(nominee_name.length() > 0 ? nominee_name : null);
        farmer.setIdentity_card_no(etIdentityCardUID.getText().toString());
        farmer.setVoter_card_no(etVoterCardNumber.getText().toString());
        farmer.setAadhar_no(etAadhaarNo.getText().toString());
        farmer.setKcc_no(etKCC.getText().toString());

        // The sync check comes before every field check, so an unsynced form reports only that.
        if (!ivSynced) {
            Toast.makeText(getContext(), "Please sync voter card number.", Toast.LENGTH_SHORT).show();
            etVoterCardNumber.requestFocus();
            return false;
        }

        // A value below 1 covers both the 0 and the -1 that placeholders leave behind.
        if (farmer.getNonLoanees().get(0).getDistrict_id() < 1) {
            Toast.makeText(getContext(), "Select district of insurance zone.", Toast.LENGTH_SHORT).show();
            spCropDistrict.requestFocus();
            return false;
        }

        if (farmer.getNonLoanees().get(0).getBlock_id() < 1) {
            Toast.makeText(getContext(), "Select block of insurance zone.", Toast.LENGTH_SHORT).show();
            spCropBlock.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getName())) {
            etFarmerName.requestFocus();
            Toast.makeText(getContext(), "Type farmer name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Validator.validateHumanName(farmer.getName())) {
            etFarmerName.requestFocus();
            Toast.makeText(getContext(), "Enter name with Alphabets and spaces with First name and Last name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(farmer.getName_of_guardian())) {
            etGuardianName.requestFocus();
            Toast.makeText(getContext(), "Type guardian name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Validator.validateHumanName(farmer.getName_of_guardian())) {
            etGuardianName.requestFocus();
            Toast.makeText(getContext(), "Enter guardian name with Alphabets and spaces with First name and Last name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getRelation_with_farmer())) {
            spRelationWithFarmer.requestFocus();
            Toast.makeText(getContext(), "Select Relationship with farmer.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // For example, 15 fails and 16 passes.
        if (farmer.getAge() < 16) {
            etAge.requestFocus();
            Toast.makeText(getContext(), "Age should be at least 16 year(s).", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getGender())) {
            spGender.requestFocus();
            Toast.makeText(getContext(), "Select gender.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(farmer.getCaste())) {
            spCaste.requestFocus();
            Toast.makeText(getContext(), "Select caste.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(farmer.getFarmer_category())) {
            spFarmerCategory.requestFocus();
            Toast.makeText(getContext(), "Select farmer category.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(farmer.getMobile_no())) {
            etFarmerMobile.requestFocus();
            Toast.makeText(getContext(), "Type mobile number.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // This is only a lower bound: 9 digits fail, and 10 or more pass here.
        if (farmer.getMobile_no().length() < 10) {
            etFarmerMobile.requestFocus();
            Toast.makeText(getContext(), "Mobile number must be in 10 digit.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The nominee name and relation go together: either both or neither. A name without a
        // relation prompts for the relation if the name itself is valid, and for a proper name
        // otherwise.
        if (farmer.getRelation_with_nominee() != null && farmer.getNominee_name() == null) {
            etNomineeName.requestFocus();
            Toast.makeText(getContext(), "Enter nominee name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (farmer.getRelation_with_nominee() == null && farmer.getNominee_name() != null) {
            if (Validator.validateHumanName(farmer.getNominee_name())) {
                spRelationWithNominee.requestFocus();
                Toast.makeText(getContext(), "Enter relation with nominee", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                etNomineeName.requestFocus();
                Toast.makeText(getContext(), "Enter proper nominee name", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (farmer.getRelation_with_nominee() != null && farmer.getNominee_name() != null && !Validator.validateHumanName(farmer.getNominee_name())) {
            etNomineeName.requestFocus();
            Toast.makeText(getContext(), "Enter proper nominee name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(farmer.getVoter_card_no())) {
            etVoterCardNumber.requestFocus();
            Toast.makeText(getContext(), "Type voter card no.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Validator.validateVoter(farmer.getVoter_card_no())) {
            etVoterCardNumber.requestFocus();
            Toast.makeText(getContext(), "Enter valid voter card no.", Toast.LENGTH_SHORT).show();
            return false;
        }

        farmer.getApplication_source().equalsIgnoreCase("Intermediary");
        // isVoterRequired tracks the ID card proof image, which must be captured or fetched before
        // the identity number is checked.
        if (isVoterRequired) {
            Toast.makeText(getContext(), "Didn't attach ID card proof.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // id_card_type is set by the identity spinner. 0, or any value without a case, skips the
        // number format check.
        switch (id_card_type) {
            case CARD_TYPE_PAN:
                if (!Validator.validatePan(farmer.getIdentity_card_no())) {
                    etIdentityCardUID.requestFocus();
                    Toast.makeText(getContext(), "Enter Valid PAN!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;

            case CARD_TYPE_DRIVING_LICENSE:
                if (!Validator.validateDrivingLicense(farmer.getIdentity_card_no())) {
                    etIdentityCardUID.requestFocus();
                    Toast.makeText(getContext(), "Enter Valid Driving license!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;

            case CARD_TYPE_PASSPORT:
                if (!Validator.validatePassport(farmer.getIdentity_card_no())) {
                    etIdentityCardUID.requestFocus();
                    Toast.makeText(getContext(), "Enter Valid Passport!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;

            case CARD_TYPE_VOTER:
                if (!Validator.validateVoter(farmer.getIdentity_card_no())) {
                    etIdentityCardUID.requestFocus();
                    Toast.makeText(getContext(), "Enter Valid Voter!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;

            default:
                break;
        }
        // The Aadhaar number is checked here even when setFarmerDetails locked the field.
        if (!Validator.validateAadhar(farmer.getAadhar_no())) {
            etAadhaarNo.requestFocus();
            Toast.makeText(getContext(), "Provide valid Aadhaar.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (isAadhaarRequired) {
            Toast.makeText(getContext(), "Didn't attach Aadhaar card proof.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A farmer entered by hand needs the full address and a valid PIN. A synced farmer only
        // needs a panchayat and a village, which the reply may leave at 0.
        if (!isIdProofFetched) {
            if (farmer.getFarmerAddress().getDistrict_id() < 1) {
                Toast.makeText(getContext(), "Select district.", Toast.LENGTH_SHORT).show();
                spDistrict.requestFocus();
                return false;
            }

            if (farmer.getFarmerAddress().getBlock_id() < 1) {
                Toast.makeText(getContext(), "Select block.", Toast.LENGTH_SHORT).show();
                spBlock.requestFocus();
                return false;
            }

            if (farmer.getFarmerAddress().getGram_panchayet_id() < 1) {
                Toast.makeText(getContext(), "Select  Gram Panchayat", Toast.LENGTH_SHORT).show();
                spPanchayet.requestFocus();
                return false;
            }

            if (farmer.getFarmerAddress().getVillage_id() < 1) {
                Toast.makeText(getContext(), "Select village.", Toast.LENGTH_SHORT).show();
                spVillage.requestFocus();
                return false;
            }

            if (TextUtils.isEmpty(etPinCode.getText().toString())) {
                etPinCode.requestFocus();
                Toast.makeText(getContext(), "Type pin code.", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!Validator.validatePINCODE(etPinCode.getText().toString())) {
                etPinCode.requestFocus();
                Toast.makeText(getContext(), "Enter valid pin code.", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {

            if (farmer.getFarmerAddress().getGram_panchayet_id() < 1) {
                Toast.makeText(getContext(), "Select Gram Panchayat.", Toast.LENGTH_SHORT).show();
                spPanchayet.requestFocus();
                return false;
            }

            if (farmer.getFarmerAddress().getVillage_id() < 1) {
                Toast.makeText(getContext(), "Select village.", Toast.LENGTH_SHORT).show();
                spVillage.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Lists the villages of the chosen panchayat after a "Select Village" entry with id 0, then
     * reselects the village whose name the address holds.
     */
    private void loadVillages() {
        villages = db.getVillageDao().getVillageByPanchayetId(farmer.getFarmerAddress().getGram_panchayet_id());
        Village village = new Village();
        village.setId(0);
        village.setName("Select Village");
        villages.add(0, village);
        int size = villages.size();

        String[] arrVillage = new String[villages.size()];
        for (int i = 0; i < villages.size(); i++) {
            arrVillage[i] = villages.get(i).getName();
        }
        // Null or empty names are left out of the adapter, while the listener reads
        // villages.get(i) for position i. Positions therefore match the list as long as every name
        // is non-empty.
        if (size > 0) {
            List<String> villageList = new ArrayList<>();
            for (String str : arrVillage) {
                if (str != null && str.length() > 0) {
                    villageList.add(str);
                }
            }
            ArrayAdapter<String> vadapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_custom, villageList);
            spVillage.setAdapter(vadapter);
            if (farmer != null && farmer.getFarmerAddress() != null && farmer.getFarmerAddress().getVillage_name() != null && !TextUtils.isEmpty(farmer.getFarmerAddress().getVillage_name())) {
                // getPosition returns -1 for a missing name and 0 for the placeholder, so only a
                // real match is selected, and the listener then stores its id.
                if (vadapter.getPosition(farmer.getFarmerAddress().getVillage_name()) > 0) {
                    spVillage.setSelection(vadapter.getPosition(farmer.getFarmerAddress().getVillage_name()));
                }
            }
        }
    }

    /**
     * Same pattern one level up: the panchayats of the chosen block, reselected by the stored
     * panchayat name. Its new adapter starts the village reload through the listener.
     */
    private void loadPanchayet() {
        panchayets = db.getPanchayetDao().getPanchayetByBlockId(farmer.getFarmerAddress().getBlock_id());
        Panchayet panchayet = new Panchayet();
        panchayet.setId(0);
        panchayet.setName("Select Panchayet");
        panchayets.add(0, panchayet);
        int size = panchayets.size();

        String[] arrPanchayet = new String[panchayets.size()];
        for (int i = 0; i < panchayets.size(); i++) {
            arrPanchayet[i] = panchayets.get(i).getName();
        }
        if (size > 0) {
            List<String> panchayetList = new ArrayList<>();
            for (String str : arrPanchayet) {
                if (str != null && str.length() > 0) {
                    panchayetList.add(str);
                }
            }

            ArrayAdapter<String> padapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_custom, panchayetList);
            spPanchayet.setAdapter(padapter);
            if (farmer != null && farmer.getFarmerAddress() != null && farmer.getFarmerAddress().getGram_panchayet_name() != null && !TextUtils.isEmpty(farmer.getFarmerAddress().getGram_panchayet_name())) {
                if (padapter.getPosition(farmer.getFarmerAddress().getGram_panchayet_name()) > 0) {
                    spPanchayet.setSelection(padapter.getPosition(farmer.getFarmerAddress().getGram_panchayet_name()));
                }
            }
        }
    }

    /**
     * Same pattern for the blocks of the address district. The new adapter makes the block spinner
     * report again, which carries the reload down to panchayats and villages.
     */
    private void loadBlocks() {
        blocks = db.getBlockDao().getBlockByDistrictId(farmer.getFarmerAddress().getDistrict_id());
        Block block = new Block();
        block.setId(0);
        block.setName("Select Block");
        blocks.add(0, block);
        int size = blocks.size();

        String[] arrBlock = new String[blocks.size()];
        for (int i = 0; i < blocks.size(); i++) {
            arrBlock[i] = blocks.get(i).getName();
        }
        if (size > 0) {
            List<String> blockList = new ArrayList<>();
            for (String str : arrBlock) {
                if (str != null && str.length() > 0) {
                    blockList.add(str);
                }
            }
            ArrayAdapter<String> badapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_custom, blockList);
            spBlock.setAdapter(badapter);

            if (farmer != null && farmer.getFarmerAddress() != null && farmer.getFarmerAddress().getBlock_name() != null && !TextUtils.isEmpty(farmer.getFarmerAddress().getBlock_name())) {
                if (badapter.getPosition(farmer.getFarmerAddress().getBlock_name()) > 0) {
                    spBlock.setSelection(badapter.getPosition(farmer.getFarmerAddress().getBlock_name()));
                }
            }
        }
    }

    /**
     * Top of the address cascade: all districts after a "Select District" entry with id 0,
     * reselected by the stored district name. This is how a restored or synced address refills
     * every level.
     */
    private void loadDistricts() {
        districts = db.getDistrictDao().getAll();

        District district = new District();
        district.setId(0);
        district.setName("Select District");
        districts.add(0, district);
        int size = districts.size();
        String[] arrDistrict = new String[districts.size()];

        for (int i = 0; i < districts.size(); i++) {
            arrDistrict[i] = districts.get(i).getName();
        }
        if (size > 0) {
            List<String> districtList = new ArrayList<>();
            for (String str : arrDistrict) {
                if (str != null && str.length() > 0) {
                    districtList.add(str);
                }
            }

            ArrayAdapter<String> dadapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_custom, districtList);
            spDistrict.setAdapter(dadapter);

            if (farmer != null && farmer.getFarmerAddress() != null && farmer.getFarmerAddress().getDistrict_name() != null && !TextUtils.isEmpty(farmer.getFarmerAddress().getDistrict_name())) {
                if (dadapter.getPosition(farmer.getFarmerAddress().getDistrict_name()) > 0) {
                    Log.e("district sel", farmer.getFarmerAddress().getDistrict_name());
                    spDistrict.setSelection(dadapter.getPosition(farmer.getFarmerAddress().getDistrict_name()));
                }
            }
        }
    }

    /**
     * Without camera permission, this only asks for it and returns without capturing.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) getContext()), new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_USE_CAMERA);
        } else {
            captureImage();
        }
    }

    /**
     * Android 10 and later write the photo through MediaStore, which needs no storage permission
     * here. Older versions need WRITE_EXTERNAL_STORAGE; if it is missing it is requested, and
     * nothing is captured on that tap.
     */
    private void captureImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initializeCameraFileUsingMediaStore();  // Use MediaStore API for Android 10+
        } else {
            if (hasStoragePermission()) {
                initializeCameraFileForOlderVersions();  // Use legacy method for older versions
            }
        }
    }

    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) getContext()), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    /**
     * Creates a JPEG entry under Pictures/BSB, named by proof type and the current milliseconds,
     * and hands its URI to the camera. A null insert result shows a toast instead of opening the
     * camera.
     */
    private void initializeCameraFileUsingMediaStore() {
        if (img_type.equals("Voter")) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "voter_image_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/BSB");

            cameraFileUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (cameraFileUri != null) {
                launchCameraIntent(cameraFileUri);
            } else {
                Toast.makeText(getContext(), "Failed to create MediaStore entry", Toast.LENGTH_SHORT).show();
            }
        } else if (img_type.equals("Aadhar")) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "aadhar_image_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/BSB");

            cameraFileUri1 = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (cameraFileUri1 != null) {
                launchCameraIntent(cameraFileUri1);
            } else {
                Toast.makeText(getContext(), "Failed to create MediaStore entry", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void initializeCameraFileForOlderVersions() {
        // The public Pictures/BSB directory is created on first use, and the result of mkdirs is
        // only logged.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BSB");

        if (!storageDir.exists()) {
            boolean dirCreated = storageDir.mkdirs();
            Log.d("initializeCameraFile", "Directory created: " + dirCreated);
        }

        if (img_type.equals("Voter")) {
            cameraFile = new File(storageDir, "voter_image_" + System.currentTimeMillis() + ".jpg");
            Log.d("initializeCameraFile", "Camera file created at: " + cameraFile.getPath());

            // The file reaches the camera app through the FileProvider authority, because Android
            // 7 and later refuse plain file URIs passed to another app.
            cameraFileUri = FileProvider.getUriForFile(getContext(), "in.sysalor.app.bsb.fileprovider", cameraFile);
            launchCameraIntent(cameraFileUri);
        } else if (img_type.equals("Aadhar")) {
            cameraFile1 = new File(storageDir, "aadhar_image_" + System.currentTimeMillis() + ".jpg");
            Log.d("initializeCameraFile", "Camera file created at: " + cameraFile1.getPath());

            cameraFileUri1 = FileProvider.getUriForFile(getContext(), "in.sysalor.app.bsb.fileprovider", cameraFile1);
            launchCameraIntent(cameraFileUri1);
        }
    }


    /**
     * Gives the camera app read and write access to the URI, and picks the request code from
     * img_type so that onActivityResult can tell the proofs apart.
     */
    private void launchCameraIntent(Uri fileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (img_type.equals("Voter")) {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else if (img_type.equals("Aadhar")) {
            startActivityForResult(intent, REQUEST_AADHAAR_IMAGE_CAPTURE);
        }
    }


    /**
     * Only successful captures are handled, so a cancelled capture leaves the proof as it was. On
     * Android 10 and later, the MediaStore image is first copied into the working directory,
     * because the compressor takes a file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // Android 10+
                if (cameraFileUri != null) {
                    // Copy the content from URI to a file in your app's directory
                    try {
                        cameraFile = copyUriToFile(getContext(), cameraFileUri);
                        new ImageCompressThread(getContext(), cameraFile).start();
                    } catch (IOException e) {
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
                }
            } else {
                // For older versions
                if (cameraFile != null && cameraFile.getPath() != null) {
                    // On older versions the camera wrote straight into cameraFile, so that file is
                    // compressed as it is.
                    new ImageCompressThread(getContext(), cameraFile).start();
                } else {
                    Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_AADHAAR_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // Android 10+
                if (cameraFileUri1 != null) {
                    // Copy the content from URI to a file in your app's directory
                    try {

                        cameraFile1 = copyUriToFile(getContext(), cameraFileUri1);
                        try {
                            // Anything thrown while starting the Aadhaar thread is dropped.
                            new AadhaarImageCompressThread(getContext(), cameraFile1).start();
                        } catch (Exception ex) {

                        }
                    } catch (IOException e) {
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Camera File URI null", Toast.LENGTH_SHORT).show();
                }
            } else {
                // For older versions
                if (cameraFile1 != null && cameraFile1.getPath() != null) {
                    try {
                        new AadhaarImageCompressThread(getContext(), cameraFile1).start();
                    } catch (Exception ex) {

                    }
                } else {
                    Toast.makeText(getContext(), "Camera File null", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Copies the content behind uri into a new image_<millis>.jpg in the working directory, 1 KB
     * at a time, and returns that file. Both streams are closed even when a read or write throws,
     * and an IOException reaches the caller.
     */
    public File copyUriToFile(Context context, Uri uri) throws IOException {
        File workingDirectory = Utils.getWorkingDirectory(getContext());
        if (!workingDirectory.exists()) {
            workingDirectory.mkdirs();
        }
        File file = new File(workingDirectory, "image_" + System.currentTimeMillis() + ".jpg");

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only at the end of the stream, and each write copies just the len
            // bytes filled by that read.
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        }
        return file;
    }

    class DownloadImage extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) throws IllegalStateException {
            try {
                URL imageURL = null;
                try {
                    imageURL = new URL(strings[0]);
                } catch (MalformedURLException e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                    return null;
                }
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(imageURL.openConnection().getInputStream());
                } catch (IOException e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                }
                File folder = new File(requireContext().getCacheDir(), getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                File file = new File(folder + File.separator + "IMG_" + timeStamp + ".png");

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                }
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    MediaScannerConnection.scanFile(getContext(),
                            new String[]{file.getAbsolutePath()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                    farmer.getFarmerBank().setServer_bank_document(path);
                                    farmer.getFarmerBank().setBank_document(path);
                                }
                            });
                } catch (Exception e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                }
            } catch (IllegalStateException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Downloads an image from the given URL off the main thread and saves it as a PNG in the app's
     * cache. Once the media scanner has seen the file, that local path is stored as both bank
     * document fields. A failure sets both fields to null.
     */
    class DownloadImageThread extends Thread {
        private final String[] strings;

        DownloadImageThread(String... strings) {
            this.strings = strings;
        }

        @Override
        public void run() {
            super.run();

            try {
                URL imageURL = null;
                try {
                    // Only the first argument is used; a malformed URL clears both fields and ends
                    // the thread.
                    imageURL = new URL(strings[0]);
                } catch (MalformedURLException e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                    return;
                }
                Bitmap bitmap = null;
                try {
                    // If opening or reading the connection throws, the bitmap stays null, and the
                    // compress step below then throws into the catch that clears both fields.
                    bitmap = BitmapFactory.decodeStream(imageURL.openConnection().getInputStream());
                } catch (IOException e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                }
                // requireContext throws IllegalStateException once the fragment is detached, and
                // the outer catch then ends the thread without a message.
                File folder = new File(requireContext().getCacheDir(), getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                File file = new File(folder + File.separator + "IMG_" + timeStamp + ".png");

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                }
                try {
                    // PNG is lossless, so the quality argument has no effect. The stream is closed
                    // before the scan so that the file is complete when it is scanned.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    MediaScannerConnection.scanFile(getContext(),
                            new String[]{file.getAbsolutePath()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                    // The bank fields receive the path only when the scan
                                    // completes, which can be after run has returned.
                                    farmer.getFarmerBank().setServer_bank_document(path);
                                    farmer.getFarmerBank().setBank_document(path);
                                }
                            });
                } catch (Exception e) {
                    farmer.getFarmerBank().setServer_bank_document(null);
                    farmer.getFarmerBank().setBank_document(null);
                    e.printStackTrace();
                }
            } catch (IllegalStateException e) {

            }
        }
    }

    class ImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private Context context;
        private ImageCompressor imageCompressor;
        private FileCompressor fileCompressor;
        private String image_url;
        private ProgressDialog dialog;

        public ImageCompressAsyncTask(Context context) {
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            fileCompressor = new FileCompressor(context);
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
        protected String doInBackground(File... files) throws IllegalStateException {
            return image_url = imageCompressor.compressImage(files[0].getPath());
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            try {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                Log.e(TAG, "onPostExecute: Image URL: " + Utils.getFileName(url) + "\t Size: " + Utils.getFileSize(url));
                if (Utils.getFileSizeInKB(url) < (500)) {
                    cameraFileUri = Uri.fromFile(new File(url));

                    farmer.setId_proof(url);
                    farmer.setServer_id_proof(null);
                    isVoterRequired = false;
                    btnViewVoter.setVisibility(View.VISIBLE);
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIDCardProof);
                } else {
                    Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
                }
            } catch (IllegalStateException e) {

            }
        }

    }

    /**
     * Compresses a captured ID card image off the main thread and applies the result on the main
     * thread. The dialog is built here on the calling thread and is shown and dismissed through
     * posts to the main looper.
     */
    class ImageCompressThread extends Thread {
        private Context context;
        private ImageCompressor imageCompressor;
        private FileCompressor fileCompressor;
        private String image_url;
        private ProgressDialog dialog;
        private File[] files;

        ImageCompressThread(Context context, File... files) {
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            fileCompressor = new FileCompressor(context);
            this.files = files;
            dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait");
            dialog.setMessage("Image compressing...");
            dialog.setCancelable(false);
        }

        @Override
        public void run() {
            super.run();

            // show is posted before compression starts and dismiss after it ends. Both go to the
            // same main looper in that order, so the dialog cannot close before it opens.
            new Handler(Looper.getMainLooper()).post(() -> dialog.show());
            // compressImage runs on this worker thread, and the path it returns is what the size
            // check and the farmer receive.
            image_url = imageCompressor.compressImage(files[0].getPath());
            next(image_url);
        }

        private void next(String url) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {

                    }
                    Log.e(TAG, "onPostExecute: Image URL: " + Utils.getFileName(url) + "\t Size: " + Utils.getFileSize(url));
                    // Only files under 500 KB are accepted. For example, 480 KB sets the proof,
                    // while 520 KB shows a toast and the proof stays required.
                    if (Utils.getFileSizeInKB(url) < (500)) {
                        cameraFileUri = Uri.fromFile(new File(url));

                        // The new local path replaces any server proof, which is cleared, and the
                        // proof then counts as attached for validate.
                        farmer.setId_proof(url);
                        farmer.setServer_id_proof(null);
                        isVoterRequired = false;
                        btnViewVoter.setVisibility(View.VISIBLE);
                        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIDCardProof);
                    } else {
                        Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
                    }
                } catch (IllegalStateException e) {

                }
            });
        }

    }

    class AadhaarImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private Context context;
        private ImageCompressor imageCompressor;
        private FileCompressor fileCompressor;
        private String image_url;
        private ProgressDialog dialog;

        public AadhaarImageCompressAsyncTask(Context context) {
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            fileCompressor = new FileCompressor(context);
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
        protected String doInBackground(File... files) throws IllegalStateException {
            return image_url = imageCompressor.compressImage(files[0].getPath());
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            try {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                Log.e(TAG, "onPostExecute: Image URL: " + Utils.getFileName(url) + "\t Size: " + Utils.getFileSize(url));
                if (Utils.getFileSizeInKB(url) < (500)) {
                    cameraFileUri1 = Uri.fromFile(new File(url));

                    farmer.setAadhar_document(url);
                    farmer.setAadhar_document_url(null);
                    isAadhaarRequired = false;
                    btnViewAadhar.setVisibility(View.VISIBLE);
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAadhaarCard);
                } else {
                    Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
                }
            } catch (IllegalStateException e) {

            }
        }

    }

    /**
     * Same flow as ImageCompressThread, but for the Aadhaar image: it writes the Aadhaar document
     * fields, isAadhaarRequired, the Aadhaar view button and the Aadhaar image view.
     */
    class AadhaarImageCompressThread extends Thread {
        private Context context;
        private ImageCompressor imageCompressor;
        private FileCompressor fileCompressor;
        private String image_url;
        private ProgressDialog dialog;
        private File[] files;

        AadhaarImageCompressThread(Context context, File... files) {
            this.context = context;
            imageCompressor = new ImageCompressor(context);
            fileCompressor = new FileCompressor(context);
            this.files = files;
            dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait");
            dialog.setMessage("Image compressing...");
            dialog.setCancelable(false);
        }


        @Override
        public void run() {
            super.run();

            // As with the ID card thread, both the show and the dismiss posts run on the main
            // looper in order.
            new Handler(Looper.getMainLooper()).post(() -> dialog.show());
            image_url = imageCompressor.compressImage(files[0].getPath());
            next(image_url);
        }

        private void next(String url) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {

                    }
                    Log.e(TAG, "onPostExecute: Image URL: " + Utils.getFileName(url) + "\t Size: " + Utils.getFileSize(url));
                    // Same 500 KB limit. A smaller file becomes the local Aadhaar document and
                    // clears the Aadhaar document URL, so the new image takes its place.
                    if (Utils.getFileSizeInKB(url) < (500)) {
                        cameraFileUri1 = Uri.fromFile(new File(url));

                        farmer.setAadhar_document(url);
                        farmer.setAadhar_document_url(null);
                        isAadhaarRequired = false;
                        btnViewAadhar.setVisibility(View.VISIBLE);
                        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAadhaarCard);
                    } else {
                        Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
                    }
                } catch (IllegalStateException e) {

                }
            });

        }
    }

    public static String getTAG() {
        return TAG;
    }


    /**
     * Shows farmer in the form and copies its fields onto this.farmer. From init and for a new
     * registration the two are the same object; after a sync, farmer is the fetched record.
     * isAddressLocked locks the names and the KB number and treats the id proof as a server proof.
     * The method ends by handing this.farmer to the dashboard.
     */
    private void setFarmerDetails(Farmer farmer, boolean isAddressLocked) {

        System.out.println("FFFFF==" + farmer);

        // The earlier-applications card appears whenever the list is non-null, so an empty list
        // still shows it.
        if (farmer.getIncApplications() != null) {
            cvIncApplications.setVisibility(View.VISIBLE);
            rvIncApplications.setAdapter(new IncApplicationAdapter(getContext(), farmer.getIncApplications()));
        } else {
            cvIncApplications.setVisibility(View.GONE);
        }
        // Only for existing farmers: their address replaces this.farmer's, and the districts
        // reload, starting the spinner cascade that reselects block, panchayat and village by
        // name. For a new farmer, the address and its spinners are left alone.
        if (!dashboard.isNewFarmer()) {
            this.farmer.setFarmerAddress(farmer.getFarmerAddress() != null ? farmer.getFarmerAddress() : new FarmerAddress());
            loadDistricts();
        }

        etFarmerName.setText(farmer.getName());
        etGuardianName.setText(farmer.getName_of_guardian());

        // Each spinner setter resets its adapter, so the matching listener fires again and writes
        // the selected value back onto this.farmer.
        setFarmerRelationIntoSpinner(farmer);

        etAge.setText(String.valueOf(farmer.getAge()));
        setGenderIntoSpinner(farmer);
        setCasteIntoSpinner(farmer);
        setFarmerCategoryIntoSpinner(farmer);
        etFarmerMobile.setText(farmer.getMobile_no());

        etNomineeName.setText(farmer.getNominee_name());
        setNomineeRelationIntoSpinner(farmer);

        etVoterCard.setText(farmer.getVoter_card_no());
        etAadhaarNo.setText(farmer.getAadhar_no());
        etKBNo.setText(farmer.getKb_no());

        // Only a synced existing farmer gets the KB number locked; it is not unlocked here when
        // the flag is false.
        if (isAddressLocked) {
            etKBNo.setEnabled(false);
            etKBNo.setClickable(false);
        }
        // A 12-character Aadhaar number locks the field, and any other length leaves it editable.
        if (etAadhaarNo.getText().toString().length() == 12) {
            etAadhaarNo.setEnabled(false);
            etAadhaarNo.setClickable(false);
        } else {
            etAadhaarNo.setEnabled(true);
            etAadhaarNo.setClickable(true);
        }
        this.farmer.setKb_no(farmer.getKb_no());
        // The document is read before it is cleared, because this.farmer may be the same object as
        // farmer. Afterwards a shown Aadhaar image is held only as a URL, and aadhar_document
        // stays null until a new capture fills it.
        Glide.with(getContext()).load(farmer.getAadhar_document()).thumbnail(0.5f).into(ivAadhaarCard);
        this.farmer.setAadhar_document_url(farmer.getAadhar_document());
        this.farmer.setAadhar_document(null);
        this.farmer.setAadhar_no(farmer.getAadhar_no());

        Glide.with(getContext()).load(farmer.getId_proof()).thumbnail(0.5f).into(ivIDCardProof);
        // Unlocked, the proof stays a local path and the server proof is null. Locked, it becomes
        // the server proof and id_proof is null until a new capture fills it.
        if (!isAddressLocked) {
            this.farmer.setId_proof(farmer.getId_proof());
            this.farmer.setServer_id_proof(null);
        } else {
            this.farmer.setId_proof(null);
            this.farmer.setServer_id_proof(farmer.getId_proof());
        }

        etKCC.setText(farmer.getKcc_no());
        // The spinner is set before the number. setIdentityCardIntoSpinner records the restored
        // position, so when the listener fires it clears the field and then puts this number back.
        setIdentityCardIntoSpinner(farmer);
        etIdentityCardUID.setText(farmer.getIdentity_card_no());

        // When both farmers already share one address object, as after the replacement at the top,
        // these field copies change nothing.
        if (farmer != null && farmer.getFarmerAddress() != null) {
            this.farmer.getFarmerAddress().setId(farmer.getFarmerAddress().getId());

            this.farmer.getFarmerAddress().setDistrict_id(farmer.getFarmerAddress().getDistrict_id());
            this.farmer.getFarmerAddress().setDistrict_name(farmer.getFarmerAddress().getDistrict_name());
            this.farmer.getFarmerAddress().setBlock_id(farmer.getFarmerAddress().getBlock_id());
            this.farmer.getFarmerAddress().setBlock_name(farmer.getFarmerAddress().getBlock_name());
            this.farmer.getFarmerAddress().setGram_panchayet_id(farmer.getFarmerAddress().getGram_panchayet_id());
            this.farmer.getFarmerAddress().setGram_panchayet_name(farmer.getFarmerAddress().getGram_panchayet_name());
            this.farmer.getFarmerAddress().setVillage_id(farmer.getFarmerAddress().getVillage_id());
            this.farmer.getFarmerAddress().setVillage_name(farmer.getFarmerAddress().getVillage_name());

            etAddress.setText(farmer.getFarmerAddress().getAddress());
            etPinCode.setText(String.valueOf(farmer.getFarmerAddress().getPincode()));
        }

        // A farmer with no bank gets an empty one, so the bank document fields that
        // DownloadImageThread writes have an object.
        this.farmer.setFarmerBank(farmer.getFarmerBank() != null ? farmer.getFarmerBank() : new FarmerBank());
        System.out.println("farmer==" + this.farmer.getFarmerBank());
        if (!isAddressLocked) {
            etFarmerName.setEnabled(true);
            etGuardianName.setEnabled(true);
        } else {
            etFarmerName.setEnabled(false);
            etGuardianName.setEnabled(false);
            if (farmer.getFarmerBank() != null && farmer.getFarmerBank().getBank_document() != null) {
                this.farmer.getFarmerBank().setStatus(farmer.getFarmerBank().isStatus());
            }
        }
        // Land is copied only when present, so a null leaves any land this.farmer already holds.
        if (farmer.getNonLoaneeLand() != null) {
            this.farmer.setNonLoaneeLand(farmer.getNonLoaneeLand());
        }
        // The dashboard then holds the updated farmer even if the user never presses Next.
        dashboard.setFarmer(this.farmer);
    }

    /**
     * Position 0 is the placeholder, which the listener maps to null, and a stored value selects
     * its case-insensitive match. For example, "wife" selects "Wife" at position 4, and the
     * listener then stores "Wife".
     */
    private void setFarmerRelationIntoSpinner(Farmer farmer) {

        List<String> categories = new ArrayList<>();

        categories.add("Select Relationship");
        categories.add("Son");
        categories.add("Daughter");
        categories.add("Husband");
        categories.add("Wife");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spRelationWithFarmer.setAdapter(dataAdapter);

        for (int i = 0; i < categories.size(); i++) {
            if (farmer.getRelation_with_farmer() != null && farmer.getRelation_with_farmer().equalsIgnoreCase(categories.get(i))) {
                spRelationWithFarmer.setSelection(i);
            }
        }
    }

    /**
     * Same pattern for gender. A value not in the list, such as "M", leaves the placeholder
     * selected, and the listener then sets the gender to null.
     */
    private void setGenderIntoSpinner(Farmer farmer) {
        List<String> categories = new ArrayList<>();

        categories.add("Select Gender");
        categories.add("Male");
        categories.add("Female");
        categories.add("Others");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spGender.setAdapter(dataAdapter);

        for (int i = 0; i < categories.size(); i++) {
            if (farmer.getGender() != null && farmer.getGender().equalsIgnoreCase(categories.get(i))) {
                spGender.setSelection(i);
            }
        }
    }

    /**
     * Same pattern for caste, with four entries after the placeholder.
     */
    private void setCasteIntoSpinner(Farmer farmer) {
        List<String> categories = new ArrayList<>();

        categories.add("Select Caste");
        categories.add("General");
        categories.add("SC");
        categories.add("ST");
        categories.add("OBC");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spCaste.setAdapter(dataAdapter);

        for (int i = 0; i < categories.size(); i++) {
            if (farmer.getCaste() != null && farmer.getCaste().equalsIgnoreCase(categories.get(i))) {
                spCaste.setSelection(i);
            }
        }
    }

    private void setFarmerCategoryIntoSpinner(Farmer farmer) {
        List<String> categories = new ArrayList<>();

        categories.add("Select Farmer Category");
        categories.add("Marginal");
        categories.add("Small");
        categories.add("Large");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spFarmerCategory.setAdapter(dataAdapter);

        for (int i = 0; i < categories.size(); i++) {
            if (farmer.getFarmer_category() != null && farmer.getFarmer_category().equalsIgnoreCase(categories.get(i))) {
                spFarmerCategory.setSelection(i);
            }
        }
    }

    /**
     * The nominee list extends the farmer relation list with further family members and Other. A
     * null or unknown value leaves the placeholder selected.
     */
    private void setNomineeRelationIntoSpinner(Farmer farmer) {


        List<String> categories = new ArrayList<>();

        categories.add("Select Relationship");
        categories.add("Son");
        categories.add("Daughter");
        categories.add("Husband");
        categories.add("Wife");
        categories.add("Brother");
        categories.add("Sister");
        categories.add("Father");
        categories.add("Mother");
        categories.add("Other");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spRelationWithNominee.setAdapter(dataAdapter);

        for (int i = 0; i < categories.size(); i++) {
            if (farmer.getRelation_with_nominee() != null && farmer.getRelation_with_nominee().equalsIgnoreCase(categories.get(i))) {
                spRelationWithNominee.setSelection(i);
            }
        }
    }

    /**
     * The order of these entries is the one that the identity listener's switch relies on, so
     * inserting an entry shifts which format check applies.
     */
    private void setIdentityCardIntoSpinner(Farmer farmer) {

        List<String> categories = new ArrayList<>();

        categories.add("Select Identity Card");
        categories.add("DRIVING LICENSE");
        categories.add("PASSPORT");
        categories.add("PAN CARD");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spIdentityCardType.setAdapter(dataAdapter);
        // Set to 0 before the loop so that, with no stored type, the placeholder counts as
        // restored and the saved number survives the listener's call at position 0.
        restored_id_card_position = 0;

        for (int i = 0; i < categories.size(); i++) {
            if (farmer.getIdentity_card_type() != null && farmer.getIdentity_card_type().equalsIgnoreCase(categories.get(i))) {
                spIdentityCardType.setSelection(i);
                restored_id_card_position = i;
            }
        }
    }


    /**
     * Distinct codes for id_card_type. As final ints with constant initializers they are constant
     * expressions, which is what lets them label the switch cases in validate.
     */
    private final int CARD_TYPE_PAN = 12;
    private final int CARD_TYPE_PASSPORT = 13;
    private final int CARD_TYPE_DRIVING_LICENSE = 14;
    private final int CARD_TYPE_VOTER = 15;

    /**
     * 0 means no identity type has been chosen, so validate skips the format check.
     */
    private int id_card_type = 0;

    /**
     * The identity type position set by setIdentityCardIntoSpinner, until another type is picked
     * (-1).
     */
    private int restored_id_card_position = -1;

}
