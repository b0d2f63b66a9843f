/*
 * Collects one farmer's registration data for a loanee application: the insurance-zone district
 * and block, personal details, an identity card with a photographed proof, and a
 * district-block-panchayet-village address. All of it is written into a Farmer object shared
 * through the dashboard listener. After onViewCreated binds the views and opens the database, init
 * wires the spinner listeners and fills the spinners from DAO queries. Each address spinner's
 * listener stores its choice and reloads the spinner below it. A camera capture returns through
 * onActivityResult to a background compression thread, which records the proof only if the result
 * is under 500 KB. Next runs validate and, on success, hands the same Farmer to
 * ApplicationLoaneeBankFragment. setDashboard must be called before the view is created, because
 * init dereferences the dashboard at once.
 */
package in.sysalor.app.bsb.fragments.loanee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Block;
import in.sysalor.app.bsb.models.Crop;
import in.sysalor.app.bsb.models.District;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.Panchayet;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.models.Village;
import in.sysalor.app.bsb.utils.ImageCompressor;
import in.sysalor.app.bsb.utils.MyGlide;
import in.sysalor.app.bsb.utils.Utils;
import in.sysalor.app.bsb.utils.Validator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * One step of the loanee registration flow. The Farmer it edits belongs to the dashboard, so every
 * later step sees the values entered here.
 */
public class ApplicationLoaneeFarmerFragment extends Fragment {
    private static final String TAG = "AppliFarmerFragment";

    /**
     * Assigned in onViewCreated before init runs. Every loader method queries it synchronously and
     * uses the returned list as spinner data.
     */
    private AppDatabase db;
    private DashboardListener dashboard;
    /**
     * Read from the AppClass singleton in init and possibly null. When it is present, it fills the
     * year and season fields, and its id filters the crop query in loadCrop.
     */
    private InsuranceDetail insuranceDetail;
    private boolean uploadIDCardProof = true;
    private User user;
    /**
     * Index i of each of these lists backs position i of its spinner. The loaders put a
     * placeholder row at index 0, so a listener can use the spinner position directly as the list
     * index.
     */
    private List<District> districts;
    private List<Block> blocks;
    private List<Panchayet> panchayets;
    private List<Village> villages;
    private List<Crop> crops;
    private Farmer farmer;
    /**
     * Stays 0 until the identity spinner picks a known position. It then holds one of the
     * CARD_TYPE constants, and validate uses it to choose which Validator check to run on the card
     * number.
     */
    private int id_card_type = 0;
    /**
     * The path handed to the camera app as its output target. onActivityResult reads it to
     * compress the capture, and the view button loads it into the zoom overlay.
     */
    private File cameraFile;
    /**
     * Request code sent with the camera intent. onActivityResult only acts on results that carry
     * this same code.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 30;
    /**
     * Internal codes used only to compare against id_card_type in validate. They just need to
     * differ from each other and from 0, which means no specific card check.
     */
    private final int CARD_TYPE_PAN = 12;
    private final int CARD_TYPE_PASSPORT = 13;
    private final int CARD_TYPE_DRIVING_LICENSE = 14;
    private final int CARD_TYPE_VOTER = 15;
    /**
     * Filled from the user's working-zone district by loadCropDistricts. Unlike the address lists,
     * no placeholder row is put in front of it.
     */
    private List<District> crop_districts;
    private List<Block> crop_blocks;

    // ui references
    private FlexboxLayout flCrop;
    /**
     * The crop spinners describe the insurance zone and write into the first non-loanee entry. The
     * other four address spinners form a cascade that writes into the farmer's address.
     */
    private Spinner spCropDistrict, spCropBlock, spCrop, spDistrict, spBlock, spPanchayet, spVillage;
    private Spinner spRelationWithFarmer, spGender, spCaste, spFarmerCategory;
    private Spinner spRelationWithNominee;
    private Spinner spIdentityCardType;
    private Button btnViewID;
    private ConstraintLayout layoutZoomLF;
    private EditText etSchemeName, etYear, etSeason;
    private EditText etAddress, etPinCode;
    private EditText etFarmerName, etGuardianName, etAge, etFarmerMobile;
    private EditText etNomineeName;
    private EditText etIdentityCardUID;
    private ImageView ivIDCardProof;
    private ImageView imageZoomLF;
    private Button btnNext;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. All
     * setup is therefore done through setDashboard and the view lifecycle.
     */
    public ApplicationLoaneeFarmerFragment() {

    }

    /**
     * Must be called before the fragment's view is created. init reads the farmer, user and title
     * through this listener with no null check.
     */
    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_loanee_application_farmer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views must be bound before init sets listeners on them, and db must
        // be opened before init triggers the first DAO queries.
        setUI(view);
        db = AppDatabase.getDB(getContext());
        init();
    }

    /**
     * Looks up every widget the fragment uses, so each referenced id has to exist in
     * fragment_loanee_application_farmer.
     */
    private void setUI(View view) {
        // farmer profile
        flCrop = view.findViewById(R.id.flCrop);
        spCropDistrict = view.findViewById(R.id.spCropDistrict);
        spCropBlock = view.findViewById(R.id.spCropBlock);
        spCrop = view.findViewById(R.id.spCrop);
        spDistrict = view.findViewById(R.id.spDistrict);
        spBlock = view.findViewById(R.id.spBlock);
        spPanchayet = view.findViewById(R.id.spPanchayet);
        spVillage = view.findViewById(R.id.spVillage);
        spRelationWithFarmer = view.findViewById(R.id.spRelationWithFarmer);
        spGender = view.findViewById(R.id.spGender);
        spCaste = view.findViewById(R.id.spCaste);
        spFarmerCategory = view.findViewById(R.id.spFarmerCategory);

        spRelationWithNominee = view.findViewById(R.id.spRelationWithNominee);

        spIdentityCardType = view.findViewById(R.id.spIdentityCardType);
        btnViewID = view.findViewById(R.id.btnViewIDCardProof);



        // zoom
        layoutZoomLF = view.findViewById(R.id.layoutZoomLF);
        imageZoomLF = view.findViewById(R.id.imageZoomLF);


        // editTexts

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
        ivIDCardProof =view.findViewById(R.id.ivIDCardProof);

        // button
        btnNext = view.findViewById(R.id.btnNext);

    }

    private void init() {
        // setFilters replaces the whole filter array, so each of these four fields ends up with
        // only the upper-casing filter.
        etFarmerName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etGuardianName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etNomineeName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etAddress.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Reuses a Farmer the dashboard already holds, so values entered earlier in the flow are
        // kept. Otherwise a new Farmer is registered with the dashboard so that later steps share
        // this same instance.
        if (dashboard.getFarmer() != null) {
            farmer = dashboard.getFarmer();
        } else {
            farmer = new Farmer();
            dashboard.setFarmer(farmer);
        }
        dashboard.setTitle("Registration");
        user = dashboard.getUser();
        // When no insurance detail is available, the scheme, year and season fields are left as
        // the layout defines them.
        insuranceDetail = AppClass.getInstance().getInsuranceDetail();
        if (insuranceDetail != null) {
            etSchemeName.setText("BSB");
            etYear.setText(insuranceDetail.getSession());
            etSeason.setText(insuranceDetail.getSeason());
        }

        // Start as empty lists so that every field is non-null before the listeners below can
        // fire. The load methods later replace them with query results.
        crop_districts = new ArrayList<>();
        crop_blocks = new ArrayList<>();
        crops = new ArrayList<>();
        districts = new ArrayList<>();
        blocks = new ArrayList<>();
        panchayets = new ArrayList<>();
        villages = new ArrayList<>();

        // The list is taken from crop_districts, which has no placeholder row, so position 0 is
        // skipped here. For that first row, the district id already stored by loadCropDistricts
        // stays in place. Every listener that touches getNonLoanees assumes the farmer's
        // non-loanee list has at least one entry.
        spCropDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    District district = crop_districts.get(position);
                    farmer.getNonLoanees().get(0).setDistrict_id(district.getId());
                    loadCropBlocks();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 is the "Select Block" placeholder. Choosing it clears the block id, so
        // validate rejects the form, and replaces the crop chips with one blank 45dp-high TextView
        // that keeps the flexbox's height.
        spCropBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    Block block = crop_blocks.get(position);
                    farmer.getNonLoanees().get(0).setBlock_id(block.getId());
                    loadCrop();
                } else {
                    farmer.getNonLoanees().get(0).setBlock_id(0);
                    flCrop.removeAllViews();
                    TextView textView = new TextView(getContext());
                    textView.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_45));
                    textView.setText(" ");
                    flCrop.addView(textView);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both branches reload blocks. A real district stores its id and name; the placeholder
        // stores id 0 and a null name. For example, switching back to "Select District" sets the
        // district id to 0 and rebuilds spBlock from a query for district 0, plus its placeholder.
        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    District district = districts.get(position);
                    farmer.getFarmerAddress().setDistrict_id(district.getId());
                    farmer.getFarmerAddress().setDistrict_name(district.getName());
                    loadBlocks();
                } else {
                    farmer.getFarmerAddress().setDistrict_id(0);
                    farmer.getFarmerAddress().setDistrict_name(null);
                    loadBlocks();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern one level down: the block choice is stored and the panchayet spinner is
        // rebuilt for that block id, or for 0 when the placeholder is chosen.
        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    Block block = blocks.get(position);
                    farmer.getFarmerAddress().setBlock_id(block.getId());
                    farmer.getFarmerAddress().setBlock_name(block.getName());
                    loadPanchayet();
                } else {
                    farmer.getFarmerAddress().setBlock_id(0);
                    farmer.getFarmerAddress().setBlock_name(null);
                    loadPanchayet();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the panchayet, or id 0 with a null name for the placeholder, then rebuilds the
        // village spinner from that id.
        spPanchayet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    Panchayet panchayet = panchayets.get(position);
                    farmer.getFarmerAddress().setGram_panchayet_id(panchayet.getId());
                    farmer.getFarmerAddress().setGram_panchayet_name(panchayet.getName());
                    loadVillages();
                } else {
                    farmer.getFarmerAddress().setGram_panchayet_id(0);
                    farmer.getFarmerAddress().setGram_panchayet_name(null);
                    loadVillages();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The lowest level of the address cascade, so nothing is reloaded here. Position 0 clears
        // the village, which the village check in validate then rejects.
        spVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    Village village = villages.get(position);
                    farmer.getFarmerAddress().setVillage_id(village.getId());
                    farmer.getFarmerAddress().setVillage_name(village.getName());
                } else {
                    farmer.getFarmerAddress().setVillage_id(0);
                    farmer.getFarmerAddress().setVillage_name(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This listener and the next ones store the selected label only for positions above 0.
        // Choosing the placeholder again leaves the earlier stored value unchanged.
        spRelationWithFarmer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    String item = (String) spRelationWithFarmer.getSelectedItem();
                    farmer.setRelation_with_farmer(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    String item = (String) spGender.getSelectedItem();
                    farmer.setGender(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spCaste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    String cast = (String) spCaste.getSelectedItem();
                    farmer.setCaste(cast);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spFarmerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    String item = (String) spFarmerCategory.getSelectedItem();
                    farmer.setFarmer_category(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spRelationWithNominee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    String item = (String) spRelationWithNominee.getSelectedItem();
                    farmer.setRelation_with_nominee(item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the chosen label, then maps the spinner position to a card-type code. The card
        // number is cleared and its filters are rebuilt every time, so text typed under one card
        // type never carries over to another.
        spIdentityCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    String item = (String) spIdentityCardType.getSelectedItem();
                    farmer.setIdentity_card_type(item);
                    // spinner positions: 1 voter, 2 driving license, 3 passport, 4 PAN
                    switch (position) {
                        case 1:
                            id_card_type = CARD_TYPE_VOTER;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(255)
                            });
                            break;
                        case 3:
                            id_card_type = CARD_TYPE_PASSPORT;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(255)
                            });
                            break;
                        case 2:
                            id_card_type = CARD_TYPE_DRIVING_LICENSE;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(255)
                            });
                            break;
                        case 4:
                            id_card_type = CARD_TYPE_PAN;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{
                                    (source, start, end, dest, dstart, dend) -> {
                                        for (int i = start; i < end; i++) {
                                            if (!Pattern.compile("[A-Za-z0-9]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                                                return "";
                                            }
                                        }
                                        return null;
                                    }, new InputFilter.AllCaps(),
                                    new InputFilter.LengthFilter(10)
                            });
                            break;
                        // Any position beyond 4 gets code 0, so validate skips the card-specific
                        // checks for it and only requires a non-empty number.
                        default:
                            id_card_type = 0;
                            etIdentityCardUID.setText("");
                            etIdentityCardUID.setInputType(InputType.TYPE_CLASS_TEXT);
                            etIdentityCardUID.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(255)
                            });
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // load districts
        loadDistricts();

        // set callbacks

        ivIDCardProof.setOnClickListener(v -> {
            // Utils builds the destination path. Passing its file Uri as EXTRA_OUTPUT asks the
            // camera app to write the full image to that file, not to return a thumbnail.
            cameraFile = new File(Utils.prepareCompleteFilePath());
            Uri cameraUri =  Uri.fromFile(cameraFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        });

        btnViewID.setOnClickListener(v ->{
            // Loads the uncompressed capture at cameraFile, not the compressed id_proof path. The
            // button becomes visible only after a compressed image has passed the size check.
            Glide.with(requireContext()).load(cameraFile).into(imageZoomLF);
            layoutZoomLF.setVisibility(View.VISIBLE);
        });

        // Tapping anywhere on the overlay hides it again.
        layoutZoomLF.setOnClickListener(v ->{
            layoutZoomLF.setVisibility(View.GONE);
        });

        // validate copies the text fields into farmer before it checks anything, so the Farmer
        // given back to the dashboard carries everything entered on this page. The bank fragment
        // gets the same dashboard so it can keep working with that Farmer.
        btnNext.setOnClickListener(v -> {
            if (validate()) {
                ApplicationLoaneeBankFragment fragment = new ApplicationLoaneeBankFragment();
                fragment.setDashboard(dashboard);
                Log.d(TAG, "init: "+farmer);
                dashboard.setFarmer(farmer);
                dashboard.switchFragment(fragment, ApplicationLoaneeBankFragment.getTAG());
            }
        });

        // load district
        loadCropDistricts();

    }

    /**
     * Load Crop district
     */
    private void loadCropDistricts() {
        // Queries districts by the working-zone district id from the user's extras. The list is
        // used as-is, with no placeholder row. The non-loanee district id is then set to that same
        // working-zone id, so the insurance-district check in validate passes even if the spinner
        // is never touched.
        crop_districts = db.getDistrictDao().getDistrictById(user.getExtras().getWorking_zone().getDistrict_id());

        String[] items = new String[crop_districts.size()];
        for (int i = 0; i < crop_districts.size(); i++) {
            items[i] = crop_districts.get(i).getName();
        }
        ArrayAdapter<String> adapter_cropdistrict = new ArrayAdapter(getContext(), R.layout.spinner_item_custom, items);
        spCropDistrict.setAdapter(adapter_cropdistrict);
        farmer.getNonLoanees().get(0).setDistrict_id(user.getExtras().getWorking_zone().getDistrict_id());
        loadCropBlocks();
    }

    /**
     * Load working zone crop block
     */
    private void loadCropBlocks() {
        Log.d(TAG, "loadCropBlocks: DistrictId"+user.getExtras().getWorking_zone().getDistrict_id());
        crop_blocks = db.getBlockDao().getBlockByDistrictId(user.getExtras().getWorking_zone().getDistrict_id());
        Block bb = new Block();
        bb.setName("Select Block");
        crop_blocks.add(0, bb);

        String[] items2 = new String[crop_blocks.size()];
        for (int i = 0; i < crop_blocks.size(); i++) {
            items2[i] = crop_blocks.get(i).getName();
        }
        ArrayAdapter<String> adapter_cropblock = new ArrayAdapter(getContext(), R.layout.spinner_item_custom, items2);
        spCropBlock.setAdapter(adapter_cropblock);

    }

    /**
     * Load insurance crop
     */
    private void loadCrop() {
        Log.d(TAG, "loadCrop: "+String.format(Locale.US, "DistrictId: %d, BlockId: %d", farmer.getNonLoanees().get(0).getDistrict_id(), farmer.getNonLoanees().get(0).getBlock_id()));
        crops = db.getCropDao().getCropByDistrictId(farmer.getNonLoanees().get(0).getDistrict_id(), farmer.getNonLoanees().get(0).getBlock_id(), insuranceDetail.getId());
        flCrop.removeAllViews();
        if (crops.size() > 0) {
            for (Crop crop : crops) {
                TextView t = getFlexView();
                t.setText(crop.getName());
                flCrop.addView(t);
            }
        } else {
            TextView t = getFlexView();
            // Replaces the margin params from getFlexView so that the "no crop" message spans the
            // full width.
            t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            t.setText("No crop available.");
            flCrop.addView(t);
        }
        Crop cc = new Crop();
        cc.setName("Select Crop");
        crops.add(0, cc);
        String[] items3 = new String[crops.size()];
        for (int i = 0; i < crops.size(); i++) {
            items3[i] = crops.get(i).getName();
        }
        ArrayAdapter<String> adapter_crop = new ArrayAdapter(getContext(), R.layout.spinner_item_custom, items3);
        spCrop.setAdapter(adapter_crop);
    }

    /**
     * Panel view
     *
     * @return TextView
     */
    private TextView getFlexView() {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        textView.setLayoutParams(params);
        textView.setPadding(15, 15, 15, 15);
        textView.setBackgroundColor(Color.parseColor("#3ED1D6"));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        return textView;
    }

    /**
     * Copies every text field into farmer first, even if a check then fails. It then checks the
     * fields in form order; the first failure shows a toast, focuses that field and returns false.
     * When age or pin code is left empty, the value farmer already held is kept and checked
     * instead.
     */
    private boolean validate() {
        farmer.getFarmerAddress().setAddress(etAddress.getText().toString());
        if(!TextUtils.isEmpty(etPinCode.getText().toString()))
        farmer.getFarmerAddress().setPincode(Integer.parseInt(etPinCode.getText().toString()));
        farmer.setName(etFarmerName.getText().toString());
        farmer.setName_of_guardian(etGuardianName.getText().toString());
        if(!TextUtils.isEmpty(etAge.getText().toString()))
        farmer.setAge(Integer.parseInt(etAge.getText().toString()));
        farmer.setMobile_no(etFarmerMobile.getText().toString());
        farmer.setNominee_name(etNomineeName.getText().toString());
        farmer.setIdentity_card_no(etIdentityCardUID.getText().toString());

        // A value below 1 means the placeholder or nothing was chosen. This applies to both
        // insurance-zone ids and, further down, to all four address ids.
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
        // An empty name is caught first, so the Validator pattern check only runs on non-empty
        // input.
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
        // 16 is the lowest accepted age: 15 fails and 16 passes.
        if (farmer.getAge() < 16) {
            etAge.requestFocus();
            Toast.makeText(getContext(), "Age should be getter than or equal to 16 year(s).", Toast.LENGTH_SHORT).show();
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
        // Only a lower bound is checked here: 9 digits fail and 10 pass.
        if (farmer.getMobile_no().length() < 10) {
            etFarmerMobile.requestFocus();
            Toast.makeText(getContext(), "Mobile number must be in 10 digit.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(farmer.getIdentity_card_type())) {
            spIdentityCardType.requestFocus();
            Toast.makeText(getContext(), "Select Identity card type.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(farmer.getIdentity_card_no())) {
            etIdentityCardUID.requestFocus();
            Toast.makeText(getContext(), "Type ID card no.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Compares the spinner's stored label text, not id_card_type. A label equal to "AADHAR",
        // ignoring case, requires at least 12 characters.
        if (farmer.getIdentity_card_type().equalsIgnoreCase("AADHAR")) {
            if (farmer.getIdentity_card_no().length() < 12) {
                etIdentityCardUID.requestFocus();
                Toast.makeText(getContext(), "Invalid ID Card no.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Runs the Validator rule that matches the code set by the identity spinner. Code 0
        // matches no case, so no extra check is made.
        switch (id_card_type) {
            case CARD_TYPE_VOTER:
                if (!Validator.validateVoter(farmer.getIdentity_card_no())) {
                    etIdentityCardUID.requestFocus();
                    Toast.makeText(getContext(), "Enter Valid Voter!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case CARD_TYPE_PAN:
                if (!Validator.validatePan(farmer.getIdentity_card_no())) {
                    etIdentityCardUID.requestFocus();
                    Toast.makeText(getContext(), "Enter Valid PAN!", Toast.LENGTH_SHORT).show();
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

            case CARD_TYPE_DRIVING_LICENSE:
                if (!Validator.validateDrivingLicense(farmer.getIdentity_card_no())) {
                    etIdentityCardUID.requestFocus();
                    Toast.makeText(getContext(), "Enter Valid Driving license!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
        }
        // id_proof is set only by the compression code, and only when the compressed file is under
        // 500 KB.
        if (TextUtils.isEmpty(farmer.getId_proof())) {
            Toast.makeText(getContext(), "Doesn't attached ID card proof.", Toast.LENGTH_SHORT).show();
            return false;
        }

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
            Toast.makeText(getContext(), "Select Panchayet", Toast.LENGTH_SHORT).show();
            spPanchayet.requestFocus();
            return false;
        }
        if (farmer.getFarmerAddress().getVillage_id() < 1) {
            Toast.makeText(getContext(), "Select village.", Toast.LENGTH_SHORT).show();
            spVillage.requestFocus();
            return false;
        }

        // Reads the pin code straight from the EditText rather than from farmer, so an old stored
        // pin code cannot pass these checks once the field is cleared.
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

        return true;
    }


    /**
     * Load all available village
     */
    private void loadVillages() {
        villages = db.getVillageDao().getVillageByPanchayetId(farmer.getFarmerAddress().getGram_panchayet_id());
        Village v = new Village();
        v.setId(0);
        v.setName("Select Villages");
        villages.add(0, v);
        String[] items2 = new String[villages.size()];
        for (int i = 0; i < villages.size(); i++) {
            items2[i] = villages.get(i).getName();
        }
        ArrayAdapter<String> adapter_village = new ArrayAdapter(getContext(), R.layout.spinner_item_custom, items2);
        spVillage.setAdapter(adapter_village);
    }

    /**
     * Load Panchayet
     */
    private void loadPanchayet() {
        panchayets = db.getPanchayetDao().getPanchayetByBlockId(farmer.getFarmerAddress().getBlock_id());
        Panchayet panchayet = new Panchayet();
        panchayet.setId(0);
        panchayet.setName("Select Panchayet");
        panchayets.add(0, panchayet);
        String[] items = new String[panchayets.size()];
        for (int i = 0; i < panchayets.size(); i++) {
            items[i] = panchayets.get(i).getName();
        }
        ArrayAdapter<String> adapter_panchayet = new ArrayAdapter(getContext(), R.layout.spinner_item_custom, items);
        spPanchayet.setAdapter(adapter_panchayet);
    }

    /**
     * Load all available blocks
     */
    private void loadBlocks() {
        blocks = db.getBlockDao().getBlockByDistrictId(farmer.getFarmerAddress().getDistrict_id());
        Block block = new Block();
        block.setId(0);
        block.setName("Select Block");
        blocks.add(0, block);
        String[] items = new String[blocks.size()];
        for (int i = 0; i < blocks.size(); i++) {
            items[i] = blocks.get(i).getName();
        }
        ArrayAdapter<String> adapter_block = new ArrayAdapter(getContext(), R.layout.spinner_item_custom, items);
        spBlock.setAdapter(adapter_block);
    }

    /**
     * Load All available district
     */
    private void loadDistricts() {
        districts = db.getDistrictDao().getAll();
        District district = new District();
        district.setId(0);
        district.setName("Select District");
        districts.add(0, district);
        String[] items = new String[districts.size()];
        for (int i = 0; i < districts.size(); i++) {
            items[i] = districts.get(i).getName();
        }
        ArrayAdapter<String> adapter_district = new ArrayAdapter(getContext(), R.layout.spinner_item_custom, items);
        spDistrict.setAdapter(adapter_district);
    }

    /**
     * Returns the same tag this class logs with, for use by callers that switch to this fragment.
     */
    public static String getTAG() {
        return TAG;
    }

    // take id_card_photo
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            new ImageCompressThread(getContext(), cameraFile).start();

        }
    }

    /**
     * Shows a progress dialog, compresses only the first given file on the worker thread, then on
     * the main thread either records the result as the ID proof or reports that it is too large.
     * The dialog is built in the constructor, on the calling thread.
     */
    private class ImageCompressThread extends Thread {
        private Context context;
        private ProgressDialog dialog;
        private File [] files;
        private ImageCompressor imageCompressor;
        private String image_url;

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
            // Showing, dismissing and every view update are posted to the main looper, because
            // Android views and dialogs must be touched from the main thread, not from this
            // worker.
            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.show();
            });
            image_url = imageCompressor.compressImage(files[0].getPath());
            new Handler(Looper.getMainLooper()).post(() -> {
                dialog.dismiss();
                Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
                // The limit is strict: a 480 KB result is accepted, while one of 500 KB or more
                // only shows the toast. In that case id_proof keeps its previous value.
                if (Utils.getFileSizeInKB(image_url) < 500L) {
                    farmer.setId_proof(image_url);
                    btnViewID.setVisibility(View.VISIBLE);
                    MyGlide.loadImage(context, ivIDCardProof, image_url, android.R.drawable.ic_menu_camera);
                } else {
                    Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The same compress-then-check logic built on AsyncTask. onPreExecute and onPostExecute run on
     * the main thread and doInBackground on a worker, so no Handler posting is needed.
     */
    class ImageCompressAsyncTask extends AsyncTask<File, String, String> {
        private String image_url;
        private ProgressDialog dialog;
        private Context context;
        private ImageCompressor imageCompressor;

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
            // Stores the compressed path in the field and also returns it, so onPostExecute
            // receives the same path as its argument.
            return image_url = imageCompressor.compressImage(files[0].getPath());
        }

        @Override
        protected void onPostExecute(String image_url) {
            super.onPostExecute(image_url);
            dialog.dismiss();
            Log.d(TAG, "onPostExecute: Image URL: " + Utils.getFileName(image_url) + "\t Size: " + Utils.getFileSize(image_url));
            // Uses the same strict 500 KB limit as the thread version, and on success applies the
            // same three updates: id_proof, the view button and the thumbnail.
            if (Utils.getFileSizeInKB(image_url) < 500L) {
                farmer.setId_proof(image_url);
                btnViewID.setVisibility(View.VISIBLE);
                MyGlide.loadImage(context, ivIDCardProof, image_url, android.R.drawable.ic_menu_camera);
            } else {
                Toast.makeText(context, "File Size must be within 500 KB.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
