/*
 * Binds farmer applications to cards showing name, total amount, date and a pending, approved or
 * rejected icon, all read from each farmer's first non-loanee record. The list starts empty and is
 * either replaced with update or extended with append; both redraw every row. Tapping a card saves
 * that farmer as JSON under the "sp_farmer" preference and asks the dashboard listener to show an
 * ApplicationGistFragment.
 */
package in.sysalor.app.bsb.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.fragments.ApplicationGistFragment;
import in.sysalor.app.bsb.fragments.ApplicationListFragment;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ViewHolder> {

    private static final String TAG = "ApplicationAdapter";

    private Context context;
    /**
     * Starts as an empty list owned by the adapter, but update swaps in the caller's list, after
     * which append adds into that caller's list.
     */
    private List<Farmer> farmers;
    private ApplicationListFragment fragment;
    private  DashboardListener dashboard;

    public ApplicationAdapter(Context context, ApplicationListFragment fragment,DashboardListener dashboard) {
        this.context = context;
        farmers = new ArrayList<>();
        this.fragment = fragment;
        this.dashboard = dashboard;
    }

    public void update(List<Farmer> farmers) {
        this.farmers = farmers;
        notifyDataSetChanged();
    }

    public void append(List<Farmer> farmers) {
        this.farmers.addAll(farmers);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_application_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Farmer farmer = farmers.get(position);
        holder.tvTitle.setText(String.format(Locale.US, "Name: %s", farmer.getName()));
        Log.d(TAG, "onBindViewHolder: " + farmer.toJson());
        // Sums instrument_amount over the first non-loanee's crop insurances; the sum is rounded
        // up to whole rupees when shown.
        float total = 0;
        for (CropInsurance cropInsurance : farmer.getNonLoanees().get(0).getCropInsurances()) {
            total += cropInsurance.getInstrument_amount();
        }

        NonLoanee non_loanee= farmer.getNonLoanees().get(0);
        // No sowing certificate means pending; with one, the approver's form status picks approved
        // or rejected. Each branch sets all three icons because a recycled holder keeps the
        // visibility left by its previous row.
        if (non_loanee.isSowing_certificate_status()){
            if (non_loanee.isForm_status_by_approver()) {

                holder.ivPending.setVisibility(View.GONE);
                holder.ivApprove.setVisibility(View.VISIBLE);
                holder.ivReject.setVisibility(View.GONE);

            }else {

                holder.ivPending.setVisibility(View.GONE);
                holder.ivApprove.setVisibility(View.GONE);
                holder.ivReject.setVisibility(View.VISIBLE);

            }
        }else {

            holder.ivPending.setVisibility(View.VISIBLE);
            holder.ivApprove.setVisibility(View.GONE);
            holder.ivReject.setVisibility(View.GONE);

        }
        // Example: amounts 120.25 and 80.5 sum to 200.75, ceil gives 201, shown as "Amount: ₹
        // 201.00".
        holder.tvAmount.setText(String.format(Locale.US, "Amount: ₹ %d.00", (int) Math.ceil(total)));
        holder.tvDate.setText(String.format(Locale.US, "Date: %s", non_loanee.getCreated_at()));

        holder.cvApplication.setOnClickListener(view -> {

            // The new fragment is given only the dashboard listener, so this saved JSON is the one
            // copy of the chosen farmer handed on from here.
            PreferenceHelper.save(context,"sp_farmer", new Gson().toJson(farmer));

            Log.d(TAG, "Farmer: "+new Gson().toJson(farmer));

            ApplicationGistFragment applicationGistFragment = new ApplicationGistFragment();
            applicationGistFragment.setDashboard(dashboard);
            dashboard.switchFragment(applicationGistFragment,ApplicationGistFragment.getTAG());
        });
    }

    @Override
    public int getItemCount() {
        return farmers.size();
    }

    /**
     * Looks up the card's views once per inflated row so binding does not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvApplication;
        TextView tvTitle;
        TextView tvAmount;
        TextView tvDate;
        ImageView ivApprove;
        ImageView ivReject;
        ImageView ivPending;

        public ViewHolder(View itemView) {
            super(itemView);
            cvApplication = itemView.findViewById(R.id.cvApplication);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivApprove = itemView.findViewById(R.id.ivApprove);
            ivReject = itemView.findViewById(R.id.ivReject);
            ivPending = itemView.findViewById(R.id.ivPending);
        }
    }
}
