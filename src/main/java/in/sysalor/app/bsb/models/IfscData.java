package in.sysalor.app.bsb.models;

/**
 * Bank and branch of an IFSC code. No annotations, so the field names are the JSON keys.
 */
public class IfscData {
    private String bank_name;
    private String branch_name;

    public String getBank_name() {
        return bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }
}
