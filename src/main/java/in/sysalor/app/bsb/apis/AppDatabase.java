/*
 * getDB builds one Room database file on first call under the application context and caches it in
 * a static field. Later calls return the same object whatever context they pass. The abstract
 * getters are implemented by Room's generated subclass, one per DAO, all sharing this database.
 * The schema is version 1 and no migrations are added, so changing any listed entity needs a
 * version bump and a migration, or Room fails when opening the file.
 */
package in.sysalor.app.bsb.apis;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import in.sysalor.app.bsb.apis.daos.BlockDao;
import in.sysalor.app.bsb.apis.daos.CropDao;
import in.sysalor.app.bsb.apis.daos.DistrictCropDao;
import in.sysalor.app.bsb.apis.daos.DistrictDao;
import in.sysalor.app.bsb.apis.daos.DraftDao;
import in.sysalor.app.bsb.apis.daos.InsuranceCompanyDao;
import in.sysalor.app.bsb.apis.daos.InsuranceDetailDao;
import in.sysalor.app.bsb.apis.daos.MouzaDao;
import in.sysalor.app.bsb.apis.daos.PanchayetDao;
import in.sysalor.app.bsb.apis.daos.PremiumRateDao;
import in.sysalor.app.bsb.apis.daos.ScaleOfFinanceDao;
import in.sysalor.app.bsb.apis.daos.StateDao;
import in.sysalor.app.bsb.apis.daos.VersionDao;
import in.sysalor.app.bsb.apis.daos.VillageDao;
import in.sysalor.app.bsb.models.Block;
import in.sysalor.app.bsb.models.Crop;
import in.sysalor.app.bsb.models.District;
import in.sysalor.app.bsb.models.DistrictCrop;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.InsuranceCompany;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.Mouza;
import in.sysalor.app.bsb.models.Panchayet;
import in.sysalor.app.bsb.models.PremiumRate;
import in.sysalor.app.bsb.models.ScaleOfFinance;
import in.sysalor.app.bsb.models.State;
import in.sysalor.app.bsb.models.Version;
import in.sysalor.app.bsb.models.Village;

/**
 * The app's local database: master data downloaded from the server, the data versions and the
 * drafts. One instance per process; the screens query it on the main thread.
 */
@Database(entities = {Block.class, Crop.class, District.class, DistrictCrop.class, Draft.class,
        InsuranceCompany.class, InsuranceDetail.class, Mouza.class, Panchayet.class, PremiumRate.class,
        ScaleOfFinance.class, State.class, Version.class, Village.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // File name inside the app's database directory. A different name opens a new, empty database
    // and leaves the old file unused.
    private static final String DB_NAME = "bsb.db";

    // Lives for the whole process. It is only written inside the synchronized getDB.
    private static AppDatabase instance;

    // Synchronized so that two threads calling at once do not build two databases.
    // allowMainThreadQueries turns off Room's check that would otherwise throw when a query runs
    // on the main thread.
    public static synchronized AppDatabase getDB(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    // Each DAO getter's body is generated by Room. Callers should reach it through getDB rather
    // than a separately built database.
    public abstract BlockDao getBlockDao();

    public abstract CropDao getCropDao();

    public abstract DistrictCropDao getDistrictCropDao();

    public abstract DistrictDao getDistrictDao();

    public abstract DraftDao getDraftDao();

    public abstract InsuranceCompanyDao getInsuranceCompanyDao();

    public abstract InsuranceDetailDao getInsuranceDetailDao();

    public abstract MouzaDao getMouzaDao();

    public abstract PanchayetDao getPanchayetDao();

    public abstract PremiumRateDao getPremiumRateDao();

    public abstract ScaleOfFinanceDao getScaleOfFinanceDao();

    public abstract StateDao getStateDao();

    public abstract VersionDao getVersionDao();

    public abstract VillageDao getVillageDao();
}
