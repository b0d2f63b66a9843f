/*
 * Reads, inserts and updates the stored version row.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import in.sysalor.app.bsb.models.Version;

/**
 * The local row of data versions.
 */
@Dao
public interface VersionDao {
    /**
     * Highest id wins. Null when the table is empty.
     */
    @Query("SELECT * FROM versions ORDER BY id DESC LIMIT 1")
    Version getLastLocalVersion();

    /**
     * REPLACE overwrites a row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(Version version);

    /**
     * Matches by primary key and changes nothing if that row is absent.
     */
    @Update
    void update(Version version);
}
