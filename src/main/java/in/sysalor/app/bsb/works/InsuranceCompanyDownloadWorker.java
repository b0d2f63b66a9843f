/*
 * Refreshes the stored list of insurance companies when the insurance_company counter parsed from
 * the sp_future_version preference is higher than the one in the last stored Version. The
 * constructor prepares both versions, using a new Version when nothing is stored. doWork skips the
 * network when the stored counter has caught up. Otherwise it fetches every company with one
 * blocking call, not filtered by insurance detail, adds them through the company DAO and saves the
 * new counter.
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
import in.sysalor.app.bsb.models.InsuranceCompany;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class InsuranceCompanyDownloadWorker extends Worker {

    private static final String TAG = "InsuranceCompanyDwnld";

    private AppDatabase db;
    /**
     * old_version is the locally stored version row and the object written back; new_version holds
     * the expected counters.
     */
    private Version old_version, new_version;

    public InsuranceCompanyDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = AppDatabase.getDB(context);
        Log.d(TAG, "InsuranceCompanyDownloadWorker: started...." + AppClass.getInstance().getInsuranceDetail().getId());
        old_version = db.getVersionDao().getLastLocalVersion();
        if (old_version == null) {
            old_version = new Version();
        }
        new_version = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_future_version"), Version.class);


        System.out.println(" InsuranceCompanyDownloadWorker InsuranceCompanyDownloadWorker InsuranceCompanyDownloadWorker");
        System.out.println("old version==" + old_version);
        System.out.println("new version==" + new_version);
        System.out.println(" InsuranceCompanyDownloadWorker InsuranceCompanyDownloadWorker InsuranceCompanyDownloadWorker");
    }


    @NonNull
    @Override
    public Result doWork() {

        // Example: stored 0 and expected 1 gives 0 >= 1 false, so the companies are downloaded and
        // the stored counter becomes 1.
        if (old_version.getInsurance_company() >= new_version.getInsurance_company()) {
            Log.d(TAG, "doWork: Update not required !");
            return Result.success();
        } else {
            try {
                Response<List<InsuranceCompany>> response = ApiDao.getMainApis().getInsuranceCompanies().execute();
                if (response.code() == 200 || response.code() == 201) {
                    List<InsuranceCompany> companies = response.body();
                    Log.e(TAG, "doWork: " + companies);
                    // Rows are inserted before the counter is written, so if the insert throws,
                    // the counter is not advanced and the next run downloads them again.
                    db.getInsuranceCompanyDao().add(companies);
                    old_version.setInsurance_company(new_version.getInsurance_company());
                    // Only the insurance_company field was changed, so the other counters in the
                    // stored row keep their values.
                    db.getVersionDao().update(old_version);
                    return Result.success();
                } else {
                    // On a code other than 200 or 201 the HTTP message and code are logged and the
                    // work ends as failed, without a retry.
                    Log.e(TAG, response.message());
                    System.out.println("getInsuranceCompanies===================" + response.code());
                    return Result.failure();
                }

            } catch (IOException e) {
                // An IOException, such as a lost connection, makes WorkManager schedule the work
                // again.
                e.printStackTrace();
                return Result.retry();
            }
        }
    }
}
