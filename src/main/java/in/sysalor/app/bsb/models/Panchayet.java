package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A gram panchayet of a block. Room row of panchayets and Gson model; the JSON keys are
 * the field names.
 */
@Entity(tableName = "panchayets")
public class Panchayet {
    @PrimaryKey
    private long id;
    private String name;
    private long district_id;
    private long block_id;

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

    public long getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(long district_id) {
        this.district_id = district_id;
    }

    public long getBlock_id() {
        return block_id;
    }

    public void setBlock_id(long block_id) {
        this.block_id = block_id;
    }
}
