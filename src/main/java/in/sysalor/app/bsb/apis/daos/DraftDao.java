package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import in.sysalor.app.bsb.models.Draft;

import java.util.List;

/**
 * Applications kept on the device; a draft is removed once it is uploaded.
 */
@Dao
public interface DraftDao {
    @Insert
    void add(Draft draft);

    @Query("SELECT * FROM drafts ORDER BY id")
    List<Draft> getAllPendings();

    @Query("DELETE FROM drafts WHERE id = :id")
    void remove(int id);

    @Update
    void update(Draft draft);
}
