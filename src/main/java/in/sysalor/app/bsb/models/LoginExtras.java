/*
 * Pairs a Profile and a WorkingZone, both created by field initializers, so neither is null on a
 * new instance or after Gson parses JSON that lacks them. The fields serialize under their own
 * names, "profile" and "working_zone", and toJson builds a fresh Gson on each call.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.Gson;

public class LoginExtras {

    private Profile profile = new Profile();
    private WorkingZone working_zone = new WorkingZone();

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public WorkingZone getWorking_zone() {
        return working_zone;
    }

    public void setWorking_zone(WorkingZone working_zone) {
        this.working_zone = working_zone;
    }

    @Override
    public String toString() {
        return "LoginExtras{" +
                "profile=" + profile +
                ", working_zone=" + working_zone +
                '}';
        
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
