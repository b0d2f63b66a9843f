/*
 * Describes one insured land plot for Gson. Most fields are renamed to camelCase in Java with
 * SerializedName, while khatian_no and the parcha document fields keep their JSON keys as Java
 * names. The form fills the plot through its setters, and the object then goes out as JSON;
 * landDocumentUrl has no setter and only gets a value when the object is parsed.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.annotations.SerializedName;

/**
 * One land of a crop insurance: where it lies, its area in acres, its owner and documents.
 * Documents are local file paths until uploaded; land_document_url comes from the server's
 * lands of a known farmer.
 */
public class NonLoaneeLand {
    /**
     * An int here, while FarmerAddress keeps the same key as a long; values copied between the two
     * are narrowed.
     */
    @SerializedName("gram_panchayat_id")
    private int gramPanchayatId;
    @SerializedName("insurance_detail_id")
    private int insuranceDetailId;
    /**
     * Has a setter but no getter, so code only writes it; it is read back out only through
     * serialization as crop_id.
     */
    @SerializedName("crop_id")
    private int cropId;
    @SerializedName("mouza_id")
    private int mouzaId;
    /**
     * Text, so a JL number keeps any leading zeros and letters.
     */
    @SerializedName("jl_no")
    private String jlNo;
    /**
     * No annotation, so the Java name is also the JSON key.
     */
    private String khatian_no;
    @SerializedName("plot_no")
    private String plotNumber;
    /**
     * A double in acres; an answer with a fractional area such as 0.33 keeps its decimals.
     */
    @SerializedName("area_insured")
    private double areaInsured;
    @SerializedName("nature_of_farmer")
    private String natureOfFarmer;
    @SerializedName("name_of_owner")
    private String nameOfOwner;
    @SerializedName("relationship_owner")
    private String relationshipOwner;
    /**
     * A local file path until the upload replaces it, per the class description.
     */
    @SerializedName("form18_document")
    private String form18Document;
    /**
     * Kept apart from parcha_document so a server URL and a local path can be held together.
     */
    private String parcha_document_url;
    private String parcha_document;
    /**
     * Getter only; the value exists only when the land was parsed from the server's lands of a
     * known farmer.
     */
    @SerializedName("land_document_url")
    private String landDocumentUrl;

    public int getGramPanchayatId() {
        return gramPanchayatId;
    }

    public void setGramPanchayatId(int gramPanchayatId) {
        this.gramPanchayatId = gramPanchayatId;
    }

    public int getInsuranceDetailId() {
        return insuranceDetailId;
    }

    public void setInsuranceDetailId(int insuranceDetailId) {
        this.insuranceDetailId = insuranceDetailId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public int getMouzaId() {
        return mouzaId;
    }

    public void setMouzaId(int mouzaId) {
        this.mouzaId = mouzaId;
    }

    public String getJlNo() {
        return jlNo;
    }

    public void setJlNo(String jlNo) {
        this.jlNo = jlNo;
    }

    public String getKhatian_no() {
        return khatian_no;
    }

    public void setKhatian_no(String khatian_no) {
        this.khatian_no = khatian_no;
    }

    public String getPlotNumber() {
        return plotNumber;
    }

    public void setPlotNumber(String plotNumber) {
        this.plotNumber = plotNumber;
    }

    public double getAreaInsured() {
        return areaInsured;
    }

    public void setAreaInsured(double areaInsured) {
        this.areaInsured = areaInsured;
    }

    public String getNatureOfFarmer() {
        return natureOfFarmer;
    }

    public void setNatureOfFarmer(String natureOfFarmer) {
        this.natureOfFarmer = natureOfFarmer;
    }

    public String getNameOfOwner() {
        return nameOfOwner;
    }

    public void setNameOfOwner(String nameOfOwner) {
        this.nameOfOwner = nameOfOwner;
    }

    public String getRelationshipOwner() {
        return relationshipOwner;
    }

    public void setRelationshipOwner(String relationshipOwner) {
        this.relationshipOwner = relationshipOwner;
    }

    public String getForm18Document() {
        return form18Document;
    }

    public void setForm18Document(String form18Document) {
        this.form18Document = form18Document;
    }

    public String getParcha_document_url() {
        return parcha_document_url;
    }

    public void setParcha_document_url(String parcha_document_url) {
        this.parcha_document_url = parcha_document_url;
    }

    public String getParcha_document() {
        return parcha_document;
    }

    public void setParcha_document(String parcha_document) {
        this.parcha_document = parcha_document;
    }

    public String getLandDocumentUrl() {
        return landDocumentUrl;
    }
}
