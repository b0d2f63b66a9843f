/*
 * Hosts the dashboard fragments and acts as their shared state and navigation hub. onCreate
 * restores the signed-in User and InsuranceDetail from JSON in preferences, registers
 * dashboardListener on the application object, and picks the first screen by role. Fragments call
 * back through dashboardListener to read the user, token and insurance id, to keep the selected
 * farmer and farmer list, to set the action bar title, and to move along the back stack. The menu
 * offers logout, which signs out on the server and then clears the session keys, and season
 * change, which also clears location and insurance keys, zeroes local version counters and
 * restarts at SplashActivity.
 */
package in.sysalor.app.bsb.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.databinding.ActivityDashboardBinding;
import in.sysalor.app.bsb.fragments.DashboardAgentFragment;
import in.sysalor.app.bsb.fragments.WorkingZoneFragment;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.SignOutResponse;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.AppConfig;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Back stack name of the first fragment; onCreate pops back to it and the back handling treats
     * it as the bottom entry.
     */
    private static final String BACK_STACK_ROOT_TAG = "root_fragments";
    ActivityDashboardBinding binding;
    private FragmentManager fm;
    private static final String TAG = "DashboardActivity";
    private List<Farmer> farmers;
    /**
     * Farmer currently selected by the fragments; it is reset to null whenever navigation returns
     * to the root fragment.
     */
    private Farmer farmer;
    private User user;
    private InsuranceDetail insurance;
    private boolean isNewFarmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDashboardBinding.inflate(getLayoutInflater());
        Window window = this.getWindow();

        // clear FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag:
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        String sp_user = PreferenceHelper.retrieveString(getApplicationContext(), "sp_user");
        user = new Gson().fromJson(sp_user, User.class);

        String sp_insurance = PreferenceHelper.retrieveString(getApplicationContext(), "sp_insurance_detail");
        insurance = new Gson().fromJson(sp_insurance, InsuranceDetail.class);

        fm = getSupportFragmentManager();
        // If a back stack was restored, this pops the root entry and everything above it, so the
        // stack is rebuilt from the role check below. The listener is then registered on the
        // application object so fragments can reach this activity's state.
        fm.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ((AppClass) getApplicationContext()).setDashboard(dashboardListener);

        // Installs a VM policy built with no detections, which replaces any VM policy set earlier
        // with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // Expects sp_user to hold a user with extras and a profile. A missing role list becomes an
        // empty list so the role checks and the log below always get a list.
        if (user.getExtras().getProfile().getRole_ids() == null) {
            user.getExtras().getProfile().setRole_ids(new ArrayList<>());
        }
        Log.d(TAG, "onCreate: Roles=>" + user.getExtras().getProfile().getRole_ids());
        // The government check comes first, so a user who is also a loanee or non-loanee still
        // gets the message rather than the agent dashboard.
        if (AppConfig.Roles.isGovernment(user)) {
            Log.d(TAG, "onCreate: BLMC login.");
            binding.rlViewMessage.setVisibility(View.VISIBLE);
            Toast.makeText(this, "You are not allowed in app view.", Toast.LENGTH_SHORT).show();
        } else if (AppConfig.Roles.isLoanee(user) || AppConfig.Roles.isNonLoanee(user)) {
            Log.d(TAG, "onCreate: Agent Login.");
            initFragment(new DashboardAgentFragment());
        } else {
            binding.rlViewMessage.setVisibility(View.VISIBLE);
            Toast.makeText(this, "You are not allowed in app view.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds "title version" and dims the part from the end of the title onward with white at
     * alpha 100 of 255. For example, title "BSB" and version "1.2" give "BSB 1.2" with characters
     * 3 to 7 dimmed. If the package lookup fails, only the trailing space is dimmed.
     */
    Spannable getTitle(String title) {
        String version = "";
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version name is shown dimmed after the title
        Spannable wordtoSpan = new SpannableString(title + " " + version);
        wordtoSpan.setSpan(new ForegroundColorSpan(
                        Color.argb(100, 255, 255, 255)),
                title.length(),
                wordtoSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordtoSpan;
    }


    /**
     * The root tag on this entry is what the pop in onCreate and the counts in back handling rely
     * on.
     */
    private void initFragment(Fragment fragment) {
        fm.beginTransaction()
                .replace(R.id.flContainer, fragment)
                .addToBackStack(BACK_STACK_ROOT_TAG)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // With more than one entry, one fragment is popped. At exactly two entries the pop lands
        // on the root, so the selected farmer is cleared first. For example, a count of 3 pops to
        // 2 and keeps the farmer, while a count of 2 clears it and pops to the root. At one entry
        // or none, the user is asked to exit instead of being left with an empty container.
        if (fm.getBackStackEntryCount() > 1) {
            if (fm.getBackStackEntryCount() == 2)
                dashboardListener.setFarmer(null);
            fm.popBackStackImmediate();
        } else {
            tryingToExit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_agent, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menuSeasonChange) {
            changeSeason();
        } else if (itemId == R.id.menuLogout) {
            userLogout();
        } else if (itemId == R.id.menuWorkingZone) {
            Log.d(TAG, "onOptionsItemSelected: WorkingZone menu");
            // Working zone is pushed through the same listener path the fragments use, so its tag
            // also becomes its back stack name.
            WorkingZoneFragment fragment = new WorkingZoneFragment();
            dashboardListener.switchFragment(fragment, WorkingZoneFragment.getTAG());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation before seasonChange wipes the session. The dialog cannot be cancelled,
     * so the user must choose yes or no.
     */
    private void changeSeason() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change Season");
        builder.setMessage(getString(R.string.msg_are_you_sure));
        builder.setPositiveButton(getString(R.string.yes), (di, i) -> {
            Log.d(TAG, "Season change");
            seasonChange();
        });
        builder.setNegativeButton(getString(R.string.no), (di, i) -> {
            Log.d(TAG, "Aborting");
            di.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The progress dialog is built up front but shown only after the user confirms. The sign-out
     * call uses the current formatted token.
     */
    private void userLogout() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging out...");
        progressDialog.setCancelable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.logout));
        builder.setMessage(getString(R.string.msg_are_you_sure));
        builder.setPositiveButton(getString(R.string.yes), (di, i) -> {
            Log.d(TAG, "Logout");
            progressDialog.show();
            ApiDao.getMainApis().signOut(dashboardListener.getFormatedToken()).enqueue(new Callback<SignOutResponse>() {
                @Override
                public void onResponse(Call<SignOutResponse> call, Response<SignOutResponse> response) {
                    progressDialog.dismiss();
                    PreferenceHelper.remove(getApplicationContext(), "sp_is_login");
                    PreferenceHelper.remove(getApplicationContext(), "sp_user");
                    PreferenceHelper.remove(getApplicationContext(), "sp_access_token");
                    PreferenceHelper.remove(getApplicationContext(), "sp_client");
                    PreferenceHelper.remove(getApplicationContext(), "sp_uid");
                    startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                    finish();
                }

                @Override
                public void onFailure(Call<SignOutResponse> call, Throwable t) {
                    // On network failure the same keys are cleared, so logout always ends at
                    // LoginActivity whatever the server does. State, district and insurance keys
                    // are kept, unlike in seasonChange.
                    progressDialog.dismiss();
                    PreferenceHelper.remove(getApplicationContext(), "sp_is_login");
                    PreferenceHelper.remove(getApplicationContext(), "sp_user");
                    PreferenceHelper.remove(getApplicationContext(), "sp_access_token");
                    PreferenceHelper.remove(getApplicationContext(), "sp_client");
                    PreferenceHelper.remove(getApplicationContext(), "sp_uid");
                    startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                    finish();
                }
            });
        });
        builder.setNegativeButton(getString(R.string.no), (di, i) -> {
            Log.d(TAG, "Aborting");
            di.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void tryingToExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.exit));
        builder.setMessage(getString(R.string.msg_are_you_sure));
        builder.setPositiveButton(getString(R.string.yes), (di, i) -> {
            Log.d(TAG, "Exit");
            finish();
        });
        builder.setNegativeButton(getString(R.string.no), (di, i) -> {
            Log.d(TAG, "Aborting");
            di.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Clears the five session keys that logout clears, plus state, district and insurance detail.
     * The version counters are then zeroed before SplashActivity starts, so the next start sees
     * them at zero.
     */
    private void seasonChange() {
        PreferenceHelper.remove(getApplicationContext(), "sp_is_login");
        PreferenceHelper.remove(getApplicationContext(), "sp_user");
        PreferenceHelper.remove(getApplicationContext(), "sp_access_token");
        PreferenceHelper.remove(getApplicationContext(), "sp_client");
        PreferenceHelper.remove(getApplicationContext(), "sp_uid");
        PreferenceHelper.remove(getApplicationContext(), "sp_state_id");
        PreferenceHelper.remove(getApplicationContext(), "sp_district_id");
        PreferenceHelper.remove(getApplicationContext(), "sp_insurance_detail");
        resetVersionTableForDownloadDataAgain();
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }


    /*
     * Resets the local version counters so the data is downloaded again.
     */
    public void resetVersionTableForDownloadDataAgain() {
        // Only the most recent local version row is read. Its crop, insurance company, premium
        // rate, district crop and sales finances counters are set to zero, other fields are left
        // as they were, and the same row is written back.
        AppDatabase appDatabase = AppDatabase.getDB(getApplicationContext());
        Version version = appDatabase.getVersionDao().getLastLocalVersion();
        version.setCrop(0);
        version.setInsurance_company(0);
        version.setPremium_rate(0);
        version.setDistrict_crop(0);
        version.setSales_finances(0);
        appDatabase.getVersionDao().update(version);
    }

    /**
     * Single callback object handed to fragments through AppClass; every value it returns or sets
     * lives in this activity's fields.
     */
    DashboardListener dashboardListener = new DashboardListener() {
        @Override
        public User getUser() {
            return user;
        }

        @Override
        public int getInsurance() {
            // Returns the id from the insurance detail restored in onCreate, so
            // sp_insurance_detail must have been stored.
            return insurance.getId();
        }

        @Override
        public String getFormatedToken() {
            return getUser().getFormattedToken();
        }

        // Pops synchronously until only the root entry remains, then clears the farmer, matching
        // what back does on reaching the root.
        @Override
        public void goToRoot() {
            while (fm.getBackStackEntryCount() > 1) {
                fm.popBackStackImmediate();
            }
            setFarmer(null);
        }

        // Pops synchronously until count entries remain. For example, a count of 3 with 5 entries
        // pops two, and a count at or above the current size pops nothing.
        @Override
        public void goToCount(int count) {
            while (fm.getBackStackEntryCount() > count) {
                fm.popBackStackImmediate();
            }
        }

        // The tag is used both as the fragment tag and as the back stack name. commit only
        // schedules the transaction, so the count logged right after does not yet include the new
        // entry.
        @Override
        public void switchFragment(Fragment fragment, String tag) {
            Log.d(TAG, "switchFragments: " + tag);
            fm.beginTransaction()
                    .replace(R.id.flContainer, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
            Log.e(TAG, "switchFragments: added, Count: " + fm.getBackStackEntryCount());
        }

        @Override
        public void setFarmer(Farmer farmer) {
            DashboardActivity.this.farmer = farmer;
        }

        @Override
        public Farmer getFarmer() {
            return DashboardActivity.this.farmer;
        }

        @Override
        public void setFarmers(List<Farmer> farmers) {
            DashboardActivity.this.farmers = farmers;
        }

        @Override
        public void setIsNewFarmer(boolean status) {
            DashboardActivity.this.isNewFarmer = status;
        }

        @Override
        public boolean isNewFarmer() {
            return DashboardActivity.this.isNewFarmer;
        }

        // An empty list is created on demand, so callers never get null, even after
        // setFarmers(null).
        @Override
        public List<Farmer> getFarmers() {
            if (farmers == null) farmers = new ArrayList<>();
            return farmers;
        }

        @Override
        public void setTitle(String title) {
            getSupportActionBar().setTitle(getTitle(title));
        }

        @Override
        public void resetTitle() {
            getSupportActionBar().setTitle(getTitle(getString(R.string.app_name)));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the listener that AppClass holds, so the destroyed activity is not kept alive. A
     * listener set since by a newer dashboard stays.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (((AppClass) getApplicationContext()).getDashboard() == dashboardListener)
            ((AppClass) getApplicationContext()).setDashboard(null);
    }
}
