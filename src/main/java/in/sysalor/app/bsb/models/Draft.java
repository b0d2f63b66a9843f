package in.sysalor.app.bsb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import in.sysalor.app.bsb.utils.Utils;

/**
 * An application kept on the device until it is uploaded. data holds the Farmer JSON; the
 * creation time is taken when the draft is made. Room row of drafts, local only.
 */
@Entity(tableName = "drafts")
public class Draft {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String type;
    private String data;
    private int insurance_detail_id;
    private long created_at;

    public Draft() {
        created_at = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getInsurance_detail_id() {
        return insurance_detail_id;
    }

    public void setInsurance_detail_id(int insurance_detail_id) {
        this.insurance_detail_id = insurance_detail_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    /**
     * The creation time as Utils formats dates; it is shown on the draft and sent as the
     * application's created_at.
     */
    public String getFormattedDate() {
        return Utils.getFormattedDate(created_at);
    }

    @Override
    public String toString() {
        return "Draft{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                ", insurance_detail_id=" + insurance_detail_id +
                ", created_at=" + created_at +
                '}';
    }
}
