/*
 * Stores insurance details, clears them, and looks them up by year and season.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.InsuranceDetail;

import java.util.List;

/**
 * Insurance years and seasons.
 */
@Dao
public interface InsuranceDetailDao {
    /**
     * REPLACE overwrites a detail with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addAll(List<InsuranceDetail> insuranceDetails);

    /**
     * Deletes every row but keeps the table.
     */
    @Query("DELETE FROM insurance_details")
    void dropTable();

    @Query("SELECT * FROM insurance_details")
    List<InsuranceDetail> getAllInsurancedetails();

    /**
     * Year and season must match the stored strings exactly. With several matches one is returned,
     * and null with none.
     */
    @Query("SELECT * FROM insurance_details WHERE insurance_year = :year AND season = :season LIMIT 1")
    InsuranceDetail getInsuranceDetailByYearAndSeason(String year, String season);

    /**
     * Each season appears once even if several details share it. The list is empty for an unknown
     * year.
     */
    @Query("SELECT DISTINCT season FROM insurance_details WHERE insurance_year = :year")
    List<String> getSeasonsByYear(String year);
}
