/*
 * Replaces the locally stored district-crop rows with the server's list for the current insurance
 * detail when the expected district_crop counter exceeds the stored one. The constructor loads the
 * stored Version, or a new one when none exists, and parses the expected Version from the
 * sp_future_version preference. doWork compares the two district_crop counters and fetches the
 * list. It clears the table, inserts the new rows and saves the advanced counter.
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
import in.sysalor.app.bsb.models.DistrictCrop;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.util.List;

import retrofit2.Response;

public class DistrictCropDownloadWorker extends Worker {

    private static final String TAG = "DistrictCropWorker";

    private AppDatabase db;
    /**
     * old_version is the stored version row that gets updated; new_version only supplies the
     * target district_crop value.
     */
    private Version old_version, new_version;

    public DistrictCropDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        Log.d(TAG, "DistrictCropWorker: started....." + AppClass.getInstance().getInsuranceDetail().getId());
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);


        System.out.println(" DistrictCropDownloadWorker DistrictCropDownloadWorker DistrictCropDownloadWorker");
        System.out.println("old version==" + old_version);
        System.out.println("new version==" + new_version);
        System.out.println(" DistrictCropDownloadWorker DistrictCropDownloadWorker DistrictCropDownloadWorker");
    }

    @NonNull
    @Override
    public Result doWork() {

        // Example: stored 2 and expected 2 gives 2 >= 2, so the worker succeeds at once without
        // any request.
        if (old_version.getDistrict_crop() >= new_version.getDistrict_crop()) {
            Log.d(TAG, "doWork: Update not required !");
            return Result.success();
        } else {
            try {
                Log.e("DCropWorker","");
                // execute() blocks until the server answers, which a Worker allows because doWork
                // runs off the main thread.
                Response<List<DistrictCrop>> response = ApiDao.getMainApis().getDistrictCrops(AppClass.getInstance().getInsuranceDetail().getId()).execute();
                if (response.code() == 200 || response.code() == 201) {
                    List<DistrictCrop> crops = response.body();
                    Log.d(TAG, "doWork: " + crops);
                    // Clearing first makes the table hold exactly the downloaded set rather than a
                    // mix with rows kept from an earlier version.
                    db.getDistrictCropDao().removeAll();
                    db.getDistrictCropDao().add(crops);
                    old_version.setDistrict_crop(new_version.getDistrict_crop());
                    db.getVersionDao().update(old_version);
                    return Result.success();
                } else {
                    // A reply other than 200 or 201 is final: failure stops this work without a
                    // retry.
                    return Result.failure();
                }

            } catch (Exception e) {
                // Because Exception is caught, any error in the fetch, the table rewrite or the
                // version update, runtime ones included, becomes a retry.
                e.printStackTrace();
                return Result.retry();
            }
        }
    }
}
