/*
 * Stores blocks and lists them by district, by id, or as the set of districts present.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.Block;

import java.util.List;

/**
 * Blocks of the downloaded districts.
 */
@Dao
public interface BlockDao {
    /**
     * REPLACE overwrites a stored block with the same key, so downloading a district again
     * refreshes its blocks instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<Block> blocks);

    /** Districts whose local-government data is on the device. */
    @Query("SELECT DISTINCT district_id FROM blocks")
    List<Long> getAvailableDistrictIds();

    /**
     * Empty list when the district has no blocks stored.
     */
    @Query("SELECT * FROM blocks WHERE district_id = :districtId")
    List<Block> getBlockByDistrictId(long districtId);

    /**
     * Null when no block has that id.
     */
    @Query("SELECT * FROM blocks WHERE id = :blockId LIMIT 1")
    Block getSingleBlockByBlockId(long blockId);
}
