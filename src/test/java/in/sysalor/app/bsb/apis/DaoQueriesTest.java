/*
 * Checks the DAO queries of AppDatabase against rows written straight into its tables. The queries
 * cover crops and gram panchayats notified for a district, block and insurance detail, premium
 * rate and scale of finance lookups, seasons per year, districts that have blocks, and draft
 * removal. fill runs before each test and loads three crops, five district-crop links and four
 * panchayats parsed from JSON with Gson, so every test starts from the same area data. Tests that
 * need more rows add them themselves, and ids reduces result rows to sorted ids so the order the
 * database returns does not matter.
 */
package in.sysalor.app.bsb.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import in.sysalor.app.bsb.AppTest;
import in.sysalor.app.bsb.models.Block;
import in.sysalor.app.bsb.models.Crop;
import in.sysalor.app.bsb.models.DistrictCrop;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.Panchayet;
import in.sysalor.app.bsb.models.PremiumRate;
import in.sysalor.app.bsb.models.ScaleOfFinance;

/** The queries the screens rely on. */
public class DaoQueriesTest extends AppTest {

    private AppDatabase db;

    /**
     * Gson parses the JSON array into an array of type, which is copied into a new ArrayList
     * rather than left as the fixed-size Arrays.asList view.
     */
    private static <T> List<T> rows(String json, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    @Before
    public void fill() {
        db = AppDatabase.getDB(context);
        db.getCropDao().add(rows("[{id:1,name:'AMAN PADDY'},{id:2,name:'SUGARCANE'},{id:3,name:'JUTE'}]", Crop[].class));
        // Rows 2 and 3 tie crop 2 to panchayats 111 and 112 with notified unit GP, while the BLOCK
        // rows have no panchayat; row 4 puts crop 3 in block 12 and row 5 puts it in block 11
        // under detail 7, so neither matches block 11 with detail 8.
        db.getDistrictCropDao().add(rows("[{id:1,district_id:1,block_id:11,crop_id:1,insurance_detail_id:8,notified_unit:'BLOCK'},"
                + "{id:2,district_id:1,block_id:11,gram_panchayat_id:111,crop_id:2,insurance_detail_id:8,notified_unit:'GP'},"
                + "{id:3,district_id:1,block_id:11,gram_panchayat_id:112,crop_id:2,insurance_detail_id:8,notified_unit:'GP'},"
                + "{id:4,district_id:1,block_id:12,crop_id:3,insurance_detail_id:8,notified_unit:'BLOCK'},"
                + "{id:5,district_id:1,block_id:11,crop_id:3,insurance_detail_id:7,notified_unit:'BLOCK'}]", DistrictCrop[].class));
        db.getPanchayetDao().add(rows("[{id:111,block_id:11},{id:112,block_id:11},{id:113,block_id:11},{id:121,block_id:12}]", Panchayet[].class));
    }

    private static List<Long> ids(List<?> rows) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows)
            ids.add(row instanceof Crop ? (long) ((Crop) row).getId() : ((Panchayet) row).getId());
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void cropsAndPanchayatsNotifiedForABlock() {
        // For district 1, block 11 and detail 8 the links give crops 1 and 2, with crop 2 listed
        // once despite its two panchayat links; crop 3 is left out because its block 11 link is
        // under detail 7.
        assertEquals(Arrays.asList(1L, 2L), ids(db.getCropDao().getCropByDistrictId(1, 11, 8)));
        assertEquals(Collections.singletonList(2L), ids(db.getCropDao().getCropByDistrictIdExcludingCropIds(1, 11, 8, Collections.singletonList(1))));
        // Crop 2 is notified by GP, so only the panchayats 111 and 112 named in its links come
        // back; crop 1 is notified by BLOCK, so all three panchayats of block 11 come back and 121
        // of block 12 does not.
        assertEquals(Arrays.asList(111L, 112L), ids(db.getPanchayetDao().getPanchayetByDistrictBlock(1, 11, 2)));
        assertEquals(Arrays.asList(111L, 112L, 113L), ids(db.getPanchayetDao().getPanchayetByDistrictBlock(1, 11, 1)));
    }

    @Test
    public void premiumRateAndScaleOfFinanceOfACrop() {
        db.getPremiumRateDao().add(rows("[{id:1,crop_id:2,district_id:1,insurance_detail_id:8,premium:5},"
                + "{id:2,crop_id:2,district_id:2,insurance_detail_id:8,premium:4},{id:3,crop_id:2,district_id:1,insurance_detail_id:7,premium:3}]", PremiumRate[].class));
        db.getScaleOfFinanceDao().add(rows("[{id:1,crop_id:1,district_id:1,insurance_detail_id:8,finance:60000},"
                + "{id:2,crop_id:2,district_id:1,insurance_detail_id:8,finance:120000}]", ScaleOfFinance[].class));
        // Only row 1 matches crop 2, district 1 and detail 8; row 2 differs in district and row 3
        // in insurance detail.
        assertEquals(1, db.getPremiumRateDao().getPremiumRate(2, 1, 8).getId());
        assertEquals(120000f, db.getScaleOfFinanceDao().getScaleOfFinance(2, 1, 8).getFinance(), 0.1f);
        // Crop 3 has no scale of finance row, and the lookup returns null rather than throwing.
        assertNull(db.getScaleOfFinanceDao().getScaleOfFinance(3, 1, 8));
    }

    @Test
    public void seasonsDistrictsAndDrafts() {
        db.getInsuranceDetailDao().addAll(rows("[{id:6,insurance_year:'2025',season:'Kharif'},{id:7,insurance_year:'2025',season:'Rabi'},"
                + "{id:8,insurance_year:'2024',season:'Rabi'}]", InsuranceDetail[].class));
        // Detail 8 is the 2024 Rabi, so only the two 2025 seasons come back.
        List<String> seasons = db.getInsuranceDetailDao().getSeasonsByYear("2025");
        Collections.sort(seasons);
        assertEquals(Arrays.asList("Kharif", "Rabi"), seasons);

        db.getBlockDao().add(rows("[{id:11,district_id:1},{id:12,district_id:1},{id:21,district_id:2}]", Block[].class));
        // Blocks in districts 1, 1 and 2 give each district id once.
        List<Long> districts = db.getBlockDao().getAvailableDistrictIds();
        Collections.sort(districts);
        assertEquals(Arrays.asList(1L, 2L), districts);

        for (String title : new String[]{"first", "second", "third"}) {
            Draft draft = new Draft();
            draft.setTitle(title);
            db.getDraftDao().add(draft);
        }
        // get(1) is the second draft as listed, so removing it by id leaves first and third in the
        // order they were added.
        db.getDraftDao().remove(db.getDraftDao().getAllPendings().get(1).getId());
        assertEquals(Arrays.asList("first", "third"), Stream.of(db.getDraftDao().getAllPendings()).map(Draft::getTitle).toList());
    }
}
