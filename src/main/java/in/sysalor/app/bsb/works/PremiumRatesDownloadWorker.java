/*
 * Downloads premium rates for the current insurance detail when the expected premium_rate counter
 * exceeds the stored one. The constructor loads the last stored Version, or a new one if none
 * exists, and parses the expected Version from the sp_future_version preference. doWork compares
 * the two premium_rate counters and fetches the rates synchronously. It adds them through the
 * premium-rate DAO and then saves the advanced counter.
 */
package in.sysalor.app.bsb.works;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.models.PremiumRate;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class PremiumRatesDownloadWorker extends Worker {

    private static final String TAG = "PremiumRatesDownloadWorker";

    private AppDatabase db;
    /**
     * old_version is the stored version row that gets written back; new_version holds the expected
     * counters.
     */
    private Version old_version, new_version;

    public PremiumRatesDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        // The constructor already calls getId() on the app's insurance detail, so that detail must
        // be set before this worker is created.
        Log.d(TAG, "PremiumRatesDownloadWorker: started...." + AppClass.getInstance().getInsuranceDetail().getId());
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);

        System.out.println(" PremiumRatesDownloadWorker PremiumRatesDownloadWorker PremiumRatesDownloadWorker");
        System.out.println("old version==" + old_version);
        System.out.println("new version==" + new_version);
        System.out.println(" PremiumRatesDownloadWorker PremiumRatesDownloadWorker PremiumRatesDownloadWorker");

    }

    @NonNull
    @Override
    public Result doWork() {

        // Example: stored 7 and expected 8 gives 7 >= 8 false, so the rates are fetched and the
        // stored counter becomes 8.
        if (old_version.getPremium_rate() >= new_version.getPremium_rate()) {
            Log.d(TAG, "doWork: Update not required !");
            return Result.success();
        }
        else {
            try {
                // The same insurance detail id as in the constructor selects which rates the
                // server returns.
                Response<List<PremiumRate>> response = ApiDao.getMainApis().getPremiumRates(AppClass.getInstance().getInsuranceDetail().getId()).execute();
                if (response.code() == 200 || response.code() == 201) {
                    List<PremiumRate> premiumRates = response.body();
                    Log.d(TAG, "doWork: " + premiumRates);
                    db.getPremiumRateDao().add(premiumRates);
                    old_version.setPremium_rate(new_version.getPremium_rate());
                    // The counter is written only after the rows are added, so an insert that
                    // throws leaves the old counter and a later run downloads the rates again.
                    db.getVersionDao().update(old_version);
                    return Result.success();

                }
                else return Result.failure();

            }
            catch (IOException e){
                // An IOException asks WorkManager for a retry, whereas a code other than 200 or
                // 201 above fails the work with no retry.
                e.printStackTrace();
                return Result.retry();
            }
        }
    }
}
