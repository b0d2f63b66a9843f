package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * No Gson annotations, so each field name is its JSON key.
 */
@Entity(tableName = "mouzas")
public class Mouza {
    @PrimaryKey
    private long id;
    private String name;
    private long block_id;
    private int nic_code;
    /**
     * Room stores this boolean as an integer column, 1 for true and 0 for false, and reaches it
     * through the is-prefixed getter isStatus.
     */
    private boolean status;
    private String jl_no;
    private String idn;
    private String last_kt;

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

    public long getBlock_id() {
        return block_id;
    }

    public void setBlock_id(long block_id) {
        this.block_id = block_id;
    }

    public int getNic_code() {
        return nic_code;
    }

    public void setNic_code(int nic_code) {
        this.nic_code = nic_code;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getJl_no() {
        return jl_no;
    }

    public void setJl_no(String jl_no) {
        this.jl_no = jl_no;
    }

    public String getIdn() {
        return idn;
    }

    public void setIdn(String idn) {
        this.idn = idn;
    }

    public String getLast_kt() {
        return last_kt;
    }

    public void setLast_kt(String last_kt) {
        this.last_kt = last_kt;
    }

    @Override
    public String toString() {
        return "Mouza{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", block_id=" + block_id +
                ", nic_code=" + nic_code +
                ", status=" + status +
                ", jl_no='" + jl_no + '\'' +
                ", idn='" + idn + '\'' +
                ", last_kt='" + last_kt + '\'' +
                '}';
    }
}
