/*
 * Holds a farmer's bank account for JSON exchange through Gson: holder, number, type, IFSC, bank
 * and branch, the proof document paths, and a validation flag. Bank and branch names can be filled
 * from an IFSC lookup through their setters. id has no setter, so it only gets a value when the
 * object is parsed.
 */
package in.sysalor.app.bsb.models;

/**
 * A farmer's bank account. bank_document is a local file path or a URL, server_bank_document
 * the server's copy; status is true when the account was validated. No annotations, so the
 * field names are the JSON keys.
 */
public class FarmerBank {
    /**
     * No setter; only deserialization gives it a value, and a new object built in code keeps 0.
     */
    private int id;
    private String account_holder_name;
    private String account_number;
    private String account_type;
    /**
     * Text, not a number, so the IFSC code keeps its letters and any leading zeros.
     */
    private String account_ifsc;
    private String bank_name;
    private String branch_name;
    private String bank_document;
    /**
     * A separate field from bank_document, so the local path and the server's copy can be held at
     * the same time.
     */
    private String server_bank_document;
    /**
     * A primitive with default false, so an answer that leaves the key out reads as not validated.
     */
    private boolean status;

    public int getId() {
        return id;
    }

    public String getAccount_holder_name() {
        return account_holder_name;
    }

    public void setAccount_holder_name(String account_holder_name) {
        this.account_holder_name = account_holder_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount_ifsc() {
        return account_ifsc;
    }

    public void setAccount_ifsc(String account_ifsc) {
        this.account_ifsc = account_ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBank_document() {
        return bank_document;
    }

    public void setBank_document(String bank_document) {
        this.bank_document = bank_document;
    }

    public String getServer_bank_document() {
        return server_bank_document;
    }

    public void setServer_bank_document(String server_bank_document) {
        this.server_bank_document = server_bank_document;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
