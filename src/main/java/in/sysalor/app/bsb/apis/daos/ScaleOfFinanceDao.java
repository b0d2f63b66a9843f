/*
 * Stores scales of finance and finds the one for a crop, district and insurance detail.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.ScaleOfFinance;

import java.util.List;

/**
 * Scales of finance by crop, district and insurance detail.
 */
@Dao
public interface ScaleOfFinanceDao {
    /**
     * REPLACE overwrites a scale with the same key on a repeated download.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<ScaleOfFinance> scaleOfFinances);

    /**
     * Null when no scale matches. With several matches, any one is returned.
     */
    @Query("SELECT * FROM scale_of_finances WHERE crop_id = :cropId AND district_id = :districtId AND insurance_detail_id = :insuranceDetailId LIMIT 1")
    ScaleOfFinance getScaleOfFinance(int cropId, long districtId, int insuranceDetailId);
}
