package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One insurance year and season. insurance_year (e.g. "2025") fills the year spinner,
 * session (e.g. "2025-26") is the year shown on the forms. Room row and Gson model.
 */
@Entity(tableName = "insurance_details")
public class InsuranceDetail {
    @PrimaryKey
    private int id;
    private String insurance_year;
    private String session;
    private String season;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInsurance_year() {
        return insurance_year;
    }

    public void setInsurance_year(String insurance_year) {
        this.insurance_year = insurance_year;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
