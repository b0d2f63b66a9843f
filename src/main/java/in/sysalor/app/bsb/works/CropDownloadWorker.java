/*
 * Downloads the crop list for the current insurance detail when the expected crop counter is ahead
 * of the stored one. The constructor loads the last locally stored Version, or a new one if none
 * is stored, and parses the expected Version from the sp_future_version preference. doWork
 * compares their crop counters, fetches the list synchronously and inserts it. It then writes the
 * advanced counter back to the version table.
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
import in.sysalor.app.bsb.models.Crop;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class CropDownloadWorker extends Worker {

    private static final String TAG = "CropDownloadWorker";

    private AppDatabase db;
    /**
     * old_version mirrors the stored version row and is the object written back; new_version is
     * only read for its target counters.
     */
    private Version old_version, new_version;

    public CropDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        // The id of the app's insurance detail is read here as well as in doWork, so that detail
        // must be set before the worker is created.
        Log.d(TAG, "CropDownloadWorker: started....." + AppClass.getInstance().getInsuranceDetail().getId());
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);



        System.out.println(" CropDownloadWorker CropDownloadWorker CropDownloadWorker");
        System.out.println("old version==" + old_version);
        System.out.println("new version==" + new_version);
        System.out.println(" CropDownloadWorker CropDownloadWorker CropDownloadWorker");

    }

    @NonNull
    @Override
    public Result doWork() {

        // Example: stored crop 3 and expected 5 gives 3 >= 5 false, so the list is fetched; after
        // success the stored crop becomes 5, and the next run sees 5 >= 5 and skips the network.
        if (old_version.getCrop() >= new_version.getCrop()) {
            Log.d(TAG, "doWork: Update not required !");
            return Result.success();
        } else {
            try {
                Response<List<Crop>> response = ApiDao.getMainApis().getCrops(AppClass.getInstance().getInsuranceDetail().getId()).execute();
                if (response.code() == 200 || response.code() == 201) {
                    List<Crop> crops = response.body();
                    Log.e(TAG, "doWork: " + crops);
                    // The counter is saved only after the insert, so an insert that throws leaves
                    // the old counter and a later run downloads again.
                    db.getCropDao().add(crops);
                    old_version.setCrop(new_version.getCrop());
                    db.getVersionDao().update(old_version);
                    return Result.success();
                } else {
                    // Any code other than 200 or 201 ends the work as failed, which WorkManager
                    // does not retry; only an IOException asks for a retry.
                    Log.e(TAG, response.errorBody().string());
                    return Result.failure();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return Result.retry();
            }
        }
    }
}
