/*
 * Stores premium rates and finds the one for a crop, district and insurance detail.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.PremiumRate;

import java.util.List;

/**
 * Premium rates by crop, district and insurance detail.
 */
@Dao
public interface PremiumRateDao {
    /**
     * REPLACE overwrites a rate with the same key on a repeated download.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<PremiumRate> premiumRates);

    /**
     * Null when no rate matches. With several matches, any one is returned.
     */
    @Query("SELECT * FROM premium_rates WHERE crop_id = :cropId AND district_id = :districtId AND insurance_detail_id = :insuranceDetailId LIMIT 1")
    PremiumRate getPremiumRate(int cropId, long districtId, int insuranceDetailId);
}
