/*
 * Lists the districts stored in the local database and downloads one district's local-government
 * data when asked. onViewCreated builds a DistrictAdapter from two local queries: every district,
 * and the ids returned by the block DAO. downloadData shows a blocking dialog and fetches the
 * district's blocks, panchayets, villages and mouzas. It stores all four lists and tells the
 * adapter which district changed. The dialog field is shared with onDestroyView so a pending sync
 * dialog is closed when the view goes away.
 */
package in.sysalor.app.bsb.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.adapters.DistrictAdapter;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.models.District;
import in.sysalor.app.bsb.models.LGResponse;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkingZoneFragment extends Fragment {

    private static final String TAG = "WorkingZoneFragment";
    private AppDatabase db;
    private RecyclerView rvDistricts;
    private DistrictAdapter adapter;
    private LinearLayout llNoContent;
    /** The sync dialog, dismissed with the view if the answer has not come by then. */
    private ProgressDialog dialog;

    public WorkingZoneFragment(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_working_zone, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvDistricts = view.findViewById(R.id.rvDistricts);
        llNoContent = view.findViewById(R.id.llNoContent);

        // The database must be obtained before the two queries below, which run on the main thread
        // during view creation.
        db = AppDatabase.getDB(getContext());

        List<District> districts = db.getDistrictDao().getAll();
        List<Long> available_districts = db.getBlockDao().getAvailableDistrictIds();
        Log.d(TAG, "init: "+districts);
        Log.d(TAG, "init: "+available_districts);

        // The adapter receives the fragment itself along with both lists.
        adapter = new DistrictAdapter(getContext(), districts, available_districts, this);

        // The empty-state check runs only here, so later adapter updates never show or hide the
        // placeholder.
        if(districts.size() < 1)
            llNoContent.setVisibility(View.VISIBLE);
        else
            llNoContent.setVisibility(View.GONE);

        rvDistricts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDistricts.setAdapter(adapter);
    }

    public void downloadData(District district) {
        // The local final copy is what the callback dismisses, so each request closes its own
        // dialog even if a later call has replaced the field.
        final ProgressDialog dialog = new ProgressDialog(getContext());
        this.dialog = dialog;
        dialog.setMessage(String.format(Locale.US,"%s's data syncing...", district.getName()));
        dialog.setCancelable(false);
        dialog.show();

        // The district id is cast from long to int for the request, so ids above Integer.MAX_VALUE
        // would wrap.
        ApiDao.getMainApis().getLgData("District", (int)district.getId()).enqueue(new Callback<LGResponse>() {
            @Override
            public void onResponse(Call<LGResponse> call, Response<LGResponse> response) {
                Log.d(TAG, "onResponse: "+response);
                dialog.dismiss();
                // Only an exact 200 counts as success; any other code closes the dialog with no
                // message and stores nothing.
                if(response.code() == 200) {
                    LGResponse lgResponse = response.body();

                    // The four lists are written in this order, all inside the callback.
                    db.getBlockDao().add(lgResponse.getBlocks());
                    db.getPanchayetDao().add(lgResponse.getPanchayets());
                    db.getVillageDao().add(lgResponse.getVillages());
                    db.getMouzaDao().add(lgResponse.getMouzas());

                    Log.d(TAG, "onResponse: "+lgResponse);
                    Toast.makeText(dialog.getContext(), "Data synced successfully !", Toast.LENGTH_SHORT).show();
                    // The adapter is told which district id was just synced.
                    adapter.update(district.getId());
                }
            }

            @Override
            public void onFailure(Call<LGResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);

                // A network failure is only logged, and the user sees the dialog close with no
                // message.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a sync dialog still showing when the view is destroyed; a late callback will
        // still call dismiss on its own reference.
        if (dialog != null) dialog.dismiss();
    }

    public static String getTAG() {
        return TAG;
    }
}
