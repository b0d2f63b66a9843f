package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A village of a gram panchayet. Room row of villages and Gson model; the JSON keys are
 * the field names.
 */
@Entity(tableName = "villages")
public class Village {
    @PrimaryKey
    private long id;
    private String name;
    private long block_id;
    private long gram_panchayet_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBlock_id() {
        return block_id;
    }

    public void setBlock_id(long block_id) {
        this.block_id = block_id;
    }

    public long getGram_panchayet_id() {
        return gram_panchayet_id;
    }

    public void setGram_panchayet_id(long gram_panchayet_id) {
        this.gram_panchayet_id = gram_panchayet_id;
    }
}
