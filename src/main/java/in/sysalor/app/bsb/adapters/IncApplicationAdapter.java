/*
 * Shows a read-only, numbered list of applications, each with its crop name and notified unit. The
 * list is taken by reference at construction and is never replaced here.
 */
package in.sysalor.app.bsb.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.models.IncApplication;

import java.util.List;

public class IncApplicationAdapter extends RecyclerView.Adapter<IncApplicationAdapter.ViewHolder> {


    private static final String TAG = "IncApplicationAdapter";

    private Context context;
    private List<IncApplication> incApplications;

    public IncApplicationAdapter(Context context, List<IncApplication> incApplications) {
        this.context = context;
        this.incApplications = incApplications;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inc_application, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        IncApplication incApplication = incApplications.get(position);
        // Rows are numbered from 1, so position 0 shows "1.".
        holder.tvSlNo.setText((position + 1) + ".");
        holder.tvCropname.setText(incApplication.getCropName());

        // Example: unit "GP" prints the panchayet name followed by "(GP)"; any other unit,
        // including lowercase "gp", prints the block name followed by that unit in parentheses,
        // because equals is exact and case-sensitive.
        holder.tvNotifiedUnitName.setText((incApplication.getNotifiedUnit().equals("GP") ? incApplication.getGpName() : incApplication.getBlockName()) + "(" + incApplication.getNotifiedUnit()+")");
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + incApplications.size());
        return incApplications.size();
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSlNo;
        TextView tvCropname;
        TextView tvNotifiedUnitName;

        public ViewHolder(View view) {
            super(view);
            tvSlNo = view.findViewById(R.id.tvSlNo);
            tvCropname = view.findViewById(R.id.tvCropname);
            tvNotifiedUnitName = view.findViewById(R.id.tvNotifiedUnitName);


        }
    }
}
