/*
 * Maps one state to a row of states and to its JSON form, with its id, name and code.
 */
package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A state. Room row of states and Gson model; the JSON keys are the field names.
 */
@Entity(tableName = "states")
public class State {
    @PrimaryKey
    private long id;
    private String name;
    private String code;

    /**
     * Room and Gson build the object with this constructor and then fill its fields.
     */
    public State() {
    }

    @Ignore
    public State(long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
