/*
 * Maps one insurance company to a row of insurance_companies, keyed by the server's id, and to its
 * JSON form.
 */
package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An insurance company. Room row of insurance_companies and Gson model.
 */
@Entity(tableName = "insurance_companies")
public class InsuranceCompany {
    @PrimaryKey
    private int id;
    private String name;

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
}
