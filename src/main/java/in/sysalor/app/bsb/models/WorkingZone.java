package in.sysalor.app.bsb.models;

/**
 * Where the user works: the district and the insurance company. The field names are the JSON
 * keys.
 */
public class WorkingZone {
    private long district_id;
    private int insurance_company_id;

    public long getDistrict_id() {
        return district_id;
    }

    public int getInsurance_company_id() {
        return insurance_company_id;
    }
}
