/*
 * Stores villages and reads them by gram panchayet or by id.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.Village;

import java.util.List;

/**
 * Villages of the downloaded gram panchayets.
 */
@Dao
public interface VillageDao {
    /**
     * REPLACE overwrites a village with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<Village> villages);

    /**
     * Empty list when the gram panchayet has no villages stored.
     */
    @Query("SELECT * FROM villages WHERE gram_panchayet_id = :gpId")
    List<Village> getVillageByPanchayetId(long gpId);

    /**
     * Null when no village has that id.
     */
    @Query("SELECT * FROM villages WHERE id = :id LIMIT 1")
    Village getSingleVillageById(long id);
}
