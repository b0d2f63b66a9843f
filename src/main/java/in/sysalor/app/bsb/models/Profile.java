package in.sysalor.app.bsb.models;

import java.util.List;

/**
 * The user's profile: id, type and role ids (see AppConfig.Roles). The field names are the JSON
 * keys.
 */
public class Profile {
    private int user_id;
    private String user_type;
    private List<Integer> role_ids;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public List<Integer> getRole_ids() {
        return role_ids;
    }

    public void setRole_ids(List<Integer> role_ids) {
        this.role_ids = role_ids;
    }
}
