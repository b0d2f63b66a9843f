/*
 * Supplies the tabs of an application's detail pager: farmer details, crop insurance and, while
 * the sowing certificate is pending, the intended sowing certificate tab. The tab count is fixed
 * when the adapter is built, from the first non-loanee's sowing certificate status.
 */
package in.sysalor.app.bsb.adapters;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import in.sysalor.app.bsb.fragments.tabs.BlmcVerifyFragment;
import in.sysalor.app.bsb.fragments.tabs.CropInsuranceFragment;
import in.sysalor.app.bsb.fragments.tabs.FarmerDetailsFragment;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoanee;

public class ApplicationPagerAdapter extends FragmentStatePagerAdapter {

    private  static final String TAG = "ApplicationPagerAdapter";
    private Farmer farmer;
    private boolean isNotPending;

    public ApplicationPagerAdapter(FragmentManager fm, Farmer farmer) {
        super(fm);
        this.farmer = farmer;
        // Read once; a later status change does not alter the tab count until a new adapter is
        // made.
        this.isNotPending = farmer.getNonLoanees().get(0).isSowing_certificate_status();

    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "getItem: " + farmer);
        switch (position) {
            case 0:
                // Each tab fragment is created without arguments; here the farmer is used only for
                // logging.
                return new FarmerDetailsFragment();
            case 1:
                return new CropInsuranceFragment();
            case 2:
                return new BlmcVerifyFragment();
            default:
                return null;
        }
    }


    @Override
    public int getCount() {
        // Returning 2 means position 2 is never requested, which hides the verify tab.
        if (isNotPending)
            return 2;
        else
            return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Farmer Details";
            case 1:
                return "Crop Insurance";
            case 2:
                return "Intended Sowing Certificate";
            default:
                return null;
        }
    }
}
