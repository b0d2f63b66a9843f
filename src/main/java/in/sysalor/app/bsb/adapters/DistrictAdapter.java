/*
 * Lists districts, each with a download status and a sync button. A set of district ids marks
 * which districts are downloaded; it only grows, through the constructor and both update
 * overloads, and each change redraws every row. The button calls the fragment's downloadData for
 * its district whether or not that district is downloaded; only the icon and status text differ.
 */
package in.sysalor.app.bsb.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.fragments.WorkingZoneFragment;
import in.sysalor.app.bsb.models.District;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.ViewHolder> {

    private static final String TAG = "DistrictAdapter";

    private Context context;
    /**
     * Taken by reference and never replaced, so the row count follows that list.
     */
    private List<District> districts;
    private WorkingZoneFragment fragment;

    /**
     * A set, so repeated ids collapse and lookups during binding stay quick; nothing in this
     * adapter removes an id.
     */
    private Set<Long> ids = new HashSet<>();

    public DistrictAdapter(Context context, List<District> districts, List<Long> ids, WorkingZoneFragment fragment) {
        this.context = context;
        this.districts = districts;

        this.ids.addAll(ids);
        this.fragment = fragment;
    }

    public void update(Set<Long> ids) {
        this.ids.addAll(ids);
        notifyDataSetChanged();
    }

    public void update(Long id) {
        this.ids.add(id);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_district_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        District district = districts.get(position);
        // A district counts as downloaded exactly when its id is in the set.
        boolean is_downloaded = ids.contains(district.getId());

        holder.tvTitle.setText(String.format(Locale.US, "District: %s", district.getName()));
        if (is_downloaded) {
            holder.tvSubTitle.setText("Status: Downloaded.");
            // The sync icon marks a re-download and the cloud icon a first download; both lead to
            // the same call.
            holder.fabSync.setImageResource(R.drawable.ic_sync_black_24dp);
        } else {
            holder.tvSubTitle.setText("Status: Not downloaded.");
            holder.fabSync.setImageResource(R.drawable.ic_cloud_download_white_24dp);
        }
        holder.fabSync.setOnClickListener(view -> fragment.downloadData(district));

    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + districts.size());
        return districts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubTitle;
        FloatingActionButton fabSync;

        public ViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            fabSync = view.findViewById(R.id.fabSync);
        }
    }
}
