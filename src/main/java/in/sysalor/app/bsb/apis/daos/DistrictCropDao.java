/*
 * Stores crop notification rows, clears them, and finds one row for a district, block and crop.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.DistrictCrop;

import java.util.List;

/**
 * Where each crop is notified, by block or by gram panchayet.
 */
@Dao
public interface DistrictCropDao {
    /**
     * REPLACE lets a repeated download overwrite rows that have the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<DistrictCrop> districtCrops);

    /**
     * Clears every row across all insurance details, though the table itself stays.
     */
    @Query("DELETE FROM district_crops")
    void removeAll();

    /**
     * Does not filter by insurance detail. With several matching rows (one per gram panchayet) it
     * returns any one of them, and null when none match.
     */
    @Query("SELECT * FROM district_crops WHERE district_id = :districtId AND block_id = :blockId AND crop_id = :cropId LIMIT 1")
    DistrictCrop getDistrictCrop(long districtId, long blockId, int cropId);
}
