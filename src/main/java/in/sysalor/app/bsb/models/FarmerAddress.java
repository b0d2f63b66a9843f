/*
 * Holds one farmer's address as the ids and display names of district, block, gram panchayet and
 * village, together with a free-text address and a pincode, and Gson maps it to and from JSON.
 * Each id travels with its name; nothing here checks that a name matches its id or that the places
 * belong to one another. Every field has a getter and a setter, so it can be filled field by field
 * as well as parsed.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.annotations.SerializedName;

/**
 * A farmer's address. The field names are the JSON keys; gram_panchayet_id is also read from
 * "gram_panchayat_id", the key that CropInsurance and DistrictCrop use.
 */
public class FarmerAddress {
    /**
     * The record's own id, an int, while the place ids below are long.
     */
    private int id;
    private String address;
    /**
     * Place ids are long, the same type as the ids of Block and Panchayet, so values copied from
     * them fit without narrowing.
     */
    private long district_id;
    private String district_name;
    private long block_id;
    private String block_name;
    /**
     * When reading, Gson accepts either spelling of the key; when writing, it always uses
     * gram_panchayet_id.
     */
    @SerializedName(value = "gram_panchayet_id", alternate = {"gram_panchayat_id"})
    private long gram_panchayet_id;
    private String gram_panchayet_name;
    private long village_id;
    private String village_name;
    /**
     * Kept as a number, so a JSON pincode must be an integer; a quoted value that is not numeric
     * makes parsing fail.
     */
    private int pincode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(long district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public long getBlock_id() {
        return block_id;
    }

    public void setBlock_id(long block_id) {
        this.block_id = block_id;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public long getGram_panchayet_id() {
        return gram_panchayet_id;
    }

    public void setGram_panchayet_id(long gram_panchayet_id) {
        this.gram_panchayet_id = gram_panchayet_id;
    }

    public String getGram_panchayet_name() {
        return gram_panchayet_name;
    }

    public void setGram_panchayet_name(String gram_panchayet_name) {
        this.gram_panchayet_name = gram_panchayet_name;
    }

    public long getVillage_id() {
        return village_id;
    }

    public void setVillage_id(long village_id) {
        this.village_id = village_id;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    @Override
    public String toString() {
        // Prints every field, ids and names, which makes it useful for comparing what was parsed
        // with what was sent.
        return "FarmerAddress{" +
                "id=" + id +
                ", address='" + address + '\'' +
                ", district_id=" + district_id +
                ", district_name='" + district_name + '\'' +
                ", block_id=" + block_id +
                ", block_name='" + block_name + '\'' +
                ", gram_panchayet_id=" + gram_panchayet_id +
                ", gram_panchayet_name='" + gram_panchayet_name + '\'' +
                ", village_id=" + village_id +
                ", village_name='" + village_name + '\'' +
                ", pincode=" + pincode +
                '}';
    }
}
