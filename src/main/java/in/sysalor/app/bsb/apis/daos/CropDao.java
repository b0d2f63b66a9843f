package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.Crop;

import java.util.List;

/**
 * Crops, and the crops notified in a block under one insurance detail (district_crops).
 */
@Dao
public interface CropDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<Crop> crops);

    @Query("SELECT DISTINCT c.* FROM crops c JOIN district_crops dc ON dc.crop_id = c.id"
            + " WHERE dc.district_id = :districtId AND dc.block_id = :blockId AND dc.insurance_detail_id = :insuranceDetailId")
    List<Crop> getCropByDistrictId(long districtId, long blockId, int insuranceDetailId);

    /** The same crops less those whose ids are given (crops the farmer already has). */
    @Query("SELECT DISTINCT c.* FROM crops c JOIN district_crops dc ON dc.crop_id = c.id"
            + " WHERE dc.district_id = :districtId AND dc.block_id = :blockId AND dc.insurance_detail_id = :insuranceDetailId"
            + " AND c.id NOT IN (:cropIds)")
    List<Crop> getCropByDistrictIdExcludingCropIds(long districtId, long blockId, int insuranceDetailId, List<Integer> cropIds);
}
