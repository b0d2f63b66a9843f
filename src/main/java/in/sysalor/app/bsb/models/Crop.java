package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A crop of one insurance detail. Room row of crops and Gson model; the JSON keys are the
 * field names.
 */
@Entity(tableName = "crops")
public class Crop {
    @PrimaryKey
    private int id;
    private String name;
    private int insurance_detail_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInsurance_detail_id() {
        return insurance_detail_id;
    }

    public void setInsurance_detail_id(int insurance_detail_id) {
        this.insurance_detail_id = insurance_detail_id;
    }
}
