/*
 * Room entity for the district_crops table and a Gson model in one. It holds ids for district,
 * block, gram panchayat, crop and insurance detail, a notified unit and status, and creation and
 * update timestamps as text. With no explicit constructor, both Room and Gson use the implicit
 * public no-argument one.
 */
package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "district_crops")
public class DistrictCrop {
    @PrimaryKey
    private int id;
    private long district_id;
    private long block_id;
    @SerializedName("gram_panchayat_id")
    private long gram_panchayet_id;
    private int crop_id;
    private int insurance_detail_id;
    private String notified_unit;
    /**
     * Room stores the boolean as an integer column, 1 for true and 0 for false. When the key is
     * absent from JSON it reads false.
     */
    private boolean notified_status;
    /**
     * Timestamps are kept as the received strings, without parsing or time-zone handling.
     */
    private String created_at;
    private String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public long getGram_panchayet_id() {
        return gram_panchayet_id;
    }

    public void setGram_panchayet_id(long gram_panchayet_id) {
        this.gram_panchayet_id = gram_panchayet_id;
    }

    public int getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(int crop_id) {
        this.crop_id = crop_id;
    }

    public int getInsurance_detail_id() {
        return insurance_detail_id;
    }

    public void setInsurance_detail_id(int insurance_detail_id) {
        this.insurance_detail_id = insurance_detail_id;
    }

    public String getNotified_unit() {
        return notified_unit;
    }

    public void setNotified_unit(String notified_unit) {
        this.notified_unit = notified_unit;
    }

    public boolean isNotified_status() {
        return notified_status;
    }

    public void setNotified_status(boolean notified_status) {
        this.notified_status = notified_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String toString() {
        return "DistrictCrop{" +
                "id=" + id +
                ", district_id=" + district_id +
                ", block_id=" + block_id +
                ", gram_panchayet_id=" + gram_panchayet_id +
                ", crop_id=" + crop_id +
                ", insurance_detail_id=" + insurance_detail_id +
                ", notified_unit='" + notified_unit + '\'' +
                ", notified_status=" + notified_status +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
