/*
 * Holds an app version string and eight int counters, read by Gson from the server's version
 * answer and stored by Room in the versions table. Each value has a plain getter and setter,
 * toJson turns the object back into JSON, and toString prints it for logs.
 */
package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;

/**
 * Data versions: the server's copy says what is current, the single local row what has been
 * downloaded. Each counter belongs to one download worker. Room row and Gson model.
 */
@Entity(tableName = "versions")
public class Version {
    @PrimaryKey
    private int id;
    private String app_version;
    /**
     * A counter whose key the answer leaves out stays at 0, since Gson only sets the fields it
     * finds.
     */
    private int crop;
    private int insurance_company;
    private int premium_rate;
    private int district_crop;
    /**
     * The field names are the column names and the JSON keys, so renaming one changes both.
     */
    private int sales_finances;
    private int lg_data;
    private int lg_mouza;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getCrop() {
        return crop;
    }

    public void setCrop(int crop) {
        this.crop = crop;
    }

    public int getInsurance_company() {
        return insurance_company;
    }

    public void setInsurance_company(int insurance_company) {
        this.insurance_company = insurance_company;
    }

    public int getPremium_rate() {
        return premium_rate;
    }

    public void setPremium_rate(int premium_rate) {
        this.premium_rate = premium_rate;
    }

    public int getDistrict_crop() {
        return district_crop;
    }

    public void setDistrict_crop(int district_crop) {
        this.district_crop = district_crop;
    }

    public int getSales_finances() {
        return sales_finances;
    }

    public void setSales_finances(int sales_finances) {
        this.sales_finances = sales_finances;
    }

    public int getLg_data() {
        return lg_data;
    }

    public void setLg_data(int lg_data) {
        this.lg_data = lg_data;
    }

    public int getLg_mouza() {
        return lg_mouza;
    }

    public void setLg_mouza(int lg_mouza) {
        this.lg_mouza = lg_mouza;
    }

    /**
     * Gson writes every field under its own name, including id; by default it leaves out
     * app_version when that is null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return "Version{" +
                "id=" + id +
                ", app_version='" + app_version + '\'' +
                ", crop=" + crop +
                ", insurance_company=" + insurance_company +
                ", premium_rate=" + premium_rate +
                ", district_crop=" + district_crop +
                ", sales_finances=" + sales_finances +
                ", lg_data=" + lg_data +
                ", lg_mouza=" + lg_mouza +
                '}';
    }
}
