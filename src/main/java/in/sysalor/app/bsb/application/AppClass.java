package in.sysalor.app.bsb.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.utils.PreferenceHelper;

/**
 * The application object: holds the chosen insurance detail and the dashboard for the screens,
 * starts Firebase, and configures WorkManager on demand (library manifests, and so their startup
 * providers, are not merged into this app's manifest).
 */
public class AppClass extends Application implements Configuration.Provider {

    private static AppClass instance;

    private InsuranceDetail insuranceDetail;
    private DashboardListener dashboard;
    private Bitmap resultBmp;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }

    /** The running application, set in onCreate. */
    public static AppClass getInstance() {
        return instance;
    }

    /** WorkManager's configuration, asked for by WorkManager.getInstance(context) on first use. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * The insurance year and season chosen at start-up. After a restart that skipped the splash
     * screen, it is read back from the sp_insurance_detail preference; null if none was chosen.
     */
    public InsuranceDetail getInsuranceDetail() {
        if (insuranceDetail == null) {
            insuranceDetail = new Gson().fromJson(PreferenceHelper.retrieveString(this, "sp_insurance_detail"), InsuranceDetail.class);
        }
        return insuranceDetail;
    }

    /** Sets the chosen insurance detail. */
    public void setInsuranceDetail(InsuranceDetail insuranceDetail) {
        this.insuranceDetail = insuranceDetail;
    }

    /** The dashboard activity's listener, shared with its fragments. */
    public DashboardListener getDashboard() {
        return dashboard;
    }

    /** Set by the dashboard activity when it starts. */
    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    /** Keeps the last photo accepted on the capture screen. */
    public void setResultBmp(Bitmap resultBmp) {
        this.resultBmp = resultBmp;
    }

    /** True when a network connection is up. */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
