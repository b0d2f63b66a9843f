/*
 * Agent home screen with four cards: non-loanee application, loanee, CCE and server sync. This
 * fragment is the single click listener and switches the dashboard's content by view id. Which
 * cards show depends on the user's roles from AppConfig; the insurance detail held by AppClass
 * only changes the label of tvApplication. The dashboard title is reset when a dashboard is set
 * and on every resume.
 */
package in.sysalor.app.bsb.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.fragments.non_loanee.ApplicationNonLoaneeFarmerFragment;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.utils.AppConfig;

public class DashboardAgentFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "DashboardAgentFragment";
    private DashboardListener dashboard;
    private CardView cvFANonLoanee, cvFALoanee, cvCCE, cvServerSync;
    private TextView tvApplication;

    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
        // resetTitle runs at once, so the listener passed in must not be null.
        dashboard.resetTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agent_dashboard, container, false);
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
        // Resetting here replaces any title a screen opened from this one has set, once the user
        // comes back.
        dashboard.resetTitle();
    }

    private void setUI(View view) {
        cvFANonLoanee = view.findViewById(R.id.cvFANonLoanee);
        cvFALoanee = view.findViewById(R.id.cvFALoanee);
        cvCCE = view.findViewById(R.id.cvCCE);
        cvServerSync = view.findViewById(R.id.cvServerSync);
        tvApplication = view.findViewById(R.id.tvApplication);
    }

    private void init() {
        cvFANonLoanee.setOnClickListener(this);
        cvFALoanee.setOnClickListener(this);
        cvCCE.setOnClickListener(this);
        cvServerSync.setOnClickListener(this);
        // An insurance detail id above 2 changes this label; ids up to 2 keep the layout's text.
        if (AppClass.getInstance().getInsuranceDetail().getId() > 2) {
            tvApplication.setText("Insurance Application");
        }
        // The role checks hide cards the user may not use. The two lines after them hide the CCE
        // and loanee cards in every case, so only the non-loanee and sync cards can show.
        if (!AppConfig.Roles.isNonLoanee(dashboard.getUser()))
            cvFANonLoanee.setVisibility(View.GONE);
        if (!AppConfig.Roles.isLoanee(dashboard.getUser()))
            cvFALoanee.setVisibility(View.GONE);
        cvCCE.setVisibility(View.GONE);
        cvFALoanee.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvFANonLoanee:
                Fragment appNonLoanee = new ApplicationNonLoaneeFarmerFragment();
                dashboard.switchFragment(appNonLoanee, ApplicationNonLoaneeFarmerFragment.getTAG());
                break;
            case R.id.cvFALoanee:
                // The loanee and CCE branches only show a toast. init hides both cards, so these
                // branches run only if that visibility is changed.
                Toast.makeText(getContext(), "Loanee feature not available in this version!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cvCCE:
                Toast.makeText(getContext(), "CCE selected!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cvServerSync:
                SyncFragment syncFragment = new SyncFragment();
                // The sync screen receives the dashboard before the switch; the non-loanee form
                // above gets no setDashboard call.
                syncFragment.setDashboard(dashboard);
                dashboard.switchFragment(syncFragment, SyncFragment.getTAG());
                break;
        }
    }
}
