/*
 * Drives SplashActivity through Robolectric the way a user at the launcher would, then checks what
 * the activity saved, downloaded or launched. The user's steps are granting the camera permission
 * and picking state, district, year and season from spinners. start grants the permission before
 * building the activity, and choose waits for a spinner to hold the wanted position before
 * selecting it. seed reaches into BackendStub's static seed object by reflection, so a test can
 * change the data the backend answers with before the activity starts. setUpFromTheLauncher chains
 * the steps shared by the download test and the update test.
 */
package in.sysalor.app.bsb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendStub;
import in.sysalor.app.bsb.AppTest;
import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.utils.PreferenceHelper;

/** First-run setup (J1) and the start-up version check and sync (J2), from the launcher. */
public class SplashActivityTest extends AppTest {

    /**
     * The permission is granted on the shadow application before the activity is built, so setup()
     * runs the whole lifecycle with it already in place.
     */
    private SplashActivity start() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Spinner items can arrive after the activity starts, so the wait makes sure position exists
     * before setSelection targets it.
     */
    private static void choose(SplashActivity splash, int spinnerId, int position) throws InterruptedException {
        Spinner spinner = splash.findViewById(spinnerId);
        waitFor(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        waitFor(() -> true);
    }

    /**
     * Reads the private static field named seed; get(null) works because the field is static, and
     * changes made to the returned JsonObject reach the object BackendStub holds.
     */
    private static JsonObject seed() throws Exception {
        Field seed = BackendStub.class.getDeclaredField("seed");
        seed.setAccessible(true);
        return (JsonObject) seed.get(null);
    }

    /** Permission card, state and district, year and season: ends with the insurance detail chosen. */
    private SplashActivity setUpFromTheLauncher() throws Exception {
        SplashActivity splash = start();
        // The permission card has to be showing on first launch before its button is clicked.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.cvPermission).getVisibility());
        splash.findViewById(R.id.btnGivePermission).performClick();
        choose(splash, R.id.spState, 1);
        choose(splash, R.id.spDistrict, 1);
        splash.findViewById(R.id.btnNext).performClick();
        // The year and season card appears only after the work started by Next completes, so the
        // test polls for it instead of checking at once.
        waitFor(() -> splash.findViewById(R.id.cvChooseYearSeason).getVisibility() == View.VISIBLE);
        choose(splash, R.id.spYear, 1);
        choose(splash, R.id.spSeason, 1);
        splash.findViewById(R.id.btnSyncData).performClick();
        return splash;
    }

    @Test
    public void setupDownloadsMasterDataAndOpensLogin() throws Exception {
        SplashActivity splash = setUpFromTheLauncher();
        // peekNextStartedActivity leaves the started intent queued, so getNextStartedActivity
        // below can still read it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Choosing position 1 of the district spinner is expected to store district id 1, and the
        // downloaded blocks and crops are looked up under that district.
        assertEquals(1, PreferenceHelper.retrieveInteger(context, "sp_district_id"));
        assertNotNull(PreferenceHelper.retrieveString(context, "sp_insurance_detail"));
        AppDatabase db = AppDatabase.getDB(context);
        assertFalse(db.getBlockDao().getBlockByDistrictId(1).isEmpty());
        assertFalse(db.getCropDao().getCropByDistrictId(1, 11, 7).isEmpty());
    }

    @Test
    public void emptyChoicesShowTheirMessages() throws Exception {
        // A second state, id 21, is appended to the seeded states before the activity starts,
        // which gives the state spinner a position 2 to switch to.
        JsonObject odisha = new JsonObject();
        odisha.addProperty("id", 21);
        odisha.addProperty("name", "Odisha");
        seed().getAsJsonArray("states").add(odisha);
        SplashActivity splash = start();
        splash.findViewById(R.id.btnGivePermission).performClick();
        choose(splash, R.id.spState, 1);
        splash.findViewById(R.id.btnNext).performClick();
        // With only a state chosen, Next stays on this card and shows this toast.
        assertEquals("Please select State & District.", ShadowToast.getTextOfLatestToast());
        // a district picked under another state does not stay chosen
        choose(splash, R.id.spDistrict, 1);
        choose(splash, R.id.spState, 2);
        // Clearing the toast history means the next assertion can only pass on a toast raised by
        // this click.
        ShadowToast.reset();
        splash.findViewById(R.id.btnNext).performClick();
        assertEquals("Please select State & District.", ShadowToast.getTextOfLatestToast());
        choose(splash, R.id.spState, 1);
        choose(splash, R.id.spDistrict, 1);
        splash.findViewById(R.id.btnNext).performClick();
        waitFor(() -> splash.findViewById(R.id.cvChooseYearSeason).getVisibility() == View.VISIBLE);
        choose(splash, R.id.spYear, 1);
        splash.findViewById(R.id.btnSyncData).performClick();
        // Only the year is chosen, so the sync is refused with this toast.
        assertEquals("Select Year & Season!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerServerVersionBlocksWithUpdateDialog() throws Exception {
        // Raising the served app_version to 1.0.1 before setup makes the server report a newer
        // version, which brings up the update dialog.
        seed().getAsJsonObject("version").addProperty("app_version", "1.0.1");
        SplashActivity splash = setUpFromTheLauncher();
        // the "Matching version..." progress dialog shows until the server answers
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("BSB need to update.", shadowOf(update).getMessage().toString());
        // The dialog can't be cancelled and no future version is saved, so the user has no way
        // past it into the app.
        assertFalse(shadowOf(update).isCancelable());
        assertNull(PreferenceHelper.retrieveString(context, "sp_future_version"));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent store = shadowOf(splash).getNextStartedActivity();
        // The positive button starts an intent whose data ends with the app's package id, and the
        // splash finishes itself.
        assertTrue(store.getData().toString().endsWith("id=in.sysalor.app.bsb"));
        assertTrue(splash.isFinishing());
    }
}
