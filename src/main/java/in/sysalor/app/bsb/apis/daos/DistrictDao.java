/*
 * Stores districts and reads them all, by state, or by id.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.District;

import java.util.List;

/**
 * Districts of the downloaded states.
 */
@Dao
public interface DistrictDao {
    /**
     * REPLACE overwrites a district with the same key on a repeated download.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<District> districts);

    @Query("SELECT * FROM districts")
    List<District> getAll();

    /**
     * List form of the id lookup. It is empty when no district matches.
     */
    @Query("SELECT * FROM districts WHERE id = :id")
    List<District> getDistrictById(long id);

    /**
     * Empty list when the state has no districts stored.
     */
    @Query("SELECT * FROM districts WHERE state_id = :stateId")
    List<District> getDistrictByStateId(long stateId);

    /**
     * Null when no district has that id.
     */
    @Query("SELECT * FROM districts WHERE id = :id LIMIT 1")
    District getSingleDistrictById(long id);
}
