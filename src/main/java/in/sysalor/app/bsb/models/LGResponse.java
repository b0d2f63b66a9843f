package in.sysalor.app.bsb.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Local-government data of a state or district. Every list starts empty, so a key the answer
 * leaves out stores nothing. The field names are the JSON keys.
 */
public class LGResponse {
    private List<State> states = new ArrayList<>();
    private List<District> districts = new ArrayList<>();
    private List<Block> blocks = new ArrayList<>();
    private List<Panchayet> panchayets = new ArrayList<>();
    private List<Village> villages = new ArrayList<>();
    private List<Mouza> mouzas = new ArrayList<>();

    public List<State> getStates() {
        return states;
    }

    public List<District> getDistricts() {
        return districts;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public List<Panchayet> getPanchayets() {
        return panchayets;
    }

    public List<Village> getVillages() {
        return villages;
    }

    public List<Mouza> getMouzas() {
        return mouzas;
    }

    @Override
    public String toString() {
        return "LGResponse{" +
                "states=" + states +
                ", districts=" + districts +
                ", blocks=" + blocks +
                ", panchayets=" + panchayets +
                ", villages=" + villages +
                ", mouzas=" + mouzas +
                '}';
    }
}
