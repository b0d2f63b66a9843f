/*
 * Room entity for the districts table, holding a district's id, name, NIC code and state id. Each
 * private field becomes a column of the same name, reached through the getters and setters.
 */
package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Plain district model with no Gson annotations, so the JSON keys are exactly id, name, nic_code and
 * state_id. Absent keys leave 0 or null.
 */
@Entity(tableName = "districts")
public class District{
    @PrimaryKey
    private long id;
    private String name;
    private int nic_code;
    private long state_id;

    public District() {
    }

    @Ignore
    public District(long id, String name, int nic_code, long state_id) {
        this.id = id;
        this.name = name;
        this.nic_code = nic_code;
        this.state_id = state_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNic_code() {
        return nic_code;
    }

    public void setNic_code(int nic_code) {
        this.nic_code = nic_code;
    }

    public long getState_id() {
        return state_id;
    }

    public void setState_id(long state_id) {
        this.state_id = state_id;
    }

    @Override
    public String toString() {
        return "District{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", nic_code=" + nic_code +
                ", state_id=" + state_id +
                '}';
    }
}
