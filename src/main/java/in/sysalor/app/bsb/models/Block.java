package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A block of a district. Room row of blocks and Gson model; the JSON keys are the
 * field names.
 */
@Entity(tableName = "blocks")
public class Block {
    @PrimaryKey
    private long id;
    private String name;
    private long district_id;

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
}
