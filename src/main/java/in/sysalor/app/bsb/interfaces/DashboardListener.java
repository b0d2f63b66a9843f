/*
 * This contract lets callers set or reset a title, switch fragments, go to a count or to root, and
 * get or set the farmer list, current farmer, user, new-farmer flag, formatted token and insurance
 * value.
 */
package in.sysalor.app.bsb.interfaces;

import androidx.fragment.app.Fragment;

import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.User;

import java.util.List;

public interface DashboardListener {
    void setTitle(String title);

    void switchFragment(Fragment fragment, String title);

    void goToCount(int count);

    void goToRoot();

    void resetTitle();

    void setFarmers(List<Farmer> list);

    List<Farmer> getFarmers();

    void setFarmer(Farmer farmer);

    Farmer getFarmer();

    String getFormatedToken();

    User getUser();

    void setIsNewFarmer(boolean isNewFarmer);

    boolean isNewFarmer();

    int getInsurance();
}
