/*
 * Groups four parts of a response, namely farmer, address, bank and land, each read from its own
 * JSON key. The constructor gives every part an empty object, so keys missing from the JSON leave
 * usable defaults. The address and bank here are separate objects from the farmer's own
 * farmerAddress and farmerBank, which new Farmer() creates independently, so filling one pair does
 * not change the other.
 */
package in.sysalor.app.bsb.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KBFarmerResponse {

    @SerializedName("farmer")
    @Expose
    private Farmer farmer;
    @SerializedName("address")
    @Expose
    private FarmerAddress address;
    @SerializedName("bank")
    @Expose
    private FarmerBank bank;
    @SerializedName("land")
    @Expose
    private Land land;

    public KBFarmerResponse() {
        this.farmer = new Farmer();
        this.address = new FarmerAddress();
        this.bank = new FarmerBank();
        this.land = new Land();
    }

    public Farmer getFarmer() {
        return farmer;
    }

    public void setFarmer(Farmer farmer) {
        this.farmer = farmer;
    }

    public FarmerAddress getAddress() {
        return address;
    }

    public void setAddress(FarmerAddress address) {
        this.address = address;
    }

    public FarmerBank getBank() {
        return bank;
    }

    public void setBank(FarmerBank bank) {
        this.bank = bank;
    }

    public Land getLand() {
        return land;
    }

    public void setLand(Land land) {
        this.land = land;
    }

    @Override
    public String toString() {
        return "KBFarmerResponse{" +
                "farmer=" + farmer +
                ", address=" + address +
                ", bank=" + bank +
                ", land=" + land +
                '}';
    }
}
