/*
 * Only writes states.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import in.sysalor.app.bsb.models.State;

import java.util.List;

/**
 * States.
 */
@Dao
public interface StateDao {
    /**
     * REPLACE overwrites a state with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<State> states);
}
