/*
 * Models one farmer record as a mutable bean that Gson maps to and from JSON, with nested address,
 * bank, application, non-loanee and land objects. Field names serve as JSON keys except where
 * @SerializedName renames them: caste travels as "cast" and farmerAddress as "farmer_address". The
 * constructor sets up the address, the bank and a one-item non-loanee list, so callers can fill
 * nested fields without null checks, while incApplications and nonLoaneeLand start null. toJson
 * and toString read every field when called, so they show whatever the setters stored before the
 * call.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Farmer {
    /**
     * Primitive, so an unset or absent id reads as 0 rather than null, and toJson writes it as 0.
     */
    private int id;
    private String kb_no;
    private String mobile_no;
    private String aadhar_no;
    private String aadhar_document;
    private String aadhar_document_url;
    private String id_proof;
    private String name;
    private String name_of_guardian;
    private String relation_with_farmer;
    /**
     * Kept as a raw string that nothing here parses, and age is a separate int, so the two hold
     * whatever callers set and are never derived from each other.
     */
    private String date_of_birth;
    private int age;
    private String gender;
    @Expose
    @SerializedName("cast")
    private String caste;
    private String type_of_farmer;
    private String farmer_category;
    private String voter_card_no;
    private String voter;
    private String nominee_name;
    private String relation_with_nominee;
    private String identity_card_type;
    private String identity_card_no;
    private String image_url;
    private String application_source;
    private String server_id_proof;

    private String kcc_no;

    /**
     * Starts null and nothing here initialises it, so getIncApplications can return null, unlike
     * getNonLoanees.
     */
    @SerializedName("inc_applications")
    private List<IncApplication> incApplications;
    @SerializedName("non_loanees")
    private List<NonLoanee> nonLoanees;
    private List<NonLoaneeLand> nonLoaneeLand=null;


    /**
     * Mapped to "farmer_address"; the constructor fills it with an empty FarmerAddress, and only a
     * setter call with null leaves it null.
     */
    @SerializedName("farmer_address")
    private FarmerAddress farmerAddress;
    @SerializedName("farmer_bank")
    private FarmerBank farmerBank;


    /**
     * Gson calls this no-argument constructor before copying JSON values in, so keys missing from
     * the JSON keep these defaults. For example, parsing {"name":"x"} still yields a non-null
     * farmerAddress, a non-null farmerBank and a nonLoanees list of size 1.
     */
    public Farmer() {
        this.farmerAddress=new FarmerAddress();
        this.farmerBank=new FarmerBank();
        this.nonLoanees=new ArrayList<>();
        // The blank NonLoanee means getNonLoanees().get(0) works on a new Farmer; a later add
        // makes the size 2, with the blank entry still first.
        this.nonLoanees.add(new NonLoanee());
    }

    public List<NonLoaneeLand> getNonLoaneeLand() {
        return nonLoaneeLand;
    }

    public void setNonLoaneeLand(List<NonLoaneeLand> nonLoaneeLand) {
        this.nonLoaneeLand = nonLoaneeLand;
    }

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

    public String getName_of_guardian() {
        return name_of_guardian;
    }

    public void setName_of_guardian(String name_of_guardian) {
        this.name_of_guardian = name_of_guardian;
    }

    public String getRelation_with_farmer() {
        return relation_with_farmer;
    }

    public void setRelation_with_farmer(String relation_with_farmer) {
        this.relation_with_farmer = relation_with_farmer;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getFarmer_category() {
        return farmer_category;
    }

    public void setFarmer_category(String farmer_category) {
        this.farmer_category = farmer_category;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getNominee_name() {
        return nominee_name;
    }

    public void setNominee_name(String nominee_name) {
        this.nominee_name = nominee_name;
    }

    public String getRelation_with_nominee() {
        return relation_with_nominee;
    }

    public void setRelation_with_nominee(String relation_with_nominee) {
        this.relation_with_nominee = relation_with_nominee;
    }

    public String getIdentity_card_type() {
        return identity_card_type;
    }

    public void setIdentity_card_type(String identity_card_type) {
        this.identity_card_type = identity_card_type;
    }

    public String getIdentity_card_no() {
        return identity_card_no;
    }

    public void setIdentity_card_no(String identity_card_no) {
        this.identity_card_no = identity_card_no;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVoter_card_no() {
        return voter_card_no;
    }

    public void setVoter_card_no(String voter_card_no) {
        this.voter_card_no = voter_card_no;
    }

    public String getId_proof() {
        return id_proof;
    }

    public void setId_proof(String id_proof) {
        this.id_proof = id_proof;
    }

    public String getServer_id_proof() {
        return server_id_proof;
    }

    public void setServer_id_proof(String server_id_proof) {
        this.server_id_proof = server_id_proof;
    }

    public String getKcc_no() {
        return kcc_no;
    }

    public void setKcc_no(String kcc_no) {
        this.kcc_no = kcc_no;
    }

    /**
     * Returns the held object itself, so edits to it change this Farmer without any call to
     * setFarmerAddress.
     */
    public FarmerAddress getFarmerAddress() {
        return farmerAddress;
    }

    public void setFarmerAddress(FarmerAddress farmerAddress) {
        this.farmerAddress = farmerAddress;
    }

    public FarmerBank getFarmerBank() {
        return farmerBank;
    }

    public void setFarmerBank(FarmerBank farmerBank) {
        this.farmerBank = farmerBank;
    }

    /**
     * Swaps a null list for a new empty one and stores it, so this getter never returns null and
     * later adds to the returned list persist on this Farmer.
     */
    public List<NonLoanee> getNonLoanees() {
        if(this.nonLoanees==null){
            this.nonLoanees=new ArrayList<>();
        }
        return this.nonLoanees;
    }

    /**
     * Stores the caller's list itself, not a copy; null is accepted, and getNonLoanees replaces it
     * with an empty list on the next read.
     */
    public void setNonLoanees(List<NonLoanee> nonLoanees) {
        this.nonLoanees = nonLoanees;
    }

    public List<IncApplication> getIncApplications() {
        return incApplications;
    }

    public void setIncApplications(List<IncApplication> incApplications) {
        this.incApplications = incApplications;
    }

    public String getApplication_source() {
        return application_source;
    }

    public void setApplication_source(String application_source) {
        this.application_source = application_source;
    }

    public String getKb_no() {
        return kb_no;
    }

    public void setKb_no(String kb_no) {
        this.kb_no = kb_no;
    }

    public String getAadhar_no() {
        return aadhar_no;
    }

    public void setAadhar_no(String aadhar_no) {
        this.aadhar_no = aadhar_no;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getType_of_farmer() {
        return type_of_farmer;
    }

    public void setType_of_farmer(String type_of_farmer) {
        this.type_of_farmer = type_of_farmer;
    }

    public String getVoter() {
        return voter;
    }

    public void setVoter(String voter) {
        this.voter = voter;
    }

    public String getAadhar_document() {
        return aadhar_document;
    }

    public void setAadhar_document(String aadhar_document) {
        this.aadhar_document = aadhar_document;
    }

    public String getAadhar_document_url() {
        return aadhar_document_url;
    }

    public void setAadhar_document_url(String aadhar_document_url) {
        this.aadhar_document_url = aadhar_document_url;
    }

    /**
     * Joins all fields in order, rendering nested objects and lists through their own toString;
     * null strings and lists appear as the word null.
     */
    @Override
    public String toString() {
        return "Farmer{" +
                "id=" + id +
                ", kb_no='" + kb_no + '\'' +
                ", mobile_no='" + mobile_no + '\'' +
                ", aadhar_no='" + aadhar_no + '\'' +
                ", aadhar_document='" + aadhar_document + '\'' +
                ", aadhar_document_url='" + aadhar_document_url + '\'' +
                ", id_proof='" + id_proof + '\'' +
                ", name='" + name + '\'' +
                ", name_of_guardian='" + name_of_guardian + '\'' +
                ", relation_with_farmer='" + relation_with_farmer + '\'' +
                ", date_of_birth='" + date_of_birth + '\'' +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                ", caste='" + caste + '\'' +
                ", type_of_farmer='" + type_of_farmer + '\'' +
                ", farmer_category='" + farmer_category + '\'' +
                ", voter_card_no='" + voter_card_no + '\'' +
                ", voter='" + voter + '\'' +
                ", nominee_name='" + nominee_name + '\'' +
                ", relation_with_nominee='" + relation_with_nominee + '\'' +
                ", identity_card_type='" + identity_card_type + '\'' +
                ", identity_card_no='" + identity_card_no + '\'' +
                ", image_url='" + image_url + '\'' +
                ", application_source='" + application_source + '\'' +
                ", server_id_proof='" + server_id_proof + '\'' +
                ", kcc_no='" + kcc_no + '\'' +
                ", incApplications=" + incApplications +
                ", nonLoanees=" + nonLoanees +
                ", nonLoaneeLand=" + nonLoaneeLand +
                ", farmerAddress=" + farmerAddress +
                ", farmerBank=" + farmerBank +
                '}';
    }

    /**
     * Builds a default Gson on each call, which writes every field (nested objects recursively)
     * under its mapped key and leaves out fields that are null, such as incApplications before it
     * is set.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
