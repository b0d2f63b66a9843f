/*
 * Maps one premium rate to a row of premium_rates and to its JSON form. A rate belongs to one
 * crop, district and insurance detail, and the three ids together pick the rate that applies.
 */
package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Premium rate in percent of the sum insured for a crop in a district under one insurance
 * detail. Room row and Gson model.
 */
@Entity(tableName = "premium_rates")
public class PremiumRate {
    @PrimaryKey
    private int id;
    private int crop_id;
    /**
     * A long like the other district ids, while the crop and insurance detail ids are int.
     */
    private long district_id;
    private int insurance_detail_id;
    /**
     * A percentage of the sum insured; a value of 2.0 stands for 2 percent.
     */
    private float premium;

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

    public float getPremium() {
        return premium;
    }

    public void setPremium(float premium) {
        this.premium = premium;
    }

    @Override
    public String toString() {
        // Prints all five fields, enough to see which crop, district and insurance detail a rate
        // was loaded for.
        return "PremiumRate{" +
                "id=" + id +
                ", crop_id=" + crop_id +
                ", district_id=" + district_id +
                ", insurance_detail_id=" + insurance_detail_id +
                ", premium=" + premium +
                '}';
    }
}
