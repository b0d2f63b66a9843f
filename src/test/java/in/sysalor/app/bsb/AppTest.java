package in.sysalor.app.bsb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import in.sysalor.app.bsb.activities.DashboardActivity;
import in.sysalor.app.bsb.activities.LoginActivity;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.apis.Apis;
import in.sysalor.app.bsb.models.LGResponse;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;

/**
 * Base of the Robolectric tests: the backend stand-in runs in-process on the port of the base_url
 * setting with fresh seed data, WorkManager runs its work synchronously, and each test starts with
 * an empty database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Context context;

    @Before
    public void startApp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(direct), true));
        BackendStub.start(8089);
    }

    @After
    public void stopBackend() {
        BackendStub.stop();
    }

    /** The device as setup leaves it for district 1 and Kharif 2025: choices saved, master and area data stored. */
    protected AppDatabase setUpDevice() throws Exception {
        Apis api = ApiDao.getMainApis();
        PreferenceHelper.save(context, "sp_state_id", 19);
        PreferenceHelper.save(context, "sp_district_id", 1);
        PreferenceHelper.save(context, "sp_insurance_detail", new Gson().toJson(api.getAllInsuranceDetails().execute().body().get(1)));
        AppDatabase db = AppDatabase.getDB(context);
        db.getDistrictDao().add(api.getLgData().execute().body().getDistricts());
        LGResponse lg = api.getLgData("District", 1).execute().body();
        db.getBlockDao().add(lg.getBlocks());
        db.getPanchayetDao().add(lg.getPanchayets());
        db.getVillageDao().add(lg.getVillages());
        db.getMouzaDao().add(lg.getMouzas());
        db.getCropDao().add(api.getCrops(8).execute().body());
        db.getPremiumRateDao().add(api.getPremiumRates(8).execute().body());
        db.getScaleOfFinanceDao().add(api.getScaleOfFinances(8).execute().body());
        db.getDistrictCropDao().add(api.getDistrictCrops(8).execute().body());
        db.getVersionDao().add(new Version());
        return db;
    }

    /** Signs in through LoginActivity and returns the LoginActivity, whose next activity is the dashboard on success. */
    protected LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogIn).performClick();
        return login;
    }

    /** Signs in and opens the dashboard, as LoginActivity does on success. */
    protected DashboardActivity dashboardOf(String username, String password) throws Exception {
        LoginActivity login = logIn(username, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> true);
        return dashboard;
    }

    /** Answers the latest dialog (framework or AppCompat AlertDialog) with its positive or negative button. */
    protected static void answerLatestDialog(boolean positive) throws InterruptedException {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        int which = positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        if (dialog instanceof androidx.appcompat.app.AlertDialog)
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        else
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        waitFor(() -> true);
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), for 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
