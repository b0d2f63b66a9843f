/*
 * Shows one farmer's application as tabbed pages. The farmer is read back as JSON from shared
 * preferences under "sp_farmer", turned into a Farmer with Gson, and handed to an
 * ApplicationPagerAdapter whose pages the TabLayout mirrors. onViewCreated fixes the order: it
 * fetches the dashboard, then finds the pager and tab views, then runs init, which needs both.
 */
package in.sysalor.app.bsb.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.adapters.ApplicationPagerAdapter;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.utils.PreferenceHelper;

public class ApplicationGistFragment extends Fragment {
    private static final String TAG = "ApplicationGistFragment";
    private DashboardListener dashboard;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Farmer farmer;

    public static String getTAG() {
        return TAG;
    }

    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_application_gist, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The application's dashboard replaces any value given through setDashboard. If the
            // lookup throws, the earlier value stays, and init calls into it.
            dashboard = ((AppClass) requireContext().getApplicationContext()).getDashboard();
        }
        catch (Exception ignored){}
        setUI(view);
        init();
    }

    private void setUI(View view) {
        viewPager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tablayout);
    }

    private void init() {
        dashboard.setTitle("Application Details");
        Log.d(TAG, "init: " + dashboard.getFarmer());
        // The pages show the stored JSON, not dashboard.getFarmer(), which is only logged. A null
        // stored string makes Gson return null, and that null goes to the adapter.
        farmer = new Gson().fromJson(PreferenceHelper.retrieveString(getContext(), "sp_farmer"), Farmer.class);
        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // the activity's.
        ApplicationPagerAdapter applicationPagerAdapter = new ApplicationPagerAdapter(getChildFragmentManager(), farmer);
        Log.d(TAG, "init: Setting PagerAdapter inside ViewPager");
        viewPager.setAdapter(applicationPagerAdapter);
        // This runs after setAdapter, so the tabs are built from the adapter that is already set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
