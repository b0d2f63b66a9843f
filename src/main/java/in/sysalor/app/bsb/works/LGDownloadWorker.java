/*
 * Downloads the local-government hierarchy as one response holding districts, blocks, panchayets
 * and villages when the expected lg_data counter exceeds the stored one. The constructor loads the
 * last stored Version, or a new one, and parses the expected Version from the sp_future_version
 * preference. doWork inserts the four lists through their own DAOs and only then saves the
 * advanced lg_data counter.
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
import in.sysalor.app.bsb.models.LGResponse;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.io.IOException;

import retrofit2.Response;

public class LGDownloadWorker extends Worker {

    private static final String TAG = "LGDownloadWorker";

    private AppDatabase db;
    /**
     * old_version is the stored row written back after a download; new_version gives the target
     * lg_data value.
     */
    private Version old_version, new_version;

    public LGDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        Log.d(TAG, "LGDownloadWorker: started.");
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Example: stored lg_data 4 and expected 6 gives 4 >= 6 false, so the data is fetched;
        // after success the stored value becomes 6.
        if (old_version.getLg_data() >= new_version.getLg_data()) {
            // Logging the stored version as JSON shows every counter when the download is skipped.
            Log.d(TAG, "doWork: OldVersion: " + old_version.toJson());
            Log.d(TAG, "doWork: Update not required !");
            return Result.success();
        } else {
            try {
                Response<LGResponse> response = ApiDao.getMainApis().getLgData().execute();
                if (response.code() == 200 || response.code() == 201) {
                    LGResponse lgData = response.body();
                    Log.d(TAG, "doWork: " + lgData);

                    // The four inserts are separate calls; if one throws, the counter below is not
                    // written, so a later run fetches the whole response again.
                    db.getDistrictDao().add(lgData.getDistricts());
                    db.getBlockDao().add(lgData.getBlocks());
                    db.getPanchayetDao().add(lgData.getPanchayets());
                    db.getVillageDao().add(lgData.getVillages());

                    old_version.setLg_data(new_version.getLg_data());
                    db.getVersionDao().update(old_version);

                    return Result.success();

                } else {
                    // Codes other than 200 or 201 fail the work for good; only an IOException
                    // leads to a retry.
                    return Result.failure();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return Result.retry();
            }
        }
    }
}
