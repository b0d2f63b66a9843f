/*
 * Maps the scale of finance for one crop, district and insurance detail to a row of
 * scale_of_finances and to its JSON form. The three ids pick the row, and finance gives the sum
 * insured per bigha.
 */
package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Scale of finance (sum insured per bigha) for a crop in a district under one insurance
 * detail. Room row and Gson model.
 */
@Entity(tableName = "scale_of_finances")
public class ScaleOfFinance {
    @PrimaryKey
    private int id;
    private int crop_id;
    /**
     * A long, matching the district ids of the other tables.
     */
    private long district_id;
    private int insurance_detail_id;
    /**
     * Sum insured per bigha: a finance of 30000 means 30000 for each bigha, so 2 bighas come to
     * 60000.
     */
    private float finance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(int crop_id) {
        this.crop_id = crop_id;
    }

    public long getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(long district_id) {
        this.district_id = district_id;
    }

    public int getInsurance_detail_id() {
        return insurance_detail_id;
    }

    public void setInsurance_detail_id(int insurance_detail_id) {
        this.insurance_detail_id = insurance_detail_id;
    }

    public float getFinance() {
        return finance;
    }

    public void setFinance(float finance) {
        this.finance = finance;
    }

    @Override
    public String toString() {
        // Prints every field, so a logged row shows which crop, district and season it covers.
        return "ScaleOfFinance{" +
                "id=" + id +
                ", crop_id=" + crop_id +
                ", district_id=" + district_id +
                ", insurance_detail_id=" + insurance_detail_id +
                ", finance=" + finance +
                '}';
    }
}
