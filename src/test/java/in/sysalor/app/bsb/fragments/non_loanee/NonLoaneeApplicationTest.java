/*
 * Walks a non-loanee application through the real screens under Robolectric, from the dashboard
 * card through the farmer form and AddCropInsuranceDialog to a saved Draft, against BackendStub's
 * seeded Bankura data. Helpers stack in order: openForm picks the insurance zone, lookUp fetches a
 * voter, lookedUpWithProofs adds the two proof photos, toCropList moves on, and addCrop and
 * addLand fill the crop sheet. Camera and document-picker launches are answered by answerLaunch,
 * which serves bytes through the shadow content resolver. Each test then checks the toasts,
 * visibilities and computed amounts the screens produce, and reads saved drafts back from the
 * device database as Gson JSON.
 */
package in.sysalor.app.bsb.fragments.non_loanee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import backend.BackendStub;
import in.sysalor.app.bsb.AppTest;
import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.activities.DashboardActivity;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.fragments.DashboardAgentFragment;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoaneeLand;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import okhttp3.MultipartBody;

/** J4: a non-loanee application from the dashboard card to a Draft, and the rules it rests on. */
public class NonLoaneeApplicationTest extends AppTest {

    /**
     * Returned logged in by dashboardOf in setup; every helper reads the shown fragment and
     * started activities through it.
     */
    private DashboardActivity dashboard;

    /** A device set up for Bankura in Kharif 2025 with its master data, and the agent logged in. */
    @Before
    public void logInOnASetUpDevice() throws Exception {
        setUpDevice();
        // Camera is granted up front, so proof buttons launch the camera directly; one test denies
        // it briefly to see the permission request.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        dashboard = dashboardOf("agent", "agent@123");
    }

    private Fragment shown() {
        // Every screen of the flow replaces the fragment in flContainer, so this returns whichever
        // step is current.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    private static void choose(View root, int spinnerId, String item) throws InterruptedException {
        Spinner spinner = root.findViewById(spinnerId);
        // Spinner items can arrive after the screen opens, so the search repeats until the wanted
        // label is present. The selection changes only when a different position holds it, and an
        // item already chosen is left as it is.
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++)
                if (item.equals(spinner.getItemAtPosition(i).toString())) {
                    if (spinner.getSelectedItemPosition() != i)
                        spinner.setSelection(i);
                    return true;
                }
            return false;
        });
        waitFor(() -> true);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void toast(String expected) throws InterruptedException {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Plays the camera or the document picker on the latest launch: the content goes to the camera's
     * output (a photo) or behind a picked document's uri (a PDF), then the result comes back as the
     * app gets it.
     */
    private void answerLaunch(String action) throws InterruptedException {
        // Only the most recent launch is taken, so each answerLaunch must follow the click that
        // started it.
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        boolean camera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to the uri the app passed in EXTRA_OUTPUT. For the picker a new
        // content uri is made, and nanoTime keeps two picks from sharing one.
        Uri uri = camera ? started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                : Uri.parse("content://com.android.providers.downloads.documents/document/" + System.nanoTime());
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // A real JPEG for the camera and a minimal PDF for the picker, so code that decodes or
        // checks the content gets a valid file.
        if (camera)
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, content);
        else
            content.writeBytes("%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes());
        // Opening the uri through the content resolver now yields these bytes, as a real camera or
        // document provider would.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content.toByteArray()));
        // The camera result carries no data because the photo is already at the output uri; the
        // picker returns the chosen uri in the result intent.
        shadowOf(dashboard).receiveResult(started.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(uri));
        waitFor(() -> true);
    }

    /** The farmer form from the dashboard card, with the insurance zone Bankura / Bankura-I chosen. */
    private View openForm() throws InterruptedException {
        dashboard.findViewById(R.id.cvFANonLoanee).performClick();
        waitFor(() -> shown() instanceof ApplicationNonLoaneeFarmerFragment);
        View form = shown().requireView();
        // District is chosen before block: choose waits until Bankura-I is in the block spinner,
        // and the test expects it there once Bankura is chosen.
        choose(form, R.id.spCropDistrict, "Bankura");
        choose(form, R.id.spCropBlock, "Bankura-I");
        return form;
    }

    private static void lookUp(View form, String voter, String expectedToast) throws InterruptedException {
        // Resetting toasts keeps an earlier lookup's toast from satisfying the wait for this one.
        ShadowToast.reset();
        type(form, R.id.etVoterCardNumber, voter);
        form.findViewById(R.id.ivSync).performClick();
        toast(expectedToast);
    }

    /** The known farmer WBK1234567 looked up and both proofs photographed. */
    private View lookedUpWithProofs() throws InterruptedException {
        View form = openForm();
        lookUp(form, "WBK1234567", "Farmer data fetched!");
        form.findViewById(R.id.ivIDCardProof).performClick();
        answerLaunch(MediaStore.ACTION_IMAGE_CAPTURE);
        // The view button appears only once the photo has been processed, so the next step waits
        // for it.
        waitFor(() -> form.findViewById(R.id.btnViewVoter).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.ivAadhaarCard).performClick();
        answerLaunch(MediaStore.ACTION_IMAGE_CAPTURE);
        waitFor(() -> form.findViewById(R.id.btnViewAadhar).getVisibility() == View.VISIBLE);
        return form;
    }

    /** The known farmer looked up with both proofs, and Next: the crop list. */
    private View toCropList() throws InterruptedException {
        lookedUpWithProofs().findViewById(R.id.btnNext).performClick();
        waitFor(() -> shown() instanceof ApplicationNonLoaneeFragment);
        return shown().requireView();
    }

    /** Opens AddCropInsuranceDialog from the crop list and chooses the crop. */
    private static Dialog addCrop(View cropList, String crop) throws InterruptedException {
        // An empty crop list shows the llAddNew prompt with its own link; after the first crop the
        // floating button is used.
        cropList.findViewById(cropList.findViewById(R.id.llAddNew).getVisibility() == View.VISIBLE ? R.id.tvAddNew : R.id.fabAdd).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        choose(sheet.getWindow().getDecorView(), R.id.spCrop, crop);
        return sheet;
    }

    /** Fills one land (under the crop's GP for a BLOCK crop) and taps Add land. */
    private static void addLand(View sheet, String mouza, String plot, String nature, String acres) throws InterruptedException {
        // The panchayat spinner is visible only for BLOCK crops; for GP crops the notified
        // panchayat chosen on the sheet covers the land.
        if (sheet.findViewById(R.id.spPanchayet).getVisibility() == View.VISIBLE)
            choose(sheet, R.id.spPanchayet, "Andharthol");
        choose(sheet, R.id.spMouza, mouza);
        type(sheet, R.id.etPlotNumber, plot);
        choose(sheet, R.id.spNatureOfFarmer, nature);
        type(sheet, R.id.etAreaInsuredForAddLand, acres);
        sheet.findViewById(R.id.btnAddLand).performClick();
        waitFor(() -> true);
    }

    @Test
    public void knownVoterAppliesForOneCropWithTwoLandsAndSavesADraft() throws Exception {
        View cropList = toCropList();
        Dialog dialog = addCrop(cropList, "AMAN PADDY");
        View sheet = dialog.getWindow().getDecorView();
        // first land: the farmer's KB land in Kumidya gives its khatian; the parcha is photographed
        choose(sheet, R.id.spPanchayet, "Andharthol");
        choose(sheet, R.id.spMouza, "Kumidya");
        // The khatian number is filled from the farmer's KB land record in the chosen mouza, not
        // typed.
        assertEquals("245", text(sheet, R.id.etKhatianNumber));
        ((RadioButton) sheet.findViewById(R.id.rbImage)).setChecked(true);
        // without the camera permission the first tap asks for it
        shadowOf((Application) context).denyPermissions(Manifest.permission.CAMERA);
        sheet.findViewById(R.id.btnAddParchaImage).performClick();
        // With the permission denied, the first tap only requests CAMERA, and the second tap,
        // after granting, opens the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        sheet.findViewById(R.id.btnAddParchaImage).performClick();
        answerLaunch(MediaStore.ACTION_IMAGE_CAPTURE);
        addLand(sheet, "Kumidya", "1021", "Owner", "0.4");
        // second land: a tenant's, with the owner and a Form 18 photo
        choose(sheet, R.id.spNatureOfFarmer, "Tenant");
        type(sheet, R.id.etNameOfOwner, "GOPAL PAL");
        choose(sheet, R.id.spRelationWithOwner, "Brother");
        sheet.findViewById(R.id.ivForm18Document).performClick();
        answerLaunch(MediaStore.ACTION_IMAGE_CAPTURE);
        addLand(sheet, "Saldiha", "310", "Tenant", "0.3");
        assertEquals("(2)", text(sheet, R.id.tvLandCount));
        // Two lands of 0.4 and 0.3 acres total 0.7 acre, shown as 70.0 decimals at 100 per acre.
        assertEquals("70.0", text(sheet, R.id.etAreaInsured));
        // land document from the document picker
        ((RadioButton) sheet.findViewById(R.id.rbLandPdf)).setChecked(true);
        sheet.findViewById(R.id.btnAddLandPdf).performClick();
        answerLaunch(Intent.ACTION_OPEN_DOCUMENT);
        // the KB bank comes prefilled; another IFSC is fetched
        assertEquals("30011223344", text(sheet, R.id.etAccountNumber));
        type(sheet, R.id.etIFSC, "UBIN0531111");
        // A typed IFSC clears the bank name until it is fetched again; the fetch then fills both
        // the bank and the branch.
        assertEquals("", text(sheet, R.id.etBankNameFromIfsc));
        sheet.findViewById(R.id.ivSync).performClick();
        waitFor(() -> text(sheet, R.id.etBranchName).equals("ARAMBAGH"));
        assertEquals("UNION BANK OF INDIA", text(sheet, R.id.etBankNameFromIfsc));
        sheet.findViewById(R.id.btnAddCropInsurance).performClick();
        // A complete crop closes the sheet and adds one row to the crop list.
        assertFalse(dialog.isShowing());

        RecyclerView rows = cropList.findViewById(R.id.rvCropInsurance);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("Crop: AMAN PADDY", text(rows.getChildAt(0), R.id.tvTitle));
        ((RadioButton) cropList.findViewById(R.id.rbNo)).setChecked(true);
        cropList.findViewById(R.id.btnSave).performClick();
        // Save asks for confirmation first; the draft is written and the dashboard returns only
        // after Yes.
        answerLatestDialog(true);
        toast("Crop Insurance saved.");
        waitFor(() -> shown() instanceof DashboardAgentFragment);

        List<Draft> drafts = AppDatabase.getDB(context).getDraftDao().getAllPendings();
        assertEquals(1, drafts.size());
        // The title is the name fetched for WBK1234567, not typed in the form.
        assertEquals("RAMESH MANDAL", drafts.get(0).getTitle());
        assertEquals("non_loanee_farmer_details", drafts.get(0).getType());
        assertEquals(8, drafts.get(0).getInsurance_detail_id());
        Farmer farmer = new Gson().fromJson(drafts.get(0).getData(), Farmer.class);
        assertEquals("WBK1234567", farmer.getVoter_card_no());
        assertEquals(1111, farmer.getFarmerAddress().getVillage_id());
        assertTrue(new File(farmer.getId_proof()).exists());
        CropInsurance crop = farmer.getNonLoanees().get(0).getCropInsurances().get(0);
        assertEquals(1, crop.getCrop_id());
        assertEquals(70f, crop.getArea_insured(), 0.001f);
        assertTrue(new File(crop.getLand_document()).exists());
        assertEquals("UBIN0531111", crop.getFarmerBank().getAccount_ifsc());
        assertEquals("ARAMBAGH", crop.getFarmerBank().getBranch_name());
        NonLoaneeLand first = crop.getNonLoaneeLand().get(0), second = crop.getNonLoaneeLand().get(1);
        assertEquals(5001, first.getMouzaId());
        assertEquals("1021", first.getPlotNumber());
        assertTrue(new File(first.getParcha_document()).exists());
        assertEquals("78", second.getKhatian_no());
        assertEquals("GOPAL PAL", second.getNameOfOwner());
        assertTrue(new File(second.getForm18Document()).exists());
        // The second land keeps the parcha URL from the KB record for khatian 78, since no parcha
        // was photographed for it.
        assertTrue(second.getParcha_document_url().endsWith("files/kb/78.jpg"));

        // J5: the draft uploads from the Server Sync card; the stand-in holds it with its files
        dashboard.findViewById(R.id.cvServerSync).performClick();
        waitFor(() -> dashboard.findViewById(R.id.rvDrafts) != null);
        RecyclerView pending = dashboard.findViewById(R.id.rvDrafts);
        pending.measure(0, 0);
        pending.layout(0, 0, 480, 800);
        pending.getChildAt(0).findViewById(R.id.fabSync).performClick();
        // The sync tap uploads in the background; an empty pending list marks the end of the
        // upload.
        waitFor(() -> AppDatabase.getDB(context).getDraftDao().getAllPendings().isEmpty());
        String token = new Gson().fromJson(PreferenceHelper.retrieveString(context, "sp_user"), in.sysalor.app.bsb.models.User.class).getFormattedToken();
        Farmer stored = ApiDao.getMainApis().getFarmers(token, "all", 1).execute().body().get(0);
        assertEquals("WBK1234567", stored.getVoter_card_no());
        List<NonLoaneeLand> lands = stored.getNonLoanees().get(0).getCropInsurances().get(0).getNonLoaneeLand();
        assertEquals(2, lands.size());
        // After upload the land document points at the server's files path instead of a device
        // file.
        assertTrue(lands.get(0).getParcha_document().contains("/files/"));
    }

    @Test
    public void nextIsRefusedUntilTheVoterNumberIsLookedUp() throws Exception {
        View form = openForm();
        // WB12 is refused as a voter number before any fetch.
        lookUp(form, "WB12", "Enter a valid voter card number");
        form.findViewById(R.id.btnNext).performClick();
        // Next refuses until a valid number has been looked up.
        assertEquals("Please sync voter card number.", ShadowToast.getTextOfLatestToast());
        lookUp(form, "WBK1234567", "Farmer data fetched!");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Didn't attach ID card proof.", ShadowToast.getTextOfLatestToast());
        // the photo taken shows in the image viewer
        form.findViewById(R.id.ivIDCardProof).performClick();
        answerLaunch(MediaStore.ACTION_IMAGE_CAPTURE);
        waitFor(() -> form.findViewById(R.id.btnViewVoter).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btnViewVoter).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer dialog shows the captured photo as an ImageView in its content frame.
        assertTrue(((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
        // an edited number has to be looked up again
        type(form, R.id.etVoterCardNumber, "WBK1234568");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Please sync voter card number.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ApplicationNonLoaneeFarmerFragment);
    }

    @Test
    public void backFromTheCropListKeepsTheIdentityNumber() throws Exception {
        View form = lookedUpWithProofs();
        choose(form, R.id.spIdentityCardType, "PAN CARD");
        type(form, R.id.etIdentityCardUID, "ABCDE1234F");
        form.findViewById(R.id.btnNext).performClick();
        waitFor(() -> shown() instanceof ApplicationNonLoaneeFragment);
        dashboard.onBackPressed();
        waitFor(() -> shown() instanceof ApplicationNonLoaneeFarmerFragment);
        View again = shown().requireView();
        // The identity type spinner is refilled after going back, so the test waits until PAN CARD
        // is selected again.
        waitFor(() -> "PAN CARD".equals(((Spinner) again.findViewById(R.id.spIdentityCardType)).getSelectedItem()));
        assertEquals("ABCDE1234F", text(again, R.id.etIdentityCardUID));
    }

    @Test
    public void anotherDistrictDropsTheBlockPanchayatAndVillage() throws Exception {
        View form = lookedUpWithProofs();
        // A different district clears the block, panchayat and village picked for Bankura, so Next
        // stops at the panchayat check.
        choose(form, R.id.spDistrict, "Hooghly");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Select Gram Panchayat.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ApplicationNonLoaneeFarmerFragment);
    }

    @Test
    public void aBankDocumentPathThatIsNoUrlIsDropped() throws Exception {
        lookUp(openForm(), "WBK1234567", "Farmer data fetched!");
        Farmer farmer = AppClass.getInstance().getDashboard().getFarmer();
        farmer.getFarmerBank().setBank_document("files/kb/bank_1.jpg");
        ((ApplicationNonLoaneeFarmerFragment) shown()).new DownloadImageThread("files/kb/bank_1.jpg").run();
        // A relative path such as files/kb/bank_1.jpg is not a URL, and the bank document is
        // cleared instead of kept.
        assertNull(farmer.getFarmerBank().getBank_document());
    }

    @Test
    public void unknownVoterGetsABlankFormWhoseMistakesBlockNext() throws Exception {
        View form = openForm();
        lookUp(form, "WBK1234567", "Farmer data fetched!");
        // Looking up an unknown number after a known one empties the fetched fields and makes the
        // name editable for a new registration.
        lookUp(form, "ABC7654321", "Available for new registration!");
        assertEquals("", text(form, R.id.etFarmerName));
        assertTrue(form.findViewById(R.id.etFarmerName).isEnabled());
        // A digit in the name fails the letters-and-spaces check.
        type(form, R.id.etFarmerName, "SUNIL H4NSDA");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Enter name with Alphabets and spaces with First name and Last name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etFarmerName, "SUNIL HANSDA");
        type(form, R.id.etGuardianName, "MANIK HANSDA");
        choose(form, R.id.spRelationWithFarmer, "Son");
        // Age 15 is one below the minimum of 16.
        type(form, R.id.etAge, "15");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Age should be at least 16 year(s).", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etAge, "34");
        choose(form, R.id.spGender, "Male");
        choose(form, R.id.spCaste, "ST");
        choose(form, R.id.spFarmerCategory, "Marginal");
        // Five digits fail the ten-digit mobile rule; the form stays on the farmer step.
        type(form, R.id.etFarmerMobile, "98000");
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Mobile number must be in 10 digit.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ApplicationNonLoaneeFarmerFragment);
    }

    @Test
    public void knownVoterListsTheApplicationsAlreadyMade() throws Exception {
        // An earlier application is submitted straight through the API, without the screens, so a
        // later lookup has something to list.
        String token = ApiDao.getMainApis().signIn("agent", "agent@123").execute().body().getFormattedToken();
        String crop = "insurance_farmer[insurance_applications_attributes][0]";
        MultipartBody earlier = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("insurance_farmer[name]", "RAMESH MANDAL")
                .addFormDataPart("insurance_farmer[voter_card_no]", "WBK1234567")
                .addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][id]", "1")
                .addFormDataPart("insurance_farmer[insurance_farmer_address_attributes][gram_panchayat_id]", "111")
                .addFormDataPart(crop + "[crop_id]", "3").addFormDataPart(crop + "[notified_unit]", "GP")
                .addFormDataPart(crop + "[gram_panchayat_id]", "111").build();
        // Insurance detail 8 receives a SUGARCANE crop (id 3) under GP unit panchayat 111.
        assertEquals(200, ApiDao.getMainApis().submitFarmerForKharifSeason(token, 8, earlier).execute().code());
        View form = openForm();
        lookUp(form, "WBK1234567", "Farmer data fetched!");
        assertEquals(View.VISIBLE, form.findViewById(R.id.cvIncApplications).getVisibility());
        RecyclerView rows = form.findViewById(R.id.rvIncApplications);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("SUGARCANE", text(rows.getChildAt(0), R.id.tvCropname));
        // The row shows the crop name and its notified unit as panchayat name followed by the unit
        // type.
        assertEquals("Andharthol(GP)", text(rows.getChildAt(0), R.id.tvNotifiedUnitName));
    }

    @Test
    public void premiumFollowsScaleOfFinanceAndRate() throws Exception {
        View cropList = toCropList();
        // AMAN PADDY: 1 acre = 100 dec, 100/247 ha x 60000 = 24292; 2% of it, all the government's
        Dialog dialog = addCrop(cropList, "AMAN PADDY");
        View sheet = dialog.getWindow().getDecorView();
        addLand(sheet, "Kumidya", "1021", "Owner", "1");
        // A land of one acre or more asks for confirmation before it is added.
        assertEquals("Your area is more than or equals to 1 acre.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        answerLatestDialog(true);
        assertEquals("(1)", text(sheet, R.id.tvLandCount));
        assertEquals("₹24292", text(sheet, R.id.etSumInsured));
        assertEquals("₹486", text(sheet, R.id.etGrossPremium));
        assertEquals("₹486", text(sheet, R.id.etGovtSharedPremium));
        assertEquals("₹0", text(sheet, R.id.etFarmerSharedPremium));
        sheet.findViewById(R.id.btnCancel).performClick();
        // SUGARCANE (GP unit): 120000 per ha at 5%; the government pays only the part above 4.85%
        dialog = addCrop(cropList, "SUGARCANE");
        View gpSheet = dialog.getWindow().getDecorView();
        assertEquals("GP", text(gpSheet, R.id.etNotifiedUnit));
        addLand(gpSheet, "Kumidya", "1021", "Owner", "0.5");
        // A GP crop needs its notified panchayat chosen before any land is accepted.
        assertEquals("Please select Gram Panchayat!", ShadowToast.getTextOfLatestToast());
        choose(gpSheet, R.id.spNotifiedPanchayet, "Andharthol");
        addLand(gpSheet, "Kumidya", "1021", "Owner", "0.5");
        // Two lands of 0.5 acre make 1 acre = 100/247 ha, and 100/247 × 120000 = 48583. The
        // government part of 73 is about 0.15% of that.
        addLand(gpSheet, "Kumidya", "1022", "Owner", "0.5");
        assertEquals("₹48583", text(gpSheet, R.id.etSumInsured));
        assertEquals("₹2430", text(gpSheet, R.id.etGrossPremium));
        assertEquals("₹73", text(gpSheet, R.id.etGovtSharedPremium));
        assertEquals("₹0", text(gpSheet, R.id.etFarmerSharedPremium));
        gpSheet.findViewById(R.id.btnCancel).performClick();
        // AUS PADDY has a scale of finance but no premium rate on this device
        AppDatabase.getDB(context).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM premium_rates WHERE crop_id = ?", new Object[]{2});
        dialog = addCrop(cropList, "AMAN PADDY");
        View ausSheet = dialog.getWindow().getDecorView();
        // The sheet is opened on AMAN PADDY and then switched to AUS PADDY, so the test covers
        // changing the crop on an open sheet.
        choose(ausSheet, R.id.spCrop, "AUS PADDY");
        addLand(ausSheet, "Kumidya", "1021", "Owner", "0.5");
        // A land is still added even though the crop has no premium rate.
        assertEquals("(1)", text(ausSheet, R.id.tvLandCount));
    }

    @Test
    public void addRefusesLandsOver24_22AcresInAllAndAnUnknownIfsc() throws Exception {
        // the farmer's KB land in Saldiha has no document
        Field seed = BackendStub.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((JsonObject) seed.get(null)).getAsJsonArray("kb_farmers").get(0).getAsJsonObject().getAsJsonObject("land")
                .getAsJsonArray("land").get(1).getAsJsonObject().remove("land_document_url");
        Dialog dialog = addCrop(toCropList(), "AUS PADDY");
        View sheet = dialog.getWindow().getDecorView();
        addLand(sheet, "Kumidya", "1021", "Owner", "24.5");
        // 24.5 acres first brings up the one-acre confirmation; after Yes, the 24.22 total limit
        // refuses the land.
        answerLatestDialog(true);
        assertEquals("Total area insured not more than 24.22", ShadowToast.getTextOfLatestToast());
        // The refused area stays in its field for correction.
        assertEquals("24.5", text(sheet, R.id.etAreaInsuredForAddLand));
        addLand(sheet, "Kumidya", "1021", "Owner", "20");
        answerLatestDialog(true);
        // 20 acres are already added, so 4.5 more would make 24.5, over 24.22.
        addLand(sheet, "Saldiha", "310", "Owner", "4.5");
        answerLatestDialog(true);
        assertEquals("Total area insured not more than 24.22", ShadowToast.getTextOfLatestToast());
        assertEquals("78", text(sheet, R.id.etKhatianNumber));
        assertEquals("(1)", text(sheet, R.id.tvLandCount));
        // Only the 20-acre land counts: 20 × 100 = 2000.0 decimals.
        assertEquals("2000.0", text(sheet, R.id.etAreaInsured));
        type(sheet, R.id.etIFSC, "ABCD0999999");
        sheet.findViewById(R.id.ivSync).performClick();
        // An IFSC the server does not know shows the error text instead of a bank name.
        waitFor(() -> sheet.findViewById(R.id.tvIFSCError).getVisibility() == View.VISIBLE);
        sheet.findViewById(R.id.btnAddCropInsurance).performClick();
        assertEquals("Fetch bank name using IFSC.", ShadowToast.getTextOfLatestToast());
        // Without a fetched bank name the crop is not added and the sheet stays open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cropRowsCanBeRemovedAndSaveNeedsACropAndTheCertificate() throws Exception {
        View cropList = toCropList();
        Dialog dialog = addCrop(cropList, "AMAN PADDY");
        addLand(dialog.getWindow().getDecorView(), "Kumidya", "1021", "Owner", "0.5");
        dialog.findViewById(R.id.btnAddCropInsurance).performClick();
        // a BLOCK crop is offered once only
        dialog = addCrop(cropList, "AUS PADDY");
        Spinner offered = dialog.findViewById(R.id.spCrop);
        // With AMAN PADDY already in the list the spinner offers one item fewer; after the row is
        // deleted it offers 4 again.
        assertEquals(3, offered.getCount());
        dialog.findViewById(R.id.btnCancel).performClick();
        RecyclerView rows = cropList.findViewById(R.id.rvCropInsurance);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.fabDelete).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        cropList.findViewById(R.id.btnSave).performClick();
        assertEquals("You should add at least one crop insurance details.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((Spinner) addCrop(cropList, "AMAN PADDY").findViewById(R.id.spCrop)).getCount());
        dialog = ShadowDialog.getLatestDialog();
        addLand(dialog.getWindow().getDecorView(), "Kumidya", "1021", "Owner", "0.5");
        dialog.findViewById(R.id.btnAddCropInsurance).performClick();
        cropList.findViewById(R.id.btnSave).performClick();
        // With a crop present, Save next requires the sowing certificate question to be answered.
        assertEquals("Do you have sowing certificate.", ShadowToast.getTextOfLatestToast());
        ((RadioButton) cropList.findViewById(R.id.rbYes)).setChecked(true);
        // Yes reveals the certificate sub-form, and its photo becomes required.
        assertEquals(View.VISIBLE, cropList.findViewById(R.id.llSubForm).getVisibility());
        cropList.findViewById(R.id.btnSave).performClick();
        assertEquals("Doesn't attached Sowing certificate.", ShadowToast.getTextOfLatestToast());
        cropList.findViewById(R.id.ivSowingCertificate).performClick();
        answerLaunch(MediaStore.ACTION_IMAGE_CAPTURE);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        cropList.findViewById(R.id.btnSave).performClick();
        answerLatestDialog(true);
        Farmer farmer = new Gson().fromJson(AppDatabase.getDB(context).getDraftDao().getAllPendings().get(0).getData(), Farmer.class);
        assertTrue(farmer.getNonLoanees().get(0).isSowing_certificate_status());
        assertTrue(new File(farmer.getNonLoanees().get(0).getSowing_certificate()).exists());
        // The deleted row is not saved: only the crop added after it remains, with the certificate
        // flag and file recorded.
        assertEquals(1, farmer.getNonLoanees().get(0).getCropInsurances().size());
    }
}
