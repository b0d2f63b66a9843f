package in.sysalor.app.bsb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import in.sysalor.app.bsb.apis.AppDatabase;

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
