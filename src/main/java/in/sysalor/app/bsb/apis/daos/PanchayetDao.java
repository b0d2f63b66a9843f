package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.Panchayet;

import java.util.List;

/**
 * Gram panchayets of the downloaded blocks.
 */
@Dao
public interface PanchayetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<Panchayet> panchayets);

    @Query("SELECT * FROM panchayets WHERE block_id = :blockId")
    List<Panchayet> getPanchayetByBlockId(long blockId);

    /**
     * The gram panchayets where the crop is notified in that block: those of its GP rows in
     * district_crops, or every one of the block when it is notified by BLOCK.
     */
    @Query("SELECT * FROM panchayets WHERE id IN (SELECT gram_panchayet_id FROM district_crops"
            + " WHERE district_id = :districtId AND block_id = :blockId AND crop_id = :cropId)"
            + " OR (block_id = :blockId AND EXISTS (SELECT 1 FROM district_crops WHERE district_id = :districtId"
            + " AND block_id = :blockId AND crop_id = :cropId AND notified_unit = 'BLOCK' COLLATE NOCASE))")
    List<Panchayet> getPanchayetByDistrictBlock(long districtId, long blockId, int cropId);

    @Query("SELECT * FROM panchayets WHERE id = :id LIMIT 1")
    Panchayet getSinglePanchayetById(long id);
}
