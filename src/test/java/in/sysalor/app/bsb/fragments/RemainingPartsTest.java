/*
 * Exercises screens and workers that are reached only from code inside the dashboard: a
 * DashboardActivity is built for a signed-in user and fragments are pushed through the
 * DashboardListener that AppClass holds. setUp prepares the device database before each test. The
 * helpers select, type and click act on views under a given root, and takePhoto answers the camera
 * intent the activity started last. submit and pendingListOfEleven post applications through the
 * Apis calls, which gives the officer's list data to page through. The tests then read back
 * toasts, views, preferences, the draft table, WorkManager state and the backend's answers.
 */
package in.sysalor.app.bsb.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import backend.BackendStub;
import in.sysalor.app.bsb.AppTest;
import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.activities.CaptureImageActivity;
import in.sysalor.app.bsb.activities.DashboardActivity;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.Apis;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.fragments.loanee.ApplicationLoaneeFarmerFragment;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import in.sysalor.app.bsb.works.LGDownloadWorker;
import in.sysalor.app.bsb.works.LGMouzaDownloadWorker;
import okhttp3.MultipartBody;

/**
 * The parts that no card reaches, opened through the dashboard's switchFragment as the app would:
 * the BLMC application list with its verify tab, the loanee chain, the capture screen and the two
 * local-government workers.
 */
public class RemainingPartsTest extends AppTest {

    /**
     * Calls through apis reach the backend whose data the screens later show, which is how
     * pendingListOfEleven fills the officer's list.
     */
    private final Apis apis = ApiDao.getMainApis();
    private AppDatabase db;
    /**
     * Set by dashboardListenerOf and read by takePhoto and the list tests, so takePhoto only works
     * after a dashboard has been opened that way.
     */
    private DashboardActivity activity;

    /** The device after setup: district 1 with its area data, Kharif 2025 chosen. */
    @Before
    public void setUp() throws Exception {
        db = setUpDevice();
    }

    private DashboardListener dashboardListenerOf(String username, String password) throws Exception {
        // Keeps the activity in the field, then returns the listener AppClass holds; fragments get
        // it through setDashboard before switchFragment.
        activity = dashboardOf(username, password);
        return AppClass.getInstance().getDashboard();
    }

    private static void select(View root, int id, int position) throws InterruptedException {
        Spinner spinner = root.findViewById(id);
        // Items can be loaded after the view appears, so the selection waits until the position
        // exists.
        waitFor(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        waitFor(() -> true);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The camera answers the latest capture: a small photo behind a MediaStore entry, none behind a file. */
    private void takePhoto() throws InterruptedException {
        // getNextStartedActivityForResult removes the intent it returns, so each takePhoto has to
        // follow exactly one click that opens the camera.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only a content Uri gets a 2048-byte stream registered behind it; a file Uri is left with
        // no data.
        if ("content".equals(output.getScheme()))
            shadowOf(context.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(new byte[2048]));
        // The result goes back with the capture's own intent and RESULT_OK, as a camera app
        // returns on success.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> true);
    }

    /** Stores one application at the stand-in the way SyncFragment uploads it (the fields the list shows). */
    private void submit(String token, String voter) throws Exception {
        // Field names nest the farmer, address and first crop application in brackets, e.g.
        // address + "district_id]" gives
        // insurance_farmer[insurance_farmer_address_attributes][district_id].
        String farmer = "insurance_farmer[", address = farmer + "insurance_farmer_address_attributes][";
        String crop = farmer + "insurance_applications_attributes][0][";
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(farmer + "name]", "FARMER " + voter)
                .addFormDataPart(farmer + "voter_card_no]", voter)
                .addFormDataPart(address + "district_id]", "1")
                .addFormDataPart(address + "block_id]", "11")
                .addFormDataPart(address + "gram_panchayat_id]", "111")
                .addFormDataPart(address + "village_id]", "1111")
                .addFormDataPart(crop + "district_id]", "1")
                .addFormDataPart(crop + "block_id]", "11")
                .addFormDataPart(crop + "crop_id]", "1")
                .addFormDataPart(crop + "sowing_certificate]", "f")
                .addFormDataPart(crop + "insurance_lands_attributes][0][mouza_id]", "5001").build();
        // The application is posted for insurance detail 8 with the given token; a status other
        // than 200 fails the test here instead of later in the list.
        assertEquals(200, apis.submitFarmerForKharifSeason(token, 8, body).execute().code());
    }

    /** Eleven applications stored by the agent, and the officer's pending list showing its first page of ten. */
    private RecyclerView pendingListOfEleven() throws Exception {
        // submit sends the agent's formatted token; i from 10 to 20 inclusive gives eleven voter
        // numbers, WBZ0000010 to WBZ0000020.
        String agent = apis.signIn("agent", "agent@123").execute().body().getFormattedToken();
        for (int i = 10; i <= 20; i++)
            submit(agent, "WBZ00000" + i);
        DashboardListener dashboard = dashboardListenerOf("blmc", "blmc@123");
        DashboardBlmcFragment blmc = new DashboardBlmcFragment();
        blmc.setDashboard(dashboard);
        dashboard.switchFragment(blmc, "DashboardBlmcFragment");
        // Cards are clicked only after the fragment has resumed, since its views exist only once
        // it is on screen.
        waitFor(blmc::isResumed);
        click(activity.findViewById(android.R.id.content), R.id.cvPendingList);
        RecyclerView list = activity.findViewById(R.id.rvApplications);
        // Eleven applications were stored, so a count of ten means page one has loaded and page
        // two has not yet been asked for.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        return list;
    }

    @Test
    public void applicationListPagesAndTheVerifyTabRecordsAnApproval() throws Exception {
        RecyclerView list = pendingListOfEleven();
        DashboardListener dashboard = AppClass.getInstance().getDashboard();
        // Laid out 20000 pixels tall, the list has room for every row; the small scroll then lets
        // it ask for its next page, which brings the count to 11.
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        list.scrollBy(0, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // The first row opens the details; the farmer under sp_farmer is read back to check the
        // application id the screen shows.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvApplication).performClick();
        waitFor(() -> activity.findViewById(R.id.etApplicationId) != null);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        Farmer farmer = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_farmer"), Farmer.class);
        assertEquals(farmer.getNonLoanees().get(0).getApplication_id(), ((TextView) activity.findViewById(R.id.etApplicationId)).getText().toString());
        // The mouza is shown by name, not by the id 5001 that submit sent.
        assertEquals("Kumidya", ((TextView) activity.findViewById(R.id.etMouza)).getText().toString());
        // Index 2 is the last of the three tabs, the one with the approve option and the submit
        // button.
        pager.setCurrentItem(2);
        waitFor(() -> activity.findViewById(R.id.btnSubmit) != null);
        // Views are searched from the root so the radio button and the button are found wherever
        // the pager placed the tab.
        View verify = activity.findViewById(R.id.btnSubmit).getRootView();
        click(verify, R.id.rbApprove);
        click(verify, R.id.btnSubmit);
        waitFor(() -> "Data updated !".equals(ShadowToast.getTextOfLatestToast()));

        String officer = dashboard.getFormatedToken();
        // One of the eleven is approved, so ten remain pending; the first farmer of the all list
        // is expected to be the one approved here.
        assertEquals(10, apis.getFarmers(officer, "pending", 1).execute().body().size());
        List<Farmer> all = apis.getFarmers(officer, "all", 1).execute().body();
        assertTrue(all.get(0).getNonLoanees().get(0).isForm_status_by_approver());
    }

    @Test
    public void failedPageIsAskedForAgainEvenAfterTheListIsLeft() throws Exception {
        RecyclerView list = pendingListOfEleven();
        // Stopping the backend makes the next page request fail, and the toast count is taken
        // first so each failure is counted from here.
        BackendStub.stop();
        int toasts = ShadowToast.shownToastCount();
        list.measure(0, 0);
        // A 400-pixel layout and a 20000-pixel scroll reach the end of the list, so the next page
        // is asked for and fails with one toast.
        list.layout(0, 0, 480, 400);
        list.scrollBy(0, 20000);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        // Scrolling back and leaving the screen must still bring a second failed request and
        // toast, so the failed page is asked for again rather than dropped.
        list.scrollBy(0, -10);
        activity.onBackPressed();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Failed to connect server !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationDetailsShowEachCropsOwnLandDocumentAndKeepTheirTabsOnComingBack() throws Exception {
        // A farmer made in memory with two crop insurances on mouza 5001, the first with a PDF
        // land document and the second with none, is saved under sp_farmer for the details screen
        // to read.
        Farmer farmer = new Farmer();
        NonLoanee nonLoanee = farmer.getNonLoanees().get(0);
        nonLoanee.setDistrict_id(1);
        nonLoanee.setBlock_id(11);
        nonLoanee.setSowing_certificate_status(true);
        for (String landDocument : new String[]{"http://127.0.0.1:8089/files/land.pdf", null}) {
            CropInsurance crop = new CropInsurance();
            crop.setMouza_id(5001);
            crop.setLand_document(landDocument);
            nonLoanee.getCropInsurances().add(crop);
        }
        PreferenceHelper.save(context, "sp_farmer", new Gson().toJson(farmer));
        logIn("agent", "agent@123");
        // The dashboard is built only after sp_is_login shows the login has finished.
        waitFor(() -> PreferenceHelper.retrieveBoolean(context, "sp_is_login"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppClass.getInstance().getDashboard().switchFragment(new ApplicationGistFragment(), ApplicationGistFragment.getTAG());
        waitFor(() -> dashboard.findViewById(R.id.pager) != null);
        ((ViewPager) dashboard.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> dashboard.findViewById(R.id.ivLandDocument) != null);
        ImageView land = dashboard.findViewById(R.id.ivLandDocument);
        // The first crop's document is a PDF, so the PDF icon shows; Next moves to the second
        // crop, which has no document, and the camera icon appears.
        assertEquals(R.drawable.ic_picture_as_pdf_black_24dp, shadowOf(land.getDrawable()).getCreatedFromResId());
        click(land.getRootView(), R.id.btnNext);
        assertEquals(R.drawable.ic_camera_alt_black_24dp, shadowOf(land.getDrawable()).getCreatedFromResId());
        // the tabs are there again on coming back from another screen
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menuWorkingZone));
        waitFor(() -> dashboard.findViewById(R.id.rvDistricts) != null);
        dashboard.onBackPressed();
        waitFor(() -> dashboard.findViewById(R.id.rvDistricts) == null);
        waitFor(() -> dashboard.findViewById(R.id.ivLandDocument) != null);
    }

    @Test
    public void loaneeChainAddsACropThroughTheDialogAndSavesADraft() throws Exception {
        // The detail 8 crops, premium rates, scales of finance and district crops are copied from
        // the backend into the local tables before the chain is run.
        db.getCropDao().add(apis.getCrops(8).execute().body());
        db.getPremiumRateDao().add(apis.getPremiumRates(8).execute().body());
        db.getScaleOfFinanceDao().add(apis.getScaleOfFinances(8).execute().body());
        db.getDistrictCropDao().add(apis.getDistrictCrops(8).execute().body());
        // Granted before the chain opens, so the ID proof, bank and land image clicks can start a
        // capture.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        DashboardListener dashboard = dashboardListenerOf("agent", "agent@123");
        ApplicationLoaneeFarmerFragment farmerForm = new ApplicationLoaneeFarmerFragment();
        farmerForm.setDashboard(dashboard);
        dashboard.switchFragment(farmerForm, ApplicationLoaneeFarmerFragment.getTAG());
        waitFor(farmerForm::isResumed);
        View form = farmerForm.requireView();
        select(form, R.id.spCropBlock, 1);
        type(form, R.id.etFarmerName, "RAMESH MONDAL");
        type(form, R.id.etGuardianName, "HARI MONDAL");
        select(form, R.id.spRelationWithFarmer, 1);
        type(form, R.id.etAge, "42");
        select(form, R.id.spGender, 1);
        select(form, R.id.spCaste, 1);
        select(form, R.id.spFarmerCategory, 1);
        type(form, R.id.etFarmerMobile, "9876543210");
        select(form, R.id.spIdentityCardType, 1);
        type(form, R.id.etIdentityCardUID, "WBK7654321");
        click(form, R.id.ivIDCardProof);
        takePhoto();
        // The view button shows only once the ID proof photo is in, and clicking it opens the zoom
        // layout.
        waitFor(() -> form.findViewById(R.id.btnViewIDCardProof).getVisibility() == View.VISIBLE);
        click(form, R.id.btnViewIDCardProof);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutZoomLF).getVisibility());
        select(form, R.id.spDistrict, 1);
        select(form, R.id.spBlock, 1);
        select(form, R.id.spPanchayet, 1);
        select(form, R.id.spVillage, 1);
        type(form, R.id.etPinCode, "722101");
        click(form, R.id.btnNext);

        waitFor(() -> activity.findViewById(R.id.ivBankDocument) != null);
        View bank = activity.findViewById(R.id.ivBankDocument).getRootView();
        type(bank, R.id.etAccountNumber, "30012345678");
        select(bank, R.id.spAccountType, 1);
        type(bank, R.id.etIFSC, "SBIN0001234");
        click(bank, R.id.ivSync);
        // The branch name is filled only after the IFSC lookup completes, so the test waits for it
        // instead of reading at once.
        waitFor(() -> "BANKURA".contentEquals(((TextView) bank.findViewById(R.id.etBranchName)).getText()));
        click(bank, R.id.ivBankDocument);
        takePhoto();
        // Next waits until the bank document is set on the dashboard's farmer, since the capture
        // result may be handled after takePhoto returns.
        waitFor(() -> dashboard.getFarmer().getFarmerBank().getBank_document() != null);
        click(bank, R.id.btnNext);

        waitFor(() -> activity.findViewById(R.id.tvAddNew) != null);
        View crops = activity.findViewById(R.id.tvAddNew).getRootView();
        // AMAN PADDY, AUS PADDY, AMAN PADDY
        for (int crop : new int[]{1, 2, 1}) {
            // The first add goes through tvAddNew while llAddNew is visible; later adds use
            // fabAdd.
            click(crops, crops.findViewById(R.id.llAddNew).getVisibility() == View.VISIBLE ? R.id.tvAddNew : R.id.fabAdd);
            // Views are found from the root of spCrop in the latest dialog, so each pass works on
            // the dialog it has just opened.
            View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.spCrop).getRootView();
            select(dialog, R.id.spCrop, crop);
            select(dialog, R.id.spPanchayet, 1);
            select(dialog, R.id.spMouza, 1);
            type(dialog, R.id.etKhatianNumber, "214");
            type(dialog, R.id.etPlotNumber, "1187");
            select(dialog, R.id.spNatureOfFarmer, 1);
            // The 0.5 typed here is saved in the draft as an area of 50.0.
            type(dialog, R.id.etAreaInsuredForAddLand, "0.5");
            click(dialog, R.id.btnAddLand);
            click(dialog, R.id.btnAddLandImage);
            takePhoto();
            type(dialog, R.id.etAccountNumber, "30012345678");
            select(dialog, R.id.spAccountType, 1);
            type(dialog, R.id.etIFSC, "SBIN0001234");
            click(dialog, R.id.ivSync);
            waitFor(() -> "BANKURA".contentEquals(((TextView) dialog.findViewById(R.id.etBranchName)).getText()));
            click(dialog, R.id.btnAddCropInsurance);
        }
        assertEquals(View.VISIBLE, crops.findViewById(R.id.rvCropInsurance).getVisibility());
        // the first two rows deleted one after the other leave the third on the screen
        RecyclerView rows = crops.findViewById(R.id.rvCropInsurance);
        // The list is measured and laid out again after each delete so view holders match the
        // current rows; the AUS row's view is kept first because its position moves from 1 to 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        View aus = rows.findViewHolderForAdapterPosition(1).itemView;
        click(rows.findViewHolderForAdapterPosition(0).itemView, R.id.fabDelete);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        click(aus, R.id.fabDelete);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals(1, rows.getAdapter().getItemCount());
        // With rows 0 and 1, AMAN and AUS, removed, the second AMAN PADDY is now at position 0.
        assertEquals("Crop: AMAN PADDY", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        // Save with rbNo selected brings up a confirmation, answered yes, before the draft is
        // written.
        click(crops, R.id.rbNo);
        click(crops, R.id.btnSave);
        answerLatestDialog(true);

        assertEquals("Crop Insurance saved.", ShadowToast.getTextOfLatestToast());
        List<Draft> drafts = db.getDraftDao().getAllPendings();
        assertEquals(1, drafts.size());
        Farmer saved = new Gson().fromJson(drafts.get(0).getData(), Farmer.class);
        assertEquals("RAMESH MONDAL", saved.getName());
        assertEquals("SBIN0001234", saved.getFarmerBank().getAccount_ifsc());
        assertEquals("AMAN PADDY", saved.getNonLoanees().get(0).getCropInsurances().get(0).getCrop_name());
        // The saved draft keeps the form's name, IFSC and the remaining crop, with the 0.5 entered
        // as an area of 50.0.
        assertEquals(50.0f, saved.getNonLoanees().get(0).getCropInsurances().get(0).getArea_insured(), 0.01f);
    }

    @Test
    public void lgWorkersFillTheirTablesAndMoveTheirCounters() throws Exception {
        // The live version is saved as sp_future_version, so once the workers succeed the local
        // version's lg_data and lg_mouza can be compared with it.
        Version live = ApiDao.getQuickApis().getVersion().execute().body();
        PreferenceHelper.save(context, "sp_future_version", new Gson().toJson(live));
        OneTimeWorkRequest mouzas = new OneTimeWorkRequest.Builder(LGMouzaDownloadWorker.class).build();
        WorkManager workManager = WorkManager.getInstance(context);
        // The mouza worker is chained after LGDownloadWorker, so its success means both have run;
        // getResult().get() waits only for the enqueue.
        workManager.beginWith(new OneTimeWorkRequest.Builder(LGDownloadWorker.class).build()).then(mouzas).enqueue().getResult().get();
        waitFor(() -> {
            try {
                return workManager.getWorkInfoById(mouzas.getId()).get().getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                // Failure to read the work info ends the test as an assertion error.
                throw new AssertionError(e);
            }
        });
        // The download gives district 2 two blocks, panchayat 211 one village and block 21 one
        // mouza.
        assertEquals(2, db.getBlockDao().getBlockByDistrictId(2).size());
        assertEquals(1, db.getVillageDao().getVillageByPanchayetId(211).size());
        assertEquals(1, db.getMouzaDao().getMouzaByBlockId(21).size());
        Version local = db.getVersionDao().getLastLocalVersion();
        assertEquals(live.getLg_data(), local.getLg_data());
        assertEquals(live.getLg_mouza(), local.getLg_mouza());
    }

    @Test
    public void captureScreenOpensWithoutACameraAndCloses() throws Exception {
        CaptureImageActivity capture = Robolectric.buildActivity(CaptureImageActivity.class).setup().get();
        // close is clicked only after ProcessCameraProvider's future is done, so the screen has
        // finished trying for a camera.
        waitFor(ProcessCameraProvider.getInstance(context)::isDone);
        click(capture.findViewById(android.R.id.content), R.id.close);
        assertTrue(capture.isFinishing());
        // Closing without a capture finishes the activity with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }
}
