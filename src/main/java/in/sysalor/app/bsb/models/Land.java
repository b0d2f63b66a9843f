/*
 * Carries a total land figure and a list of NonLoaneeLand parcels under the keys "total_land" and
 * "land". Both start null: totalLand is a boxed Double, so an absent value stays null rather than
 * 0.0, and getLand returns null until a list is set. Nothing here sums the list into totalLand.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Land {

    @SerializedName("total_land")
    @Expose
    private Double totalLand;



    @SerializedName("land")
    @Expose
    private List<NonLoaneeLand> land = null;

    /**
     * 
     * @return
     *     The land
     */
    public List<NonLoaneeLand> getLand() {
        return land;
    }

    /**
     * 
     * @param land
     *     The land
     */
    public void setLand(List<NonLoaneeLand> land) {
        this.land = land;
    }

    public Double getTotalLand() {
        return totalLand;
    }

    public void setTotalLand(Double totalLand) {
        this.totalLand = totalLand;
    }

    @Override
    public String toString() {
        return "Land{" +
                "land=" + land +
                ", totalLand=" + totalLand +
                '}';
    }
}
