/*
 * Shows the CCE screen from its layout alone. onViewCreated fetches the dashboard and then runs
 * setUI and init, both of which have empty bodies, so no views are bound and no data is loaded.
 */
package in.sysalor.app.bsb.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;

public class CCEFragment extends Fragment {
    private static final String TAG = "CCEFragment";
    private DashboardListener dashboard;

    public static String getTAG() {
        return TAG;
    }

    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cce, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A dashboard found on the application object overrides one set through setDashboard;
            // if the lookup throws, the earlier value stays.
            dashboard = ((AppClass) requireContext().getApplicationContext()).getDashboard();
        }
        catch (Exception ignored){}
        setUI(view);
        init();
    }

    private void setUI(View view) {
    }

    private void init() {
    }
}
