/*
 * Stores mouzas and reads them by id or by block.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.sysalor.app.bsb.models.Mouza;

import java.util.List;

/**
 * Mouzas of the downloaded blocks.
 */
@Dao
public interface MouzaDao {
    /**
     * REPLACE overwrites a mouza with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<Mouza> mouzas);

    /**
     * Null when no mouza has that id.
     */
    @Query("SELECT * FROM mouzas WHERE id = :mouzaId LIMIT 1")
    Mouza getSingleMouza(long mouzaId);

    /**
     * Empty list when the block has no mouzas stored.
     */
    @Query("SELECT * FROM mouzas WHERE block_id = :blockId")
    List<Mouza> getMouzaByBlockId(long blockId);
}
