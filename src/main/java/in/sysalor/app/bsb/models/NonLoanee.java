/*
 * Holds one non-loanee record of a Farmer: ids for user, insurance detail, district and block, two
 * status flags, document and approver strings, and a list of CropInsurance entries. Only
 * cropInsurances is renamed for JSON ("crop_insures"); every other field uses its own name as its
 * key. Values are stored exactly as setters or Gson supply them, and the dates stay unparsed
 * strings. Farmer's constructor creates one blank instance, so a new Farmer carries a NonLoanee
 * with every number 0, both flags false and every string null.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NonLoanee {
    /**
     * int ids default to 0 when absent, so a 0 cannot be told apart from a missing id.
     */
    private int id;
    private int user_id;
    private String application_id;
    private int insurance_detail_id;
    /**
     * district_id and district, like block_id and block, are set independently; nothing here
     * checks that an id matches its name.
     */
    private long district_id;
    private String district;
    private long block_id;
    private String block;
    /**
     * Both flags default to false, so an absent key in the JSON reads the same as an explicit
     * false.
     */
    private boolean sowing_certificate_status;
    private boolean form_status_by_approver;
    private String sowing_certificate;
    private String farmer_consent_form;
    private String approved_by_user;
    private String approver_designation;
    /**
     * approved_date and created_at are raw strings; no format is enforced or parsed here.
     */
    private String approved_date;
    private String created_at;

    /**
     * Initialised to an empty list, so getCropInsurances on a new instance returns a list that can
     * be added to; a "crop_insures" array in the JSON replaces it when present.
     */
    @SerializedName("crop_insures")
    private List<CropInsurance> cropInsurances = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public int getInsurance_detail_id() {
        return insurance_detail_id;
    }

    public void setInsurance_detail_id(int insurance_detail_id) {
        this.insurance_detail_id = insurance_detail_id;
    }

    public long getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(long district_id) {
        this.district_id = district_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getBlock_id() {
        return block_id;
    }

    public void setBlock_id(long block_id) {
        this.block_id = block_id;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getSowing_certificate() {
        return sowing_certificate;
    }

    public void setSowing_certificate(String sowing_certificate) {
        this.sowing_certificate = sowing_certificate;
    }

    public String getFarmer_consent_form() {
        return farmer_consent_form;
    }

    public void setFarmer_consent_form(String farmer_consent_form) {
        this.farmer_consent_form = farmer_consent_form;
    }

    public boolean isForm_status_by_approver() {
        return form_status_by_approver;
    }

    public void setForm_status_by_approver(boolean form_status_by_approver) {
        this.form_status_by_approver = form_status_by_approver;
    }

    public boolean isSowing_certificate_status() {
        return sowing_certificate_status;
    }

    public void setSowing_certificate_status(boolean sowing_certificate_status) {
        this.sowing_certificate_status = sowing_certificate_status;
    }

    public String getApproved_by_user() {
        return approved_by_user;
    }

    public void setApproved_by_user(String approved_by_user) {
        this.approved_by_user = approved_by_user;
    }

    public String getApprover_designation() {
        return approver_designation;
    }

    public void setApprover_designation(String approver_designation) {
        this.approver_designation = approver_designation;
    }

    public String getApproved_date() {
        return approved_date;
    }

    /**
     * Stores the argument into approved_date; the parameter has a different name but holds the
     * same value.
     */
    public void setApproved_date(String approve_date) {
        this.approved_date = approve_date;
    }

    /**
     * Returns the held list itself, so adding to it changes this record; it has no null guard like
     * Farmer.getNonLoanees, so after setCropInsurances(null) it returns null.
     */
    public List<CropInsurance> getCropInsurances() {
        return cropInsurances;
    }

    public void setCropInsurances(List<CropInsurance> cropInsurances) {
        this.cropInsurances = cropInsurances;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Lists every field in declaration order, with nested CropInsurance items rendered through
     * their own toString.
     */
    @Override
    public String toString() {
        return "NonLoanee{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", application_id='" + application_id + '\'' +
                ", insurance_detail_id=" + insurance_detail_id +
                ", district_id=" + district_id +
                ", district='" + district + '\'' +
                ", block_id=" + block_id +
                ", block='" + block + '\'' +
                ", sowing_certificate_status=" + sowing_certificate_status +
                ", form_status_by_approver=" + form_status_by_approver +
                ", sowing_certificate='" + sowing_certificate + '\'' +
                ", farmer_consent_form='" + farmer_consent_form + '\'' +
                ", approved_by_user='" + approved_by_user + '\'' +
                ", approver_designation='" + approver_designation + '\'' +
                ", approved_date='" + approved_date + '\'' +
                ", created_at='" + created_at + '\'' +
                ", cropInsurances=" + cropInsurances +
                '}';
    }
}
