/*
 * Describes one application record: a boxed id, crop, block, gp and notified-unit names, an
 * application source and a list of IncLand entries, each mapped by @SerializedName to a snake_case
 * JSON key. Accessors pass references straight through, and nothing validates or defaults the
 * values, so any field missing from the JSON stays null.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncApplication {

    /**
     * Boxed Integer, so a missing id stays null instead of 0 and toString prints id=null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("crop_name")
    @Expose
    private String cropName;
    @SerializedName("block_name")
    @Expose
    private String blockName;
    @SerializedName("gp_name")
    @Expose
    private String gpName;
    @SerializedName("notified_unit")
    @Expose
    private String notifiedUnit;
    /**
     * Starts null; getIncLands returns null until JSON or setIncLands supplies a list, so callers
     * must check before iterating.
     */
    @SerializedName("inc_lands")
    @Expose
    private List<IncLand> incLands = null;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * 
     * @return
     *     The cropName
     */
    public String getCropName() {
        return cropName;
    }

    /**
     * 
     * @param cropName
     *     The crop_name
     */
    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    /**
     * 
     * @return
     *     The blockName
     */
    public String getBlockName() {
        return blockName;
    }

    /**
     * 
     * @param blockName
     *     The block_name
     */
    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     * 
     * @return
     *     The gpName
     */
    public String getGpName() {
        return gpName;
    }

    /**
     * 
     * @param gpName
     *     The gp_name
     */
    public void setGpName(String gpName) {
        this.gpName = gpName;
    }

    /**
     * 
     * @return
     *     The notifiedUnit
     */
    public String getNotifiedUnit() {
        return notifiedUnit;
    }

    /**
     * 
     * @param notifiedUnit
     *     The notified_unit
     */
    public void setNotifiedUnit(String notifiedUnit) {
        this.notifiedUnit = notifiedUnit;
    }

    /**
     * 
     * @return
     *     The incLands
     */
    public List<IncLand> getIncLands() {
        return incLands;
    }

    /**
     * 
     * @param incLands
     *     The inc_lands
     */
    public void setIncLands(List<IncLand> incLands) {
        this.incLands = incLands;
    }

    /**
     * Prints applicationSource too; nested IncLand items render through their own toString, and a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "IncApplication{" +
                "id=" + id +
                ", cropName='" + cropName + '\'' +
                ", blockName='" + blockName + '\'' +
                ", gpName='" + gpName + '\'' +
                ", notifiedUnit='" + notifiedUnit + '\'' +
                ", applicationSource='" + applicationSource + '\'' +
                ", incLands=" + incLands +
                '}';
    }

    /**
     * Placed after the methods but still an ordinary field: Gson maps it to "application_source"
     * like the others, because a field's position in the class does not affect mapping.
     */
    @SerializedName("application_source")
    @Expose
    private String applicationSource;
}
