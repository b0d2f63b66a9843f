/*
 * BLMC home screen with two cards that open ApplicationListFragment, one for all applications and
 * one for pending ones. Each time its view is created, init replaces the dashboard's cached farmer
 * list with an empty one. A list opened from here therefore finds no cached rows and fetches page
 * 1 from the server. The title is reset on setDashboard and on every resume.
 */
package in.sysalor.app.bsb.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Farmer;

import java.util.ArrayList;

public class DashboardBlmcFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "DashboardBlmcFragment";
    private DashboardListener dashboard;
    private CardView cvApplicationList, cvPendingList;

    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
        // resetTitle runs as soon as the listener is set, so it must not be null.
        dashboard.resetTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blmc_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            dashboard = ((AppClass) requireContext().getApplicationContext()).getDashboard();
        }
        catch (Exception ignored){}
        setUI(view);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen undoes the title ("All Applications" or "Pending
        // Applications") set by the list it opened.
        dashboard.resetTitle();
    }

    private void setUI(View view) {
        cvApplicationList = view.findViewById(R.id.cvApplicationList);
        cvPendingList = view.findViewById(R.id.cvPendingList);
    }

    private void init() {
        cvApplicationList.setOnClickListener(this);
        cvPendingList.setOnClickListener(this);
        // Without this reset, a list opened next would show the rows cached by the last list,
        // which may be of the other type. ApplicationListFragment reuses any non-empty list
        // without a request.
        dashboard.setFarmers(new ArrayList<Farmer>());
    }

    @Override
    public void onClick(View v) {
        // The two cases differ only in setPending. The flag must be set before switchFragment,
        // because the list reads it once in init when its view is created. Both use the same tag.
        ApplicationListFragment listFragment;
        switch (v.getId()) {
            case R.id.cvApplicationList:
                listFragment = new ApplicationListFragment();
                listFragment.setDashboard(dashboard);
                listFragment.setPending(false);
                dashboard.switchFragment(listFragment, ApplicationListFragment.getTAG());
                break;
            case R.id.cvPendingList:
                listFragment = new ApplicationListFragment();
                listFragment.setDashboard(dashboard);
                listFragment.setPending(true);
                dashboard.switchFragment(listFragment, ApplicationListFragment.getTAG());
                break;
        }
    }
}
