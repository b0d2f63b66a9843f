/*
 * Lists saved drafts, each card showing the draft title, the summed instrument amounts and the
 * draft's formatted date. Drafts of the farmer-details type are parsed from JSON into a Farmer. A
 * draft whose first crop is notified at gram panchayet level with no panchayet id shows a next
 * button instead of sync. The next button hands the row position, district, block and crop id to
 * UpdateGPListner, while sync passes the draft to SyncFragment.submitData.
 */
package in.sysalor.app.bsb.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.fragments.SyncFragment;
import in.sysalor.app.bsb.models.CropInsurance;
import in.sysalor.app.bsb.models.Draft;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoanee;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {

    private static final String TAG = "DraftAdapter";

    private Context context;
    SyncFragment fragment;
    private List<Draft> drafts;
    private UpdateGPListner updateGPListner;

    public DraftAdapter(Context context, SyncFragment fragment, UpdateGPListner updateGPListner) {
        this.context = context;
        drafts = new ArrayList<>();
        this.fragment = fragment;
        this.updateGPListner = updateGPListner;
    }

    public void update(List<Draft> drafts) {
        this.drafts = drafts;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Draft draft = drafts.get(position);

        Farmer farmer = new Farmer();
        // Only this type is parsed. Any other type leaves an empty Farmer, whose row shows a zero
        // amount and the sync button.
        if (draft.getType().equalsIgnoreCase("non_loanee_farmer_details"))
            farmer = new Gson().fromJson(draft.getData(), Farmer.class);

        holder.tvTitle.setText(String.format(Locale.US, "Name: %s", draft.getTitle()));
        float total = 0;
        // Example: instrument amounts 150.5 and 49.25 give "Amount: ₹199.75"; unlike
        // ApplicationAdapter, this sum is not rounded.
        for (CropInsurance cropInsurance : farmer.getNonLoanees().get(0).getCropInsurances())
            total += cropInsurance.getInstrument_amount();
        holder.tvAmount.setText(String.format(Locale.US, "Amount: ₹%.2f", total));
        holder.tvDate.setText(String.format(Locale.US, "Date: %s", draft.getFormattedDate()));

        holder.cvDraft.setOnClickListener(view -> {
            // Tapping the card only logs the raw draft JSON.
            Log.d(TAG, "onBindViewHolder: " + draft.getData());
        });

        // a GP-level crop without a gram panchayet must get one before it can be synced
        if (farmer.getNonLoanees().get(0).getCropInsurances().isEmpty() || !farmer.getNonLoanees().get(0).getCropInsurances().get(0).getNotified_unit().equalsIgnoreCase("gp") || farmer.getNonLoanees().get(0).getCropInsurances().get(0).getGram_panchayet_id() != 0) {
            // The empty check comes first, so the short-circuit reaches get(0) only when a crop
            // exists. Sync shows when there is no crop, when the unit is not "gp" in any case, or
            // when a panchayet id other than 0 is set.
            holder.fabSync.setVisibility(View.VISIBLE);
            holder.ibNext.setVisibility(View.GONE);
        } else {
            holder.fabSync.setVisibility(View.GONE);
            holder.ibNext.setVisibility(View.VISIBLE);
        }

        holder.fabSync.setOnClickListener(view -> fragment.submitData(draft));
        // A final copy is needed because farmer is reassigned above, so the lambda cannot capture
        // it.
        final Farmer draftFarmer = farmer;
        // position is the one bound here, so it refers to the drafts list as it stood at this
        // bind.
        holder.ibNext.setOnClickListener(view -> updateGPListner.setDataForGP(position, draftFarmer.getNonLoanees().get(0).getDistrict_id(), draftFarmer.getNonLoanees().get(0).getBlock_id(), draftFarmer.getNonLoanees().get(0).getCropInsurances().get(0).getCrop_id()));

    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvDraft;
        TextView tvTitle;
        TextView tvAmount;
        TextView tvDate;
        FloatingActionButton fabSync;
        ImageButton ibNext;

        public ViewHolder(View itemView) {
            super(itemView);

            cvDraft = itemView.findViewById(R.id.cvDraft);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
            fabSync = itemView.findViewById(R.id.fabSync);
            ibNext = itemView.findViewById(R.id.ibNext);
        }
    }

    /**
     * Implemented by the owner of this adapter to receive the values needed to choose a gram
     * panchayet for the draft at position.
     */
    public interface UpdateGPListner {
        void setDataForGP(int position, long district_id, long block_id, int crop_id);
    }
}
