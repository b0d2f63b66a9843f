/*
 * A worker whose constructor loads the stored Version, or a new one if none exists, and parses the
 * expected Version from the sp_future_version preference. doWork reports success at once, without
 * comparing these versions or contacting the server.
 */
package in.sysalor.app.bsb.works;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

public class InsuranceDetailsDownloadWorker extends Worker {

    private static final String TAG = "InsuranceDetailsDownloadWorker";

    private AppDatabase db;
    /**
     * Both versions are filled by the constructor, but doWork does not read them.
     */
    private Version old_version, new_version;

    public InsuranceDetailsDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        Log.d(TAG, "InsuranceDetailsDownloadWorker: started.");
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
