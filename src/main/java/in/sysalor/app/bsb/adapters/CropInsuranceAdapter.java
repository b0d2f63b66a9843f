/*
 * Lists the crop insurances being added, one card per crop with its name, farmer share premium, a
 * date and a delete button. update swaps in the caller's list. Deleting a card removes that entry
 * from the same list and reports it to OnCropInsuranceAddedListener.
 */
package in.sysalor.app.bsb.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.interfaces.OnCropInsuranceAddedListener;
import in.sysalor.app.bsb.models.CropInsurance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CropInsuranceAdapter extends RecyclerView.Adapter<CropInsuranceAdapter.ViewHolder> {

    Context context;
    /**
     * Shared with whoever called update, so deletions here change that list too.
     */
    List<CropInsurance> cropInsurances;
    DashboardListener dashboard;
    OnCropInsuranceAddedListener listener;

    public CropInsuranceAdapter(Context context, DashboardListener dashboard, OnCropInsuranceAddedListener listener) {

        this.context = context;
        this.dashboard = dashboard;
        this.listener = listener;

        cropInsurances = new ArrayList<>();
    }

    public void update(List<CropInsurance> cropInsurances) {
        this.cropInsurances = cropInsurances;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parant, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_crop_insurance, parant, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CropInsurance cropInsurance = cropInsurances.get(position);

        holder.tvTitle.setText("Crop: " + cropInsurance.getCrop_name());
        // Two decimals, e.g. a premium of 1234.5 shows as "Amount: ₹1234.50".
        holder.tvAmount.setText(String.format(Locale.US, "Amount: ₹%.2f", cropInsurance.getFarmer_share_premium()));

        SimpleDateFormat date_formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.US);
        // Formats the clock time at the moment of binding, with 12-hour hours, rather than any
        // value stored on the insurance.
        holder.tvDate.setText("Date: " + date_formatter.format(Calendar.getInstance().getTimeInMillis()));

        holder.fabDelete.setOnClickListener(view -> {

            // Uses the holder's current binding position rather than the bound position, since
            // earlier deletions can shift rows without rebinding them.
            notifyItemRemoved(holder.getBindingAdapterPosition());
            // Removal is by equality, so the first entry equal to this one is dropped; the
            // listener then receives that same object.
            cropInsurances.remove(cropInsurance);
            listener.onCropInsuranceDeleted(cropInsurance);
        });
    }

    @Override
    public int getItemCount() {
        return cropInsurances.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvDraft;
        TextView tvTitle;
        TextView tvAmount;
        TextView tvDate;
        ImageView fabDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            cvDraft = itemView.findViewById(R.id.cvDraft);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
            fabDelete = itemView.findViewById(R.id.fabDelete);
        }
    }
}
