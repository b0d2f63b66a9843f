package in.sysalor.app.bsb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import in.sysalor.app.bsb.AppTest;
import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.fragments.DashboardAgentFragment;
import in.sysalor.app.bsb.fragments.WorkingZoneFragment;
import in.sysalor.app.bsb.utils.PreferenceHelper;

/** Log in (J3), the dashboard by role and its menu: working zone (J8), change season (J9), logout (J10), exit (J11). */
public class LoginDashboardTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        setUpDevice();
    }

    private static Fragment shown(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void agentLogsInToTheAgentDashboard() throws Exception {
        DashboardActivity dashboard = dashboardOf("agent", "agent@123");
        assertTrue(PreferenceHelper.retrieveBoolean(context, "sp_is_login"));
        assertTrue(PreferenceHelper.retrieveString(context, "sp_user").contains("\"token\""));
        assertTrue(shown(dashboard) instanceof DashboardAgentFragment);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.cvFANonLoanee).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.cvServerSync).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.cvFALoanee).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.cvCCE).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.rlViewMessage).getVisibility());
    }

    @Test
    public void refusedLoginsSaveNothing() throws Exception {
        logIn("", "agent@123");
        assertEquals("Enter user name.", ShadowToast.getTextOfLatestToast());
        logIn("agent", "");
        assertEquals("Enter password.", ShadowToast.getTextOfLatestToast());
        LoginActivity login = logIn("agent", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("Enter"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PreferenceHelper.retrieveBoolean(context, "sp_is_login"));
        assertNull(PreferenceHelper.retrieveString(context, "sp_user"));
    }

    @Test
    public void governmentRoleGetsTheBlockedView() throws Exception {
        DashboardActivity dashboard = dashboardOf("blmc", "blmc@123");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rlViewMessage).getVisibility());
        assertNull(shown(dashboard));
    }

    @Test
    public void workingZoneDownloadsADistrict() throws Exception {
        DashboardActivity dashboard = dashboardOf("agent", "agent@123");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menuWorkingZone));
        waitFor(() -> shown(dashboard) instanceof WorkingZoneFragment);
        RecyclerView districts = dashboard.findViewById(R.id.rvDistricts);
        districts.measure(0, 0);
        districts.layout(0, 0, 480, 1600);
        View second = districts.getChildAt(1);
        assertEquals("Status: Not downloaded.", ((TextView) second.findViewById(R.id.tvSubTitle)).getText().toString());
        second.findViewById(R.id.fabSync).performClick();
        waitFor(() -> "Data synced successfully !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppDatabase.getDB(context).getBlockDao().getBlockByDistrictId(2).isEmpty());
        districts.layout(0, 0, 480, 1600);
        assertEquals("Status: Downloaded.", ((TextView) districts.getChildAt(1).findViewById(R.id.tvSubTitle)).getText().toString());
        // a sync still running when the screen is left takes its dialog along and still ends
        int toasts = ShadowToast.shownToastCount();
        districts.getChildAt(1).findViewById(R.id.fabSync).performClick();
        dashboard.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
    }

    @Test
    public void changeSeasonClearsTheChoicesAndRestartsSetup() throws Exception {
        DashboardActivity dashboard = dashboardOf("agent", "agent@123");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menuSeasonChange));
        answerLatestDialog(true);
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(PreferenceHelper.retrieveString(context, "sp_insurance_detail"));
        assertFalse(PreferenceHelper.retrieveBoolean(context, "sp_is_login"));
    }

    @Test
    public void logoutWithServerDownStillClearsTheSession() throws Exception {
        DashboardActivity dashboard = dashboardOf("agent", "agent@123");
        BackendStub.stop();
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menuLogout));
        answerLatestDialog(true);
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceHelper.retrieveBoolean(context, "sp_is_login"));
        assertNull(PreferenceHelper.retrieveString(context, "sp_user"));
    }

    @Test
    public void backAtTheRootAsksToExit() throws Exception {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class);
        dashboardOf("agent", "agent@123");
        DashboardActivity dashboard = controller.setup().get();
        dashboard.onBackPressed();
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Exit", title.getText().toString());
        answerLatestDialog(true);
        waitFor(dashboard::isFinishing);
    }
}
