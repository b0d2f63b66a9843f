/*
 * Runs the master-data download workers under WorkManager against the stubbed server and checks
 * what they leave in the Room tables. setUpAsSplash must run first. It fetches an insurance detail
 * and the live Version, stores them where the workers can read them, and inserts an empty local
 * Version row. The workers then compare their counters with that row. The tests cover three cases:
 * a full chain that copies every live counter into the local row, a worker that does nothing when
 * its counter is already current, and a worker that asks for a retry and leaves its counter alone
 * when the server is down.
 */
package in.sysalor.app.bsb.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import org.junit.Test;

import backend.BackendStub;
import in.sysalor.app.bsb.AppTest;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

/** The one-time master-data download: the six workers chained as SplashActivity chains them. */
public class MasterDataDownloadTest extends AppTest {

    /**
     * Set by setUpAsSplash; the tests compare the local counters against it.
     */
    private Version live;

    /** What SplashActivity has done before it starts the chain: insurance detail, live and local versions. */
    private AppDatabase setUpAsSplash() throws Exception {
        InsuranceDetail kharif = ApiDao.getMainApis().getAllInsuranceDetails().execute().body().get(1);
        PreferenceHelper.save(context, "sp_insurance_detail", new Gson().toJson(kharif));
        AppClass.getInstance().setInsuranceDetail(kharif);
        live = ApiDao.getQuickApis().getVersion().execute().body();
        PreferenceHelper.save(context, "sp_future_version", new Gson().toJson(live));
        AppDatabase db = AppDatabase.getDB(context);
        // The last test expects a fresh row's counters to read 0, so every worker starts behind
        // the live version.
        db.getVersionDao().add(new Version());
        return db;
    }

    /**
     * getResult().get() only waits until WorkManager has accepted the request, not until the work
     * has run, so stateOf does the real waiting.
     */
    private WorkInfo.State run(Class<? extends androidx.work.Worker> worker) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        return stateOf(request);
    }

    /** The work's state once it has left RUNNING (the main looper hands its results on). */
    private WorkInfo.State stateOf(OneTimeWorkRequest request) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals.
        WorkInfo.State[] state = new WorkInfo.State[1];
        waitFor(() -> {
            try {
                state[0] = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // BLOCKED counts as unfinished because chained work waits on its predecessors.
            // ENQUEUED counts as settled, so a worker that asked for a retry ends the wait, as
            // counterStaysBehindWhenServerFails needs.
            return state[0] != WorkInfo.State.RUNNING && state[0] != WorkInfo.State.BLOCKED;
        });
        return state[0];
    }

    @Test
    public void chainFillsTablesAndMovesCounters() throws Exception {
        AppDatabase db = setUpAsSplash();
        // The last request is kept so its state can stand for the whole chain: WorkManager runs a
        // dependent only after its predecessors succeed, so SUCCEEDED here means all six
        // succeeded.
        OneTimeWorkRequest last = new OneTimeWorkRequest.Builder(ScaleOfFinancesDownloadWorker.class).build();
        WorkManager.getInstance(context).beginWith(new OneTimeWorkRequest.Builder(CropDownloadWorker.class).build())
                .then(new OneTimeWorkRequest.Builder(InsuranceCompanyDownloadWorker.class).build())
                .then(new OneTimeWorkRequest.Builder(InsuranceDetailsDownloadWorker.class).build())
                .then(new OneTimeWorkRequest.Builder(PremiumRatesDownloadWorker.class).build())
                .then(new OneTimeWorkRequest.Builder(DistrictCropDownloadWorker.class).build())
                .then(last).enqueue().getResult().get();
        assertEquals(WorkInfo.State.SUCCEEDED, stateOf(last));

        assertEquals(3, db.getCropDao().getCropByDistrictId(1, 11, 8).size());
        assertNotNull(db.getDistrictCropDao().getDistrictCrop(1, 11, 3));
        assertEquals(5.0f, db.getPremiumRateDao().getPremiumRate(3, 1, 8).getPremium(), 0.001f);
        assertEquals(120000f, db.getScaleOfFinanceDao().getScaleOfFinance(3, 1, 8).getFinance(), 0.1f);
        // Each counter is copied only together with its table's data, so every local counter
        // should now equal the live one.
        Version local = db.getVersionDao().getLastLocalVersion();
        assertEquals(live.getCrop(), local.getCrop());
        assertEquals(live.getInsurance_company(), local.getInsurance_company());
        assertEquals(live.getPremium_rate(), local.getPremium_rate());
        assertEquals(live.getDistrict_crop(), local.getDistrict_crop());
        assertEquals(live.getSales_finances(), local.getSales_finances());
    }

    @Test
    public void workerSkipsWhenCounterIsNotBehind() throws Exception {
        AppDatabase db = setUpAsSplash();
        Version local = db.getVersionDao().getLastLocalVersion();
        local.setCrop(live.getCrop());
        db.getVersionDao().update(local);
        // With the server stopped, any network call would fail. SUCCEEDED with an empty table
        // therefore shows the worker returned without downloading.
        BackendStub.stop();
        assertEquals(WorkInfo.State.SUCCEEDED, run(CropDownloadWorker.class));
        assertTrue(db.getCropDao().getCropByDistrictId(1, 11, 8).isEmpty());
    }

    @Test
    public void counterStaysBehindWhenServerFails() throws Exception {
        AppDatabase db = setUpAsSplash();
        BackendStub.stop();
        // ENQUEUED means the worker returned a retry rather than failing. The premium-rate counter
        // stays 0, so a later run downloads again.
        assertEquals(WorkInfo.State.ENQUEUED, run(PremiumRatesDownloadWorker.class));
        assertEquals(0, db.getVersionDao().getLastLocalVersion().getPremium_rate());
    }
}
