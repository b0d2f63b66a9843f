/*
 * Downloads the scale-of-finance rows for the current insurance detail when the expected
 * sales_finances counter exceeds the stored one. The constructor loads the last stored Version, or
 * a new one when none exists, and parses the expected Version from the sp_future_version
 * preference. doWork compares the sales_finances counters and fetches the rows with a blocking
 * call. It adds them through the scale-of-finance DAO, then stores the advanced counter.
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
import in.sysalor.app.bsb.models.ScaleOfFinance;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class ScaleOfFinancesDownloadWorker extends Worker {

    private static final String TAG = "ScaleOfFinancesDownloadWorker";

    private AppDatabase db;
    /**
     * old_version is the stored version row written back after a download; new_version only
     * supplies the target value.
     */
    private Version old_version, new_version;

    public ScaleOfFinancesDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        // The app's insurance detail is read here and in doWork, so it must be set before the
        // worker is created.
        Log.d(TAG, "ScaleOfFinancesDownloadWorker: started...." + AppClass.getInstance().getInsuranceDetail().getId());
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);

        System.out.println(" ScaleOfFinancesDownloadWorker ScaleOfFinancesDownloadWorker ScaleOfFinancesDownloadWorker");
        System.out.println("old version==" + old_version);
        System.out.println("new version==" + new_version);
        System.out.println(" ScaleOfFinancesDownloadWorker ScaleOfFinancesDownloadWorker ScaleOfFinancesDownloadWorker");

    }

    @NonNull
    @Override
    public Result doWork() {

        // The sales_finances counter is the one tracked for this data. Example: stored 2 and
        // expected 3 gives 2 >= 3 false, so the rows are downloaded.
        if (old_version.getSales_finances() >= new_version.getSales_finances()) {
            Log.d(TAG, "doWork: Update not required !");
            return Result.success();
        }
        else {
            try {
                Response<List<ScaleOfFinance>> response = ApiDao.getMainApis().getScaleOfFinances(AppClass.getInstance().getInsuranceDetail().getId()).execute();
                if (response.code() == 200 || response.code() == 201) {
                    List<ScaleOfFinance> finances = response.body();
                    Log.d(TAG, "doWork: " + finances);
                    // Rows are added before the counter changes, so a throwing insert leaves
                    // sales_finances unchanged and the next run downloads again.
                    db.getScaleOfFinanceDao().add(finances);
                    old_version.setSales_finances(new_version.getSales_finances());
                    // Only sales_finances was set, so the other counters in the stored row stay as
                    // they were.
                    db.getVersionDao().update(old_version);
                    return Result.success();

                } else return Result.failure();

            } catch (IOException e) {
                // An IOException leads to a retry by WorkManager; a code other than 200 or 201
                // ends the work as failed.
                e.printStackTrace();
                return Result.retry();
            }
        }
    }
}
