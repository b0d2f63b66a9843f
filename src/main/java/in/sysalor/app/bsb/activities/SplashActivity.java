/*
 * Runs the first-launch setup flow. It checks camera and storage permissions, downloads states and
 * districts, and lets the user pick a state and district. It then downloads that district's
 * blocks, panchayets, villages and mouzas into the local database and asks for an insurance year
 * and season. The chosen state, district and insurance detail are kept in preferences, so on a
 * later launch checkAvailablePermission finds them and goes straight to permissionGranted.
 * permissionGranted compares the installed version with the server's, then either shows a blocking
 * update dialog or runs a chain of background download workers, after which the user is sent to
 * the dashboard or login screen. The cards cvPermission, cvSelectArea and cvChooseYearSeason are
 * shown one at a time to step through these stages.
 */
package in.sysalor.app.bsb.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.annimon.stream.Stream;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.databinding.ActivitySplashBinding;
import in.sysalor.app.bsb.models.District;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.LGResponse;
import in.sysalor.app.bsb.models.State;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.AskPermission;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import in.sysalor.app.bsb.utils.Utils;
import in.sysalor.app.bsb.works.CropDownloadWorker;
import in.sysalor.app.bsb.works.DistrictCropDownloadWorker;
import in.sysalor.app.bsb.works.InsuranceCompanyDownloadWorker;
import in.sysalor.app.bsb.works.InsuranceDetailsDownloadWorker;
import in.sysalor.app.bsb.works.PremiumRatesDownloadWorker;
import in.sysalor.app.bsb.works.ScaleOfFinancesDownloadWorker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    AppDatabase db;
    ActivitySplashBinding binding;
    /**
     * States shown in spState, with a placeholder at index 0, so a spinner position can be used
     * directly as an index into this list.
     */
    private List<State> states;
    /**
     * Districts shown in spDistrict for the chosen state, also with a placeholder at index 0 so
     * positions and list indexes line up.
     */
    private List<District> districts;
    /**
     * Ids of the chosen state and district, where 0 means nothing chosen yet. Both must be above 0
     * before the Next button proceeds, and checkAvailablePermission also restores them from
     * preferences.
     */
    long state_id,district_id;
    AskPermission askPermission;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide title bar and go full screen
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the title-bar request above, this runs before setContentView, which window
        // feature requests require in order to take effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Database handle used by the spinner listeners and network callbacks below to store and
        // read location, insurance and version rows.
        db = AppDatabase.getDB(this);
        askPermission = new AskPermission(this); // for custom permission.

        // firebase initialization
        FirebaseApp.initializeApp(this);
        // Crashlytics is obtained only after initializeApp so the default Firebase app exists, and
        // collection is then switched on explicitly.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // download insurance detail
        getInsuranceDetails();

        // app code
        states = new ArrayList<State>();
        // The lists start empty and are replaced once data arrives. getInsuranceDetails above runs
        // asynchronously and is not awaited, so the year spinner later reads whatever the
        // insurance table holds at that moment.
        districts = new ArrayList<District>();
        // init restores saved progress and wires every button and spinner listener; it runs last
        // so the binding, database and lists are ready.
        init();
    }

    /**
     * Loads states and districts at once when storage read, storage write and camera are all
     * granted. Otherwise, on Android 6 (M) and later, it requests all three together under request
     * code 1, whose result comes back through onRequestPermissionsResult.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(binding.getRoot().getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(binding.getRoot().getContext(),Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(binding.getRoot().getContext(),Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED)
        {
            loadGlobalData();
        }
        else {
            // request here
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // Request to get write external storage permission
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA},1);
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from getPermission is handled here, and only the first result,
        // WRITE_EXTERNAL_STORAGE, is checked. getPermission then runs again, re-checks all three
        // permissions, and either loads data or asks once more.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Permission granted.
                getPermission();
            }
        }

    }

    /**
     * checkAvailablePermission runs first, so a user whose setup is already saved moves on before
     * any listener is used. The listeners then drive the stages: the permission button leads to
     * loadGlobalData, the state and district spinners set the ids, Next downloads district units,
     * and the sync button finishes setup.
     */
    private void init(){
        checkAvailablePermission();
        // Camera is asked for first, under code 4. Once camera is allowed, a second press asks for
        // storage write under code 3 below Android 11, and a further press after that loads the
        // global data.
        binding.btnGivePermission.setOnClickListener( v -> {
            if (!askPermission.isPermissionAllowed(Manifest.permission.CAMERA)){
                askPermission.askPermission(new String[]{Manifest.permission.CAMERA},4);
            }else {
                // From Android 11 (R) onward no storage permission is requested here; camera alone
                // is enough to load data.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!askPermission.isPermissionAllowed(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        askPermission.askPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    }else {
                        loadGlobalData();
                    }
                }
                else {
                    loadGlobalData();
                }
            }

        });

        // Moves from the area stage to the year and season stage. Nothing happens without both a
        // state and a district, for example state_id 3 with district_id 0 only shows the toast.
        binding.btnNext.setOnClickListener(v -> {
            // select state & district call load data
            if (state_id > 0 && district_id >0) {
                ProgressDialog pd = new ProgressDialog(this);
                pd.setTitle("Sync");
                pd.setMessage("Fetching data...");
                pd.setCancelable(false);
                pd.show();
                // The district id is narrowed to int for the API, and the response carries the
                // local-government units under that district.
                ApiDao.getMainApis().getLgData("District",(int)district_id).enqueue(new Callback<LGResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LGResponse> call, @NonNull Response<LGResponse> response) {

                        Log.d(TAG, "onResponse: " + response);
                        pd.dismiss();
                        // Only HTTP 200 proceeds. Any other code just closes the dialog and leaves
                        // the area card showing, so the user can press Next again.
                        if (response.code() == 200) {
                            LGResponse lgResponse = response.body();

                            // The four unit lists are written first, and the ids are saved to
                            // preferences only afterwards, so saved ids follow a completed store.
                            db.getBlockDao().add(lgResponse.getBlocks());
                            db.getPanchayetDao().add(lgResponse.getPanchayets());
                            db.getVillageDao().add(lgResponse.getVillages());
                            db.getMouzaDao().add(lgResponse.getMouzas());

                            Log.d(TAG, "onResponse: " + lgResponse);

                            // save state & district sharedpreferece
                            PreferenceHelper.save(getApplicationContext(), "sp_state_id", (int) state_id);
                            PreferenceHelper.save(getApplicationContext(), "sp_district_id", (int) district_id);
                            // Switches to the third stage, where only the year and season card
                            // stays visible.
                            binding.cvPermission.setVisibility(View.GONE);
                            binding.cvSelectArea.setVisibility(View.GONE);
                            binding.cvChooseYearSeason.setVisibility(View.VISIBLE);


                            // select year
                            List<String> insuranceYears = Stream.of(db.getInsuranceDetailDao().getAllInsurancedetails()).map(InsuranceDetail::getInsurance_year).distinct().toList();
                            // distinct() keeps the first occurrence of each year in table order,
                            // so rows with years A, A, B give [A, B]. The placeholder then goes at
                            // index 0 so btnSyncData can treat position 0 as no choice.
                            insuranceYears.add(0, "Select Insurance Year");
                            ArrayAdapter<String> yearArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_custom, insuranceYears);
                            binding.spYear.setAdapter(yearArrayAdapter);
                            // season
                            ArrayAdapter<String> seasonArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_custom, new String[]{"Select Season"});
                            // The season spinner is reset to only its placeholder until a year is
                            // chosen, because the seasons depend on the year.
                            binding.spSeason.setAdapter(seasonArrayAdapter);

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LGResponse> call, @NonNull Throwable t) {
                        // On network failure the dialog closes and the area card stays, so the
                        // user can retry.
                        Log.e(TAG, "onFailure: ", t);
                        pd.dismiss();
                    }
                });
            }else {
                Toast.makeText(SplashActivity.this, "Please select State & District.", Toast.LENGTH_SHORT).show();
            }
        });

        // Finishes setup once a year and a season are picked. Position 0 on either spinner is the
        // placeholder and counts as no choice.
        binding.btnSyncData.setOnClickListener(v -> {
            // select year & season
            if (binding.spYear.getSelectedItemPosition()!=0 && binding.spSeason.getSelectedItemPosition()!=0){

                // The selected spinner texts are used as lookup keys, so they must match the
                // stored year and season strings exactly.
                InsuranceDetail insuranceDetail = db.getInsuranceDetailDao().getInsuranceDetailByYearAndSeason(binding.spYear.getSelectedItem().toString(),binding.spSeason.getSelectedItem().toString());
                // When no detail matches, nothing is saved and no message appears; the user stays
                // on this card.
                if (insuranceDetail != null){
                    // save detail json in sharedpreference
                    PreferenceHelper.save(SplashActivity.this,"sp_insurance_detail",new Gson().toJson(insuranceDetail));
                    Toast.makeText(getApplicationContext(), "Data synced successfully !", Toast.LENGTH_SHORT).show();
                    // The detail is saved before permissionGranted is called, because
                    // permissionGranted reads it back from preferences into AppClass.
                    permissionGranted();
                }
            }else {
                Toast.makeText(SplashActivity.this, "Select Year & Season!", Toast.LENGTH_SHORT).show();
            }
        });



        // listeners
        binding.spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and is ignored, leaving state_id and the district
                // spinner unchanged.
                if (i > 0) {
                    State state = states.get(i);
                    state_id = state.getId();
                    // The district list is replaced on every state choice, so older districts do
                    // not linger in the spinner, and the district chosen before is cleared.
                    district_id = 0;
                    // Districts come from the local table filled by loadGlobalData, not from the
                    // network.
                    districts = db.getDistrictDao().getDistrictByStateId(state_id);
                    districts.add(0, new District(0, "Select District", 0, 0));
                    // Names are copied in list order, so spinner position i maps to
                    // districts.get(i) in the district listener.
                    String[] strings = new String[districts.size()];
                    for (int j = 0; j < districts.size(); j++) {
                        strings[j] = districts.get(j).getName();
                    }
                    ArrayAdapter<String> districtArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_custom, strings);
                    binding.spDistrict.setAdapter(districtArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Because districts carries the same placeholder at index 0, position i picks the
                // matching district directly. Position 0 keeps the current district_id, which the
                // state listener has already reset to 0.
                if (i>0) {
                    District district = districts.get(i);
                    district_id = district.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i>0) {
                    // Seasons for the chosen year are read from the insurance table filled by
                    // getInsuranceDetails, and the placeholder is prepended so position 0 again
                    // means no choice.
                    List<String> seasons = db.getInsuranceDetailDao().getSeasonsByYear(binding.spYear.getSelectedItem().toString());
                    seasons.add(0, "Select Season");
                    ArrayAdapter<String> seasonArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_custom, seasons);
                    binding.spSeason.setAdapter(seasonArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Restores a completed setup from preferences when the needed permissions are already granted.
     * If those permissions are missing, nothing here changes, and the layout keeps its initial
     * visibility until the permission button is used.
     */
    private void checkAvailablePermission(){
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {
            // Below Android 11, either write or manage storage access counts as storage
            // permission, and camera is also required.
            if ((askPermission.isPermissionAllowed(Manifest.permission.WRITE_EXTERNAL_STORAGE) || askPermission.isPermissionAllowed(Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                    && askPermission.isPermissionAllowed(Manifest.permission.CAMERA)) {

                state_id = PreferenceHelper.retrieveInteger(getApplicationContext(),"sp_state_id");
                district_id = PreferenceHelper.retrieveInteger(getApplicationContext(),"sp_district_id");
                InsuranceDetail insuranceDetail = new Gson().fromJson(PreferenceHelper.retrieveString(getApplicationContext(),"sp_insurance_detail"),InsuranceDetail.class);
                // All three saved values must be present: both ids above 0 and a detail parsed
                // from its stored JSON, where a missing string parses to null. For example, saved
                // ids 5 and 12 with no stored detail fall to the else branch and restart at the
                // permission card.
                if (state_id>0 && district_id>0 && insuranceDetail!=null){
                    // rlAskPermission is hidden so the setup cards stay out of view while the
                    // version check and downloads run.
                    binding.rlAskPermission.setVisibility(View.GONE);
                    permissionGranted();
                }else {
                    // select area
                    binding.cvPermission.setVisibility(View.VISIBLE);
                    binding.cvSelectArea.setVisibility(View.GONE);
                    binding.cvChooseYearSeason.setVisibility(View.GONE);
                }
            }
        }else {
            // version R
            if (askPermission.isPermissionAllowed(Manifest.permission.CAMERA)){
                // From Android 11 only camera is checked; the restore logic below is the same as
                // in the branch above.
                state_id = PreferenceHelper.retrieveInteger(getApplicationContext(),"sp_state_id");
                district_id = PreferenceHelper.retrieveInteger(getApplicationContext(),"sp_district_id");
                InsuranceDetail insuranceDetail = new Gson().fromJson(PreferenceHelper.retrieveString(getApplicationContext(),"sp_insurance_detail"),InsuranceDetail.class);
                if (state_id>0 && district_id>0 && insuranceDetail!=null){
                    binding.rlAskPermission.setVisibility(View.GONE);
                    permissionGranted();
                }else {
                    // select area
                    binding.cvPermission.setVisibility(View.VISIBLE);
                    binding.cvSelectArea.setVisibility(View.GONE);
                    binding.cvChooseYearSeason.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Publishes the saved insurance detail, then asks the server for the live version. Every
     * outcome (200, another code, or failure) reaches checkVersion, so setup is never stuck on
     * this call.
     */
    private void permissionGranted() {
        // AppClass receives the detail parsed from preferences, which was saved either by
        // btnSyncData or on an earlier launch.
        AppClass.getInstance().setInsuranceDetail(new Gson().fromJson(PreferenceHelper.retrieveString(SplashActivity.this,"sp_insurance_detail"),InsuranceDetail.class));
        // check latest version
        ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Syncing");
        pd.setMessage("Matching version...");
        pd.setCancelable(false);
        pd.show();

        ApiDao.getQuickApis().getVersion().enqueue(new Callback<Version>() {
            @Override
            public void onResponse(@NonNull Call<Version> call, @NonNull Response<Version> response) {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, for example once the activity is gone. That case is ignored so the
                // version check still runs.
                try {
                    pd.dismiss();
                }catch (IllegalArgumentException e){

                }
                if (response.code() == 200){

                    // check local and live version
                    Version version =response.body();
                    checkVersion(version);

                }else {
                    // A non-200 answer is treated as an empty live version, so the flow still
                    // reaches checkVersion.
                    checkVersion(new Version());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Version> call, @NonNull Throwable t) {
                Toast.makeText(SplashActivity.this, "Something went wrong! Please try again", Toast.LENGTH_SHORT).show();
                pd.dismiss();
                // A failure also continues with an empty Version, so setup is not blocked by the
                // version server.
                checkVersion(new Version());
            }
        });
    }

    /**
     * Records the installed version locally, then uses needUpdate either to block on an update
     * dialog or to continue to autoStart.
     */
    private void checkVersion(Version version) {

        Version localVersion = db.getVersionDao().getLastLocalVersion();
        // app_version stays null if the package lookup fails, and that null is what gets stored
        // and compared.
        String app_version = null;
        try {
            app_version = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The local version row is created on the first run and updated afterwards, so it holds
        // the installed versionName.
        if (localVersion == null) {
            localVersion = new Version();
            localVersion.setApp_version(app_version);
            db.getVersionDao().add(localVersion);

        }else {
            // update
            localVersion.setApp_version(app_version);
            db.getVersionDao().update(localVersion);
        }

        // check need for update
        if (needUpdate(localVersion.getApp_version(),version.getApp_version())){
            // need to update show dialog
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the only way past it is the Update button. That
            // button opens this package's store listing and finishes the activity, and setup does
            // not continue.
            alert.setTitle(getString(R.string.app_name));
            alert.setMessage(getString(R.string.app_name)+" need to update.");
            alert.setCancelable(false);
            alert.setPositiveButton("Update", (dialogInterface, i) -> {
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                startActivity(urlIntent); // for opening app link in play store application
                finish();
            });
            alert.create().show();

        }else {
            // store in sharedpreferences
            PreferenceHelper.save(getApplicationContext(),"sp_future_version",new Gson().toJson(version));
            // The live Version is stored as JSON under sp_future_version before the background
            // downloads start.
            autoStart();
        }

    }

    /**
     * Runs six download workers as one chain, each starting only after the one before it.
     * Observers on each request update the progress dialog, and the last one dismisses it and
     * navigates. The observers are bound to this activity's lifecycle.
     */
    private void autoStart(){

        ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Syncing");
        pd.setMessage("One time sync processing...");
        pd.setCancelable(false);
        pd.show();

        // Each request is built once and kept, so its id can be observed below.
        OneTimeWorkRequest cropDownloadRequest =new OneTimeWorkRequest.Builder(CropDownloadWorker.class).build();
        OneTimeWorkRequest insuranceCompanyDownloadRequest =new OneTimeWorkRequest.Builder(InsuranceCompanyDownloadWorker.class).build();
        OneTimeWorkRequest insuranceDetailsDownloadRequest =new OneTimeWorkRequest.Builder(InsuranceDetailsDownloadWorker.class).build();
        OneTimeWorkRequest premiumRatesDownloadRequest =new OneTimeWorkRequest.Builder(PremiumRatesDownloadWorker.class).build();
        OneTimeWorkRequest districtCropDownloadRequest =new OneTimeWorkRequest.Builder(DistrictCropDownloadWorker.class).build();
        OneTimeWorkRequest scaleOfFinancesDownloadRequest =new OneTimeWorkRequest.Builder(ScaleOfFinancesDownloadWorker.class).build();
        // work request chaining
        WorkManager.getInstance(getApplicationContext()).beginWith(cropDownloadRequest).then(insuranceCompanyDownloadRequest).then(insuranceDetailsDownloadRequest).then(premiumRatesDownloadRequest).then(districtCropDownloadRequest).then(scaleOfFinancesDownloadRequest).enqueue();
        // for one time sync
        WorkManager.getInstance(getApplicationContext()).getWorkInfoByIdLiveData(cropDownloadRequest.getId())
                .observe(SplashActivity.this, workInfo -> {
                    // isFinished is true for the succeeded, failed and cancelled states, so each
                    // message changes when its request ends either way.
                    if (workInfo.getState().isFinished()){
                        pd.setMessage("Downloading crop data...");
                    }
                });

        // other
        WorkManager.getInstance(getApplicationContext()).getWorkInfoByIdLiveData(insuranceCompanyDownloadRequest.getId())
                .observe(SplashActivity.this, workInfo -> {
                    if (workInfo.getState().isFinished()){
                        pd.setMessage("Downloading insurance company...");
                    }
                });

        // other
        WorkManager.getInstance(getApplicationContext()).getWorkInfoByIdLiveData(insuranceDetailsDownloadRequest.getId())
                .observe(SplashActivity.this, workInfo -> {
                    if (workInfo.getState().isFinished()){
                        pd.setMessage("Downloading insurance detail data...");
                    }
                });

        // other
        WorkManager.getInstance(getApplicationContext()).getWorkInfoByIdLiveData(premiumRatesDownloadRequest.getId())
                .observe(SplashActivity.this, workInfo -> {
                    if (workInfo.getState().isFinished()){
                        pd.setMessage("Downloading premium rates...");
                    }
                });

        // other
        WorkManager.getInstance(getApplicationContext()).getWorkInfoByIdLiveData(districtCropDownloadRequest.getId())
                .observe(SplashActivity.this, workInfo -> {
                    if (workInfo.getState().isFinished()){
                        Toast.makeText(getApplicationContext(), "Downloading dist crop data...", Toast.LENGTH_SHORT).show();
                        pd.setMessage("Downloading dist crop data...");
                    }
                });

        // other
        WorkManager.getInstance(getApplicationContext()).getWorkInfoByIdLiveData(scaleOfFinancesDownloadRequest.getId())
                .observe(SplashActivity.this, workInfo -> {
                    // In a WorkManager chain, a failed or cancelled request marks every later
                    // request failed or cancelled as well. So this last observer also fires when
                    // an earlier download fails, and navigation still happens.
                    if (workInfo.getState().isFinished()){
                        Toast.makeText(SplashActivity.this, "Data synchronized !", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        // for check is already login
                        if (PreferenceHelper.retrieveBoolean(getApplicationContext(), "sp_is_login")){
                            // sp_is_login picks the next screen: the dashboard for a logged-in
                            // user, the login screen otherwise. finish removes this activity from
                            // the back stack in both cases.
                            Log.d(TAG, "onChanged: "+PreferenceHelper.retrieveString(getApplicationContext(),"sp_user"));
                            startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                            finish();
                        }else {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });

    }

    /**
     * Fetches every state and district, stores both in the database, and shows the area-selection
     * card with the state spinner filled. The spinner listeners in init read from the states list
     * and the district table set up here.
     */
    private void loadGlobalData() {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Sync");
        pd.setMessage("Fetching data...");
        pd.setCancelable(false);
        pd.show();
        ApiDao.getMainApis().getLgData().enqueue(new Callback<LGResponse>() {
            @Override
            public void onResponse(@NonNull Call<LGResponse> call, @NonNull Response<LGResponse> response)  {
                pd.dismiss();
                Log.d(TAG, "onResponse: " + response);
                if (response.code() == 200) {
                    Log.d(TAG, "onResponse: " + response.body());
                    LGResponse lgResponse = response.body();
                    // states is replaced by the server list and stored before the placeholder is
                    // inserted, so the placeholder row is never written to the database.
                    states = lgResponse.getStates();
                    db.getStateDao().add(states);
                    db.getDistrictDao().add(lgResponse.getDistricts());
                    binding.cvPermission.setVisibility(View.GONE);
                    binding.cvSelectArea.setVisibility(View.VISIBLE);
                    binding.cvChooseYearSeason.setVisibility(View.GONE);
                    // state
                    states.add(0, new State(0, "Select State", "0"));
                    // Labels are copied in list order, so spinner position i matches states.get(i)
                    // in the state listener.
                    String[] str = new String[states.size()];
                    for (int i = 0; i < states.size(); i++) {
                        str[i] = states.get(i).getName();
                    }
                    ArrayAdapter<String> stateArrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_custom, str);
                    binding.spState.setAdapter(stateArrayAdapter);
                    // district
                    ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_custom, new String[]{"Select District"});
                    // The district spinner holds only its placeholder until a state is picked.
                    binding.spDistrict.setAdapter(districtAdapter);

                } else {
                    Toast.makeText(SplashActivity.this, "Server not responding properly.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LGResponse> call, @NonNull Throwable t) {

                // Any exception from dismiss is swallowed so the failure toast still shows.
                try {
                    pd.dismiss();
                }
                catch (Exception e){
                }
                Toast.makeText(SplashActivity.this, "Faild to connect server.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes the insurance detail table in the background. The year and season spinners and
     * btnSyncData later read this table.
     */
    private void getInsuranceDetails() {
        ApiDao.getMainApis().getAllInsuranceDetails().enqueue(new Callback<List<InsuranceDetail>>() {
            @Override
            public void onResponse(@NonNull Call<List<InsuranceDetail>> call, @NonNull Response<List<InsuranceDetail>> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // update with clean data
                        db.getInsuranceDetailDao().dropTable();
                        db.getInsuranceDetailDao().addAll(response.body());
                    }
                }
            }

            // Failures are ignored, and the year spinner then uses whatever rows were kept from
            // earlier.
            @Override
            public void onFailure(@NonNull Call<List<InsuranceDetail>> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Returns true only when the live version converts to a strictly larger number than the local
     * one. A null or empty live version, as with an empty Version after a failed request, returns
     * false, so setup continues. For example, converted values 1.2 local and 1.3 live return true,
     * while equal values return false.
     */
    private boolean needUpdate(String localVersion, String liveVersion) {
        if (liveVersion == null || liveVersion.isEmpty()) {
            Log.d(TAG, "needUpdate: No need to update.");
            return false;
        }

        float localVer = Utils.versionToFloat(localVersion);
        float liveVer = Utils.versionToFloat(liveVersion);
        if (localVer < liveVer) {
            return true;
        }
        Log.d(TAG, "needUpdate: No need to update.");
        return false;
    }
}
