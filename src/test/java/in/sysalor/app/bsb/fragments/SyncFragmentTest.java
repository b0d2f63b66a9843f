/*
 * Drives the Server Sync screen of DashboardActivity under Robolectric against BackendStub. Each
 * test stores non-loanee drafts in the device database through saveDraft, opens the sync card and
 * taps controls on the draft rows. saveDraft writes real photo files into the working directory
 * and stores the Farmer as Gson JSON, so the screen reads what the application screens would leave
 * behind. Rows must be fetched through row(), which lays the list out first. Results are checked
 * on screen, in the draft table and by reading the farmers back from the server with the logged-in
 * user's token.
 */
package in.sysalor.app.bsb.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import backend.BackendStub;
import in.sysalor.app.bsb.AppTest;
import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.activities.DashboardActivity;
import in.sysalor.app.bsb.activities.UpdateGPActivity;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.models.NonLoaneeLand;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import in.sysalor.app.bsb.utils.Utils;

/** Server sync (J5): upload drafts, pick a draft's missing gram panchayat (J6), clean the cache (J7). */
public class SyncFragmentTest extends AppTest {

    /**
     * Database returned by setUpDevice; tests read and edit pending drafts in it directly.
     */
    private AppDatabase db;
    /**
     * Set by openServerSync and used by every row helper afterwards, so openServerSync must run
     * before any of them.
     */
    private DashboardActivity dashboard;
    /**
     * Counter that makes photo file names unique: the first photo gets suffix _1, and two photos
     * with the same name do not overwrite each other.
     */
    private int photos;

    /** A device set up for 2025 Kharif in district 1, with the agent logged in. */
    @Before
    public void logInOnASetUpDevice() throws Exception {
        // Login must finish before any screen opens, so setup blocks until the sp_is_login
        // preference turns true.
        db = setUpDevice();
        logIn("agent", "agent@123");
        waitFor(() -> PreferenceHelper.retrieveBoolean(context, "sp_is_login"));
    }

    /** A small photo in the working directory, as the screens keep their compressed captures. */
    private String photo(String name, int color) throws IOException {
        // The pre-increment runs before the name is built, so a test's first call to photo("x", …)
        // writes x_1.jpg.
        File file = new File(Utils.getWorkingDirectory(context), name + "_" + ++photos + ".jpg");
        // An 8×8 bitmap filled with one colour gives a small JPEG whose bytes differ by colour, so
        // downloads can be compared byte for byte.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves a draft the way ApplicationNonLoaneeFragment's Save does: the Farmer filled by the
     * farmer screen, with one crop insurance and its land as AddCropInsuranceDialog fills them.
     */
    private Farmer saveDraft(String voter, int cropId, String notifiedUnit, long gpId) throws IOException {
        Farmer farmer = new Farmer();
        farmer.setName("SUNIL ROY");
        farmer.setName_of_guardian("AMAL ROY");
        farmer.setRelation_with_farmer("Son");
        farmer.setAge(41);
        farmer.setGender("Male");
        farmer.setCaste("General");
        farmer.setFarmer_category("Small");
        farmer.setMobile_no("9830011122");
        farmer.setApplication_source("Direct");
        farmer.setIdentity_card_no("");
        farmer.setVoter_card_no(voter);
        farmer.setAadhar_no("345678901234");
        farmer.setKcc_no("");
        // Each document gets its own colour and a name prefixed with the voter number, so drafts
        // for different voters never share a file.
        farmer.setId_proof(photo(voter + "_id", Color.RED));
        farmer.setAadhar_document(photo(voter + "_aadhaar", Color.BLUE));
        farmer.getFarmerAddress().setAddress("KUMIDYA");
        farmer.getFarmerAddress().setDistrict_id(1);
        farmer.getFarmerAddress().setBlock_id(11);
        farmer.getFarmerAddress().setGram_panchayet_id(111);
        farmer.getFarmerAddress().setVillage_id(1111);
        farmer.getFarmerAddress().setPincode(722101);
        NonLoanee nonLoanee = farmer.getNonLoanees().get(0);
        nonLoanee.setUser_id(101);
        nonLoanee.setDistrict_id(1);
        nonLoanee.setBlock_id(11);
        nonLoanee.setInsurance_detail_id(8);
        nonLoanee.setSowing_certificate_status(false);
        nonLoanee.setFarmer_consent_form(photo(voter + "_consent", Color.GREEN));

        CropInsurance crop = new CropInsurance();
        crop.setCrop_id(cropId);
        crop.setPremium_rate_id(cropId);
        crop.setNotified_unit(notifiedUnit);
        crop.setGram_panchayet_id(gpId);
        // Area 50 on the crop with a land of 0.5: at 100 decimals per acre, 0.5 acre is 50, which
        // is why the uploaded land later reads back as 50.
        crop.setArea_insured(50f);
        // Gross premium is 5% of the sum insured: 24291.5 × 0.05 = 1214.57.
        crop.setSum_insured(24291.5f);
        crop.setGross_premium(1214.57f);
        // for SUGARCANE (rate 5) the government pays only the rate above 4.85
        crop.setGovt_share_premium(cropId == 3 ? 36.44f : 1214.57f);
        crop.setSales_of_finance_id(cropId);
        crop.setLand_document(photo(voter + "_land", Color.YELLOW));
        crop.getFarmerBank().setAccount_holder_name("SUNIL ROY");
        crop.getFarmerBank().setAccount_number("30099887766");
        crop.getFarmerBank().setAccount_type("Savings");
        crop.getFarmerBank().setAccount_ifsc("SBIN0001234");
        crop.getFarmerBank().setBank_name("STATE BANK OF INDIA");
        crop.getFarmerBank().setBranch_name("BANKURA");
        NonLoaneeLand land = new NonLoaneeLand();
        land.setInsuranceDetailId(8);
        land.setCropId(cropId);
        // A BLOCK crop keeps the land's own panchayat 111, while a GP crop copies the crop's gpId,
        // so gpId 0 leaves both crop and land without a panchayat.
        land.setGramPanchayatId(notifiedUnit.equals("BLOCK") ? 111 : (int) gpId);
        land.setMouzaId(5001);
        land.setKhatian_no("512");
        land.setJlNo("12");
        land.setPlotNumber("1044");
        land.setNatureOfFarmer("Owner");
        land.setNameOfOwner("");
        land.setParcha_document(photo(voter + "_parcha", Color.CYAN));
        land.setAreaInsured(0.5);
        crop.getNonLoaneeLand().add(land);
        nonLoanee.getCropInsurances().add(crop);

        Draft draft = new Draft();
        draft.setInsurance_detail_id(8);
        draft.setTitle(farmer.getName());
        draft.setType("non_loanee_farmer_details");
        draft.setData(new Gson().toJson(farmer));
        // Stored as a pending draft, which getAllPendings returns and the sync list shows.
        db.getDraftDao().add(draft);
        return farmer;
    }

    /** Opens the dashboard and its Server Sync card. */
    private void openServerSync() throws Exception {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.cvServerSync).performClick();
        // The click only queues the fragment transaction, so the test waits until SyncFragment is
        // actually in the container.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof SyncFragment);
    }

    private View row(int position) {
        RecyclerView drafts = dashboard.findViewById(R.id.rvDrafts);
        // RecyclerView creates child views only during layout, and Robolectric does not lay views
        // out by itself. Without measure and layout, getChildAt would return null.
        drafts.measure(0, 0);
        drafts.layout(0, 0, 480, 1600);
        // Child index equals adapter position only while every row fits in the 1600 px height,
        // which holds for the few drafts these tests create.
        return drafts.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void sync(int position) {
        row(position).findViewById(R.id.fabSync).performClick();
    }

    /** Taps a row's ▶ and picks the first gram panchayat that UpdateGPActivity offers. */
    private void pickGramPanchayat(int position) {
        // The ▶ button is the route for a draft whose crop has no gram panchayat; the dashboard
        // starts UpdateGPActivity for a result.
        row(position).findViewById(R.id.ibNext).performClick();
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(UpdateGPActivity.class.getName(), started.intent.getComponent().getClassName());
        // The started intent is replayed into a real UpdateGPActivity, so the draft data it
        // carries is what the screen edits.
        UpdateGPActivity update = Robolectric.buildActivity(UpdateGPActivity.class, started.intent).setup().get();
        Spinner gp = update.findViewById(R.id.spGp);
        // Index 1 is used instead of index 0, which the method's doc comment does not count as an
        // offered panchayat.
        gp.setSelection(1);
        update.findViewById(R.id.btnUpdate).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        // Robolectric does not deliver results between separately built activities, so the result
        // intent is handed back to the dashboard by hand.
        shadowOf(dashboard).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(update).getResultIntent());
    }

    private String token() {
        // The logged-in user is kept as JSON under sp_user; its formatted token authorises the
        // direct API calls the tests make.
        return new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_user"), User.class).getFormattedToken();
    }

    private static byte[] download(String url) throws IOException {
        // Uploaded documents come back as URLs on the local server, so reading them fully lets
        // tests compare bytes with the files sent.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void draftUploadsAndLeavesTheList() throws Exception {
        Farmer farmer = saveDraft("WBN1000001", 3, "GP", 111);
        // Bytes are read before the sync because a successful upload deletes the local files.
        byte[] idProof = Files.readAllBytes(new File(farmer.getId_proof()).toPath());
        byte[] parcha = Files.readAllBytes(new File(farmer.getNonLoanees().get(0).getCropInsurances().get(0).getNonLoaneeLand().get(0).getParcha_document()).toPath());
        openServerSync();
        View row = row(0);
        assertEquals("Name: SUNIL ROY", text(row, R.id.tvTitle));
        assertEquals("Amount: ₹0.00", text(row, R.id.tvAmount));
        // The date text is built from the stored draft's own formatted date, so the test does not
        // depend on the clock.
        assertEquals("Date: " + db.getDraftDao().getAllPendings().get(0).getFormattedDate(), text(row, R.id.tvDate));

        sync(0);
        // The upload runs off the main thread. Removal from the pending list is the sign it has
        // finished and the Application ID dialog is up.
        waitFor(() -> db.getDraftDao().getAllPendings().isEmpty());
        ShadowAlertDialog answer = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Application ID", answer.getTitle().toString());
        assertTrue(answer.getMessage().toString().startsWith("BSB8-"));
        // sync_count goes from 0 to 1 for one upload, and the dashboard counter shows the same
        // value.
        assertEquals(1, PreferenceHelper.retrieveInteger(context, "sync_count"));
        assertEquals("Sync Count : 1", ((TextView) dashboard.findViewById(R.id.tvTotalSync)).getText().toString());
        // After a successful upload the draft's local documents are deleted, both the farmer's and
        // the crop's.
        assertFalse(new File(farmer.getId_proof()).exists());
        assertFalse(new File(farmer.getNonLoanees().get(0).getCropInsurances().get(0).getLand_document()).exists());
        assertEquals(0, ((RecyclerView) dashboard.findViewById(R.id.rvDrafts)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llNoContent).getVisibility());

        // Page 1 of all farmers on the server, read with the agent's token, confirms what arrived
        // independently of the UI.
        List<Farmer> stored = ApiDao.getMainApis().getFarmers(token(), "all", 1).execute().body();
        assertEquals(1, stored.size());
        assertEquals("WBN1000001", stored.get(0).getVoter_card_no());
        // The ID shown in the dialog is the one the server stored on the non-loanee application.
        assertEquals(answer.getMessage().toString(), stored.get(0).getNonLoanees().get(0).getApplication_id());
        assertArrayEquals(idProof, download(stored.get(0).getId_proof()));
        CropInsurance crop = stored.get(0).getNonLoanees().get(0).getCropInsurances().get(0);
        assertEquals(3, crop.getCrop_id());
        assertEquals(111, crop.getGram_panchayet_id());
        assertEquals(36.44, crop.getGovt_share_premium(), 0.001);
        // The draft held 0.5 for this land, yet the server holds 50, the same figure as the crop's
        // area_insured.
        assertEquals(50.0, crop.getNonLoaneeLand().get(0).getAreaInsured(), 0.001);
        assertArrayEquals(parcha, download(crop.getNonLoaneeLand().get(0).getParcha_document()));
    }

    @Test
    public void draftGetsItsMissingGramPanchayat() throws Exception {
        // A GP crop saved with panchayat 0 cannot be uploaded until one is picked.
        saveDraft("WBN1000002", 3, "GP", 0);
        openServerSync();
        // With the panchayat missing the sync button is hidden; the ▶ button takes its place.
        assertEquals(View.GONE, row(0).findViewById(R.id.fabSync).getVisibility());
        pickGramPanchayat(0);
        // The choice must reach the stored JSON, not only the row: both the crop and its land get
        // panchayat 111.
        Farmer farmer = new Gson().fromJson(db.getDraftDao().getAllPendings().get(0).getData(), Farmer.class);
        CropInsurance crop = farmer.getNonLoanees().get(0).getCropInsurances().get(0);
        assertEquals(111, crop.getGram_panchayet_id());
        assertEquals(111, crop.getNonLoaneeLand().get(0).getGramPanchayatId());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.fabSync).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.ibNext).getVisibility());
    }

    @Test
    public void cleanCacheEmptiesTheWorkingDirectory() throws Exception {
        // One file in the working directory with no drafts pending is what makes Clean Cache
        // visible.
        photo("leftover", Color.GRAY);
        openServerSync();
        View clean = dashboard.findViewById(R.id.btnCleanCache);
        assertEquals(View.VISIBLE, clean.getVisibility());
        clean.performClick();
        // After the click the directory is empty and the button hides itself.
        assertEquals(0, Utils.getWorkingDirectory(context).listFiles().length);
        assertEquals(View.GONE, clean.getVisibility());
    }

    @Test
    public void pendingDraftHidesTheCleanButton() throws Exception {
        // A BLOCK crop keeps its land's panchayat 111 even with gpId 0, so this draft is complete.
        // It still counts as pending and hides both Clean Cache and the empty-list view.
        saveDraft("WBN1000003", 1, "BLOCK", 0);
        openServerSync();
        assertEquals(View.GONE, dashboard.findViewById(R.id.btnCleanCache).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.llNoContent).getVisibility());
    }

    @Test
    public void duplicateFarmerIsOfferedForDeletion() throws Exception {
        saveDraft("WBN1000004", 1, "BLOCK", 0);
        // Same voter number twice: the first upload succeeds and the second must hit the server's
        // duplicate check.
        saveDraft("WBN1000004", 1, "BLOCK", 0);
        openServerSync();
        sync(0);
        waitFor(() -> db.getDraftDao().getAllPendings().size() == 1);
        // This answer dismisses the first upload's Application ID dialog; the remaining draft then
        // sits at position 0.
        answerLatestDialog(true);
        sync(0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Farmer with voter card no. WBN1000004 already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("The farmer already exists in server."));
        // Agreeing to the offer deletes the local duplicate draft, which empties both the table
        // and the list.
        answerLatestDialog(true);
        assertTrue(db.getDraftDao().getAllPendings().isEmpty());
        assertEquals(0, ((RecyclerView) dashboard.findViewById(R.id.rvDrafts)).getAdapter().getItemCount());
    }

    @Test
    public void draftWithoutAnInsuranceDetailLeavesNoDialogUp() throws Exception {
        saveDraft("WBN1000008", 1, "BLOCK", 0);
        Draft draft = db.getDraftDao().getAllPendings().get(0);
        // An insurance detail id of 0 is written straight into the stored draft to check that the
        // sync gives up without leaving a dialog open.
        draft.setInsurance_detail_id(0);
        db.getDraftDao().update(draft);
        openServerSync();
        sync(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, db.getDraftDao().getAllPendings().size());
    }

    @Test
    public void failedUploadKeepsTheDraftWithItsMessage() throws Exception {
        saveDraft("WBN1000005", 1, "BLOCK", 0);
        openServerSync();
        // Signing the token out on the server makes the next upload fail with the server's sign-in
        // message.
        ApiDao.getMainApis().signOut(token()).execute();
        sync(0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please sign in", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the second attempt fails at connection level, and a different
        // toast is expected.
        BackendStub.stop();
        sync(0);
        // Waiting only for non-null would pass at once on the earlier toast, so the wait is for
        // the text to change.
        waitFor(() -> !"Please sign in".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Failed to connect to server!", ShadowToast.getTextOfLatestToast());
        // Both failures leave the draft pending and still listed under its title.
        assertEquals(1, db.getDraftDao().getAllPendings().size());
        assertEquals("Name: SUNIL ROY", text(row(0), R.id.tvTitle));
    }

    @Test
    public void gramPanchayatPickedAfterAnUploadGoesToItsOwnDraft() throws Exception {
        saveDraft("WBN1000006", 1, "BLOCK", 0);
        saveDraft("WBN1000007", 3, "GP", 0);
        openServerSync();
        // The BLOCK draft uploads first. Its removal shifts the GP draft to position 0 before the
        // panchayat is picked.
        sync(0);
        waitFor(() -> db.getDraftDao().getAllPendings().size() == 1);
        answerLatestDialog(true);
        pickGramPanchayat(0);
        Farmer farmer = new Gson().fromJson(db.getDraftDao().getAllPendings().get(0).getData(), Farmer.class);
        // The picked panchayat must land on the draft now in that row, WBN1000007, and not on the
        // one already uploaded.
        assertEquals("WBN1000007", farmer.getVoter_card_no());
        assertEquals(111, farmer.getNonLoanees().get(0).getCropInsurances().get(0).getGram_panchayet_id());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.fabSync).getVisibility());
    }
}
