/*
 * Downloads the mouza list when the expected lg_mouza counter, parsed from the sp_future_version
 * preference, is higher than the one in the last stored Version. The constructor prepares both
 * versions, using a new Version when none is stored. doWork fetches every mouza in one blocking
 * call with no insurance-detail filter. It adds the rows through the mouza DAO and then stores the
 * new lg_mouza counter.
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
import in.sysalor.app.bsb.models.Mouza;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class LGMouzaDownloadWorker extends Worker {

    private static final String TAG = "LGMouzaDownloadWorker";

    private AppDatabase db;
    /**
     * old_version is the stored version row that is updated; new_version only provides the target
     * counter.
     */
    private Version old_version, new_version;

    public LGMouzaDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        Log.d(TAG, "LGMouzaDownloadWorker: started.");
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Example: stored 1 and expected 1 means 1 >= 1, so the worker succeeds without a request.
        if (old_version.getLg_mouza() >= new_version.getLg_mouza()) {
            Log.d(TAG, "doWork: Update not required !");
            return Result.success();
        }

        else {
            try
            {
                Response<List<Mouza>> response = ApiDao.getMainApis().getLgMouza().execute();
                if (response.code() == 200 || response.code() == 201) {
                    List<Mouza> mouzas = response.body();
                    Log.d(TAG, "doWork: " + mouzas);

                    // The insert comes before the counter update, so a throwing insert keeps the
                    // old counter and the next run downloads again.
                    db.getMouzaDao().add(mouzas);

                    old_version.setLg_mouza(new_version.getLg_mouza());
                    // Only lg_mouza was changed on the object, so the other stored counters are
                    // written back unchanged.
                    db.getVersionDao().update(old_version);

                    return Result.success();

                } else {
                    // A code other than 200 or 201 is final; an IOException instead makes
                    // WorkManager retry.
                    return Result.failure();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return Result.retry();
            }
        }
    }
}
