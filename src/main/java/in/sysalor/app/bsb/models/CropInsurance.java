/*
 * Holds one crop insurance entry: the crop, location ids, land and ownership documents, area, sum
 * insured and premium amounts, payment instrument details, notification unit and status, a list of
 * land rows and a bank record. Gson maps JSON keys to fields by field name, except for four fields
 * whose keys are set by @SerializedName. The constructor gives the land list and bank record
 * non-null defaults, which survive deserialization when their keys are absent.
 * isAnexIXDocumentNeed derives a yes or no from nature_of_farmer, and toString prints every field.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CropInsurance {
    /**
     * Numeric fields absent from JSON stay 0, so a crop_id or premium_rate_id of 0 cannot be told
     * apart from a missing value.
     */
    private int crop_id;
    private String crop_name ;

    private String application_source;
    private int premium_rate_id;

    /**
     * Location ids are long, unlike crop_id and premium_rate_id, which are int.
     */
    private long block_id;
    /**
     * Gson reads and writes this under "gram_panchayat_id", while the field and its accessors keep
     * the gram_panchayet spelling.
     */
    @SerializedName("gram_panchayat_id")
    private long gram_panchayet_id;
    private long mouza_id;

    private String jl_no;
    private String plot_number;
    /**
     * parcha_document and parcha_document_url are separate fields with separate JSON keys, and
     * setting one does not fill the other.
     */
    private String parcha_document;
    private String parcha_document_url;
    private String nature_of_farmer;
    private String name_of_owner;
    /**
     * Serialized as "relationship_owner", not under the field name.
     */
    @SerializedName("relationship_owner")
    private String relation_with_owner;
    private String form18_document;
    /**
     * Area, sum insured and the premiums are float, and absent values read as 0.0.
     */
    private float area_insured;
    private float sum_insured;
    private float gross_premium;
    /**
     * Serialized as "farmer_premium_amount", while the field and accessors say
     * farmer_share_premium.
     */
    @SerializedName("farmer_premium_amount")
    private float farmer_share_premium;
    private String instrument_type;
    private String instrument_id;
    private float instrument_amount;
    private String bank_name;
    private String instrument_ifsc;
    private String instrument_branch;
    /**
     * The instrument date is kept as a plain string, and no format is checked here.
     */
    private String date_of_instrument;
    private long sales_of_finance_id;
    private float govt_share_premium;
    private String land_document;
    /**
     * Up to three land documents are held as the separate strings land_document, land_document_2
     * and land_document_3 rather than as a list.
     */
    private String land_document_2;
    private String land_document_3;
    /**
     * notified_unit and notified_status share their names and types with the same fields on
     * DistrictCrop.
     */
    private String notified_unit;
    /**
     * Defaults to false when the key is absent.
     */
    private boolean notified_status;

    @Expose
    @SerializedName("non_loanee_land")
    private List<NonLoaneeLand> nonLoaneeLand = null;
    /**
     * Starts as a new FarmerBank from the constructor rather than null.
     */
    private FarmerBank farmerBank;

    /**
     * Gson builds objects through this no-argument constructor. A payload without non_loanee_land
     * or farmerBank therefore keeps the empty list and the empty FarmerBank, and callers can add
     * to the list without a null check.
     */
    public CropInsurance() {
        nonLoaneeLand = new ArrayList<>();
        farmerBank = new FarmerBank();
    }

    public int getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(int crop_id) {
        this.crop_id = crop_id;
    }

    public String getCrop_name() {
        return crop_name;
    }

    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public String getApplication_source() {
        return application_source;
    }

    public void setApplication_source(String application_source) {
        this.application_source = application_source;
    }

    public int getPremium_rate_id() {
        return premium_rate_id;
    }

    public void setPremium_rate_id(int premium_rate_id) {
        this.premium_rate_id = premium_rate_id;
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

    public long getMouza_id() {
        return mouza_id;
    }

    public void setMouza_id(long mouza_id) {
        this.mouza_id = mouza_id;
    }

    public String getPlot_number() {
        return plot_number;
    }

    public void setPlot_number(String plot_number) {
        this.plot_number = plot_number;
    }

    public String getParcha_document() {
        return parcha_document;
    }

    public void setParcha_document(String parcha_document) {
        this.parcha_document = parcha_document;
    }

    public String getNature_of_farmer() {
        return nature_of_farmer;
    }

    public void setNature_of_farmer(String nature_of_farmer) {
        this.nature_of_farmer = nature_of_farmer;
    }

    public String getName_of_owner() {
        return name_of_owner;
    }

    public void setName_of_owner(String name_of_owner) {
        this.name_of_owner = name_of_owner;
    }

    public String getRelation_with_owner() {
        return relation_with_owner;
    }

    public void setRelation_with_owner(String relation_with_owner) {
        this.relation_with_owner = relation_with_owner;
    }

    public String getForm18_document() {
        return form18_document;
    }

    public void setForm18_document(String form18_document) {
        this.form18_document = form18_document;
    }

    public float getArea_insured() {
        return area_insured;
    }

    public void setArea_insured(float area_insured) {
        this.area_insured = area_insured;
    }

    public float getSum_insured() {
        return sum_insured;
    }

    public void setSum_insured(float sum_insured) {
        this.sum_insured = sum_insured;
    }

    public float getGross_premium() {
        return gross_premium;
    }

    public void setGross_premium(float gross_premium) {
        this.gross_premium = gross_premium;
    }

    public float getFarmer_share_premium() {
        return farmer_share_premium;
    }

    public void setFarmer_share_premium(float farmer_share_premium) {
        this.farmer_share_premium = farmer_share_premium;
    }

    public String getInstrument_type() {
        return instrument_type;
    }

    public void setInstrument_type(String instrument_type) {
        this.instrument_type = instrument_type;
    }

    public String getInstrument_id() {
        return instrument_id;
    }

    public void setInstrument_id(String instrument_id) {
        this.instrument_id = instrument_id;
    }

    public float getInstrument_amount() {
        return instrument_amount;
    }

    public void setInstrument_amount(float instrument_amount) {
        this.instrument_amount = instrument_amount;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getInstrument_ifsc() {
        return instrument_ifsc;
    }

    public void setInstrument_ifsc(String instrument_ifsc) {
        this.instrument_ifsc = instrument_ifsc;
    }

    public String getInstrument_branch() {
        return instrument_branch;
    }

    public void setInstrument_branch(String instrument_branch) {
        this.instrument_branch = instrument_branch;
    }

    public String getDate_of_instrument() {
        return date_of_instrument;
    }

    public void setDate_of_instrument(String date_of_instrument) {
        this.date_of_instrument = date_of_instrument;
    }

    public long getSales_of_finance_id() {
        return sales_of_finance_id;
    }

    public void setSales_of_finance_id(long sales_of_finance_id) {
        this.sales_of_finance_id = sales_of_finance_id;
    }

    public float getGovt_share_premium() {
        return govt_share_premium;
    }

    public void setGovt_share_premium(float govt_share_premium) {
        this.govt_share_premium = govt_share_premium;
    }

    public String getLand_document() {
        return land_document;
    }

    public void setLand_document(String land_document) {
        this.land_document = land_document;
    }

    public String getLand_document_2() {
        return land_document_2;
    }

    public void setLand_document_2(String land_document_2) {
        this.land_document_2 = land_document_2;
    }

    public String getLand_document_3() {
        return land_document_3;
    }

    public void setLand_document_3(String land_document_3) {
        this.land_document_3 = land_document_3;
    }

    public String getJl_no() {
        return jl_no;
    }

    public void setJl_no(String jl_no) {
        this.jl_no = jl_no;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object.
     */
    public List<NonLoaneeLand> getNonLoaneeLand() {
        return nonLoaneeLand;
    }

    /**
     * Replaces the list outright, so a null passed here undoes the constructor's empty default.
     */
    public void setNonLoaneeLand(List<NonLoaneeLand> nonLoaneeLand) {
        this.nonLoaneeLand = nonLoaneeLand;
    }

    public FarmerBank getFarmerBank() {
        return farmerBank;
    }

    /**
     * A null passed here undoes the constructor's default FarmerBank.
     */
    public void setFarmerBank(FarmerBank farmerBank) {
        this.farmerBank = farmerBank;
    }

    public String getParcha_document_url() {
        return parcha_document_url;
    }

    public void setParcha_document_url(String parcha_document_url) {
        this.parcha_document_url = parcha_document_url;
    }

    /**
     * Returns true only when nature_of_farmer exactly equals one of three values. contains uses
     * equals, so matching is case-sensitive and a null nature gives false. For example, "Tenant"
     * yields true, while "tenant" or "Owner" yields false. The list is rebuilt on every call.
     */
    public boolean isAnexIXDocumentNeed() {
        List<String> needs = new ArrayList<>();
        needs.add("Non-Owner Cultivator");
        needs.add("Tenant");
        needs.add("Share Cropper");
        return needs.contains(getNature_of_farmer());
    }

    /**
     * Prints every field. The land list appears through List.toString as bracketed element
     * strings, the bank appears through FarmerBank's own toString, and a null prints as "null".
     */
    @Override
    public String toString() {
        return "CropInsurance{" +
                "crop_id=" + crop_id +
                ", crop_name='" + crop_name + '\'' +
                ", application_source='" + application_source + '\'' +
                ", premium_rate_id=" + premium_rate_id +
                ", block_id=" + block_id +
                ", gram_panchayet_id=" + gram_panchayet_id +
                ", mouza_id=" + mouza_id +
                ", jl_no='" + jl_no + '\'' +
                ", plot_number='" + plot_number + '\'' +
                ", parcha_document='" + parcha_document + '\'' +
                ", parcha_document_url='" + parcha_document_url + '\'' +
                ", nature_of_farmer='" + nature_of_farmer + '\'' +
                ", name_of_owner='" + name_of_owner + '\'' +
                ", relation_with_owner='" + relation_with_owner + '\'' +
                ", form18_document='" + form18_document + '\'' +
                ", area_insured=" + area_insured +
                ", sum_insured=" + sum_insured +
                ", gross_premium=" + gross_premium +
                ", farmer_share_premium=" + farmer_share_premium +
                ", instrument_type='" + instrument_type + '\'' +
                ", instrument_id='" + instrument_id + '\'' +
                ", instrument_amount=" + instrument_amount +
                ", bank_name='" + bank_name + '\'' +
                ", instrument_ifsc='" + instrument_ifsc + '\'' +
                ", instrument_branch='" + instrument_branch + '\'' +
                ", date_of_instrument='" + date_of_instrument + '\'' +
                ", sales_of_finance_id=" + sales_of_finance_id +
                ", govt_share_premium=" + govt_share_premium +
                ", land_document='" + land_document + '\'' +
                ", land_document_2='" + land_document_2 + '\'' +
                ", land_document_3='" + land_document_3 + '\'' +
                ", notified_unit='" + notified_unit + '\'' +
                ", notified_status=" + notified_status +
                ", nonLoaneeLand=" + nonLoaneeLand +
                ", farmerBank=" + farmerBank +
                '}';
    }
}
