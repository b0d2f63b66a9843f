/*
 * Lists farmer applications, either all or pending ones, fetching them page by page from the
 * server and keeping the rows on the dashboard. init reuses the dashboard's farmer list when it
 * already holds rows; otherwise it requests page 1 behind a blocking progress dialog. A scroll
 * listener requests later pages with an inline loader. The current_page and total_page headers of
 * each answer decide whether more pages may be asked for. The scroll listener and the Retrofit
 * callbacks share isLoading, current_page and total_page.
 */
package in.sysalor.app.bsb.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.adapters.ApplicationAdapter;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.application.AppClass;
import in.sysalor.app.bsb.interfaces.DashboardListener;
import in.sysalor.app.bsb.models.Farmer;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationListFragment extends Fragment {
    private static final String TAG = "ApplicationList";
    private DashboardListener dashboard;
    private RecyclerView rvApplications;
    private TextView tvNoContent;

    private LinearLayoutManager llm;
    private ApplicationAdapter adapter;
    /**
     * This is the same list object the dashboard holds. Each page is added to it and it is passed
     * back with setFarmers, so the rows outlive this view and are reused on the next visit.
     */
    private List<Farmer> farmers;
    /**
     * Set only when init requests page 1; the scroll listener passes it on for every later page.
     */
    private String type;
    /**
     * This is only a threshold: another page is asked for once the adapter holds at least this
     * many rows. The server decides how many rows a page has.
     */
    private int PAGE_SIZE = 10;
    /**
     * True only while a page above 1 is in flight. It keeps continued scrolling from sending the
     * same page twice.
     */
    private boolean isLoading;
    /**
     * Both start at 0 and are then set from response headers, where a missing or empty header
     * counts as 1. Example: current_page 2 and total_page 5 let scrolling fetch pages 3, 4 and 5;
     * at 5 the two match and scrolling stops. When init reuses cached rows, both stay 0, so no
     * further page is requested in that view.
     */
    int current_page, total_page;
    private LinearLayout pageLoader;
    /** The page 1 dialog, dismissed with the view if the answer has not come by then. */
    private ProgressDialog progressDialog;
    private String farmerJSON = "{\"age\":27,\"caste\":\"General\",\"farmer_address\":{\"address\":\"\",\"block_id\":1,\"block_name\":\"ALIPURDUAR - I\",\"district_id\":1,\"district_name\":\"ALIPURDUAR\",\"gram_panchayet_id\":1,\"gram_panchayet_name\":\"BANCHUKAMARI\",\"id\":16,\"pincode\":686858,\"village_id\":3369,\"village_name\":\"vill3369\"},\"farmer_bank\":{\"account_holder_name\":\"Sample Farmer\",\"account_ifsc\":\"sbin0003333\",\"account_number\":\"0000000000000000\",\"account_type\":\"Savings\",\"bank_document\":\"http://203.0.113.10:3000/rails/active_storage/representations/eyJfcmFpbHMiOnsibWVzc2FnZSI6IkJBaHBYUT09IiwiZXhwIjpudWxsLCJwdXIiOiJibG9iX2lkIn19--698a0dd2a96a6568f03a78eaa32c8c9527e94262/eyJfcmFpbHMiOnsibWVzc2FnZSI6IkJBaDdCam9MY21WemFYcGxTU0lPTVRZek1uZ3hNakkwQmpvR1JWUT0iLCJleHAiOm51bGwsInB1ciI6InZhcmlhdGlvbiJ9fQ\\u003d\\u003d--34bbdcb93f3763d2dfc0fcfabe18a3ec6b3d6ba0/bank_1546687631345283.png\",\"bank_name\":\"State Bank of India\",\"branch_name\":\"BENGDUBI\",\"id\":16},\"farmer_category\":\"Marginal\",\"gender\":\"Male\",\"id\":16,\"id_proof\":\"http://203.0.113.10:3000/rails/active_storage/representations/eyJfcmFpbHMiOnsibWVzc2FnZSI6IkJBaHBYQT09IiwiZXhwIjpudWxsLCJwdXIiOiJibG9iX2lkIn19--7dccd3d298d7a5f79d7578a44c01e31723ca6c74/eyJfcmFpbHMiOnsibWVzc2FnZSI6IkJBaDdCam9MY21WemFYcGxTU0lPTVRZek1uZ3hNakkwQmpvR1JWUT0iLCJleHAiOm51bGwsInB1ciI6InZhcmlhdGlvbiJ9fQ\\u003d\\u003d--34bbdcb93f3763d2dfc0fcfabe18a3ec6b3d6ba0/id_proof_1546687631343219.png\",\"identity_card_no\":\"fyfyfhchchf\",\"identity_card_type\":\"VOTER\",\"mobile_no\":\"9000000000\",\"name\":\"Sample Farmer\",\"name_of_guardian\":\"NB\",\"nominee_name\":\"Sample Nominee\",\"non_loanees\":[{\"block_id\":1,\"crop_insures\":[{\"area_insured\":12.0,\"bank_name\":\"can fhfhfh\",\"block_id\":0,\"crop_id\":1,\"date_of_instrument\":\"12/12/2018\",\"farmer_share_premium\":0.0,\"govt_share_premium\":0.0,\"gram_panchayet_id\":1,\"gross_premium\":148.8,\"instrument_amount\":0.0,\"instrument_id\":\"hfhfufuf\",\"instrument_type\":\"Cheque\",\"jl_no\":2,\"land_document\":\"http://203.0.113.10:3000/rails/active_storage/representations/eyJfcmFpbHMiOnsibWVzc2FnZSI6IkJBaHBYZz09IiwiZXhwIjpudWxsLCJwdXIiOiJibG9iX2lkIn19--9d40224c60e25dc71d13005115798a83146ac7c8/eyJfcmFpbHMiOnsibWVzc2FnZSI6IkJBaDdCam9MY21WemFYcGxTU0lPTVRZek1uZ3hNakkwQmpvR1JWUT0iLCJleHAiOm51bGwsInB1ciI6InZhcmlhdGlvbiJ9fQ\\u003d\\u003d--34bbdcb93f3763d2dfc0fcfabe18a3ec6b3d6ba0/land_document_1546687631348108.png\",\"mouza_id\":1,\"name_of_owner\":\"hfyfyfuff\",\"nature_of_farmer\":\"Non-Owner\",\"notified_status\":false,\"plot_number\":\"12124\",\"premium_rate_id\":0,\"relation_with_owner\":\"Brother\",\"sales_of_finance_id\":0,\"sum_insured\":3720.0}],\"district_id\":1,\"id\":16,\"insurance_detail_id\":1,\"sowing_certificate_status\":false}],\"relation_with_farmer\":\"Son\",\"relation_with_nominee\":\"Brother\"}";
    /**
     * Chooses both the title and the request type, "pending" or "all". It must be set before the
     * view is created, since init reads it once.
     */
    private boolean pending;

    public static String getTAG() {
        return TAG;
    }

    public void setDashboard(DashboardListener dashboard) {
        this.dashboard = dashboard;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_application_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A dashboard found on the application object overrides one set through setDashboard;
            // a failed lookup keeps the earlier value.
            dashboard = ((AppClass) requireContext().getApplicationContext()).getDashboard();
        }
        catch (Exception ignored){}
        setUI(view);
        init();
    }

    private void setUI(View view) {
        rvApplications = view.findViewById(R.id.rvApplications);
        tvNoContent = view.findViewById(R.id.tvNoContent);
        pageLoader = view.findViewById(R.id.pageLoader);
    }

    private void init() {
        adapter = new ApplicationAdapter(getContext(), this, dashboard);
        llm = new LinearLayoutManager(getContext());
        rvApplications.setLayoutManager(llm);
        rvApplications.setAdapter(adapter);
        // An empty list leads to a page 1 request below. A non-empty one is shown as is, with no
        // request.
        farmers = dashboard.getFarmers();
        rvApplications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last row is in view when first visible position plus visible count reaches
                // the total. Example: 10 rows, first visible 4, 6 on screen gives 4 + 6 = 10 >=
                // 10, so the next page is requested. findFirstVisibleItemPosition gives -1 when no
                // row is laid out, which the inner check rejects.
                int visibleItemCount = llm.getChildCount();
                int totalItemCount = llm.getItemCount();
                int pastVisibleItems = llm.findFirstVisibleItemPosition();
                // load the next page once the end of a full page has been scrolled into view
                if (!isLoading) {
                    if (current_page != total_page) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            if (pastVisibleItems >= 0) {
                                if (totalItemCount >= PAGE_SIZE) {
                                    // Advanced before the request; a successful response then
                                    // replaces it with the current_page header, a failed one
                                    // steps it back so the page is asked for again.
                                    current_page++;
                                    loadApplications(type, current_page);
                                }
                            }
                        }
                    }
                }
            }
        });
        if (pending){
            dashboard.setTitle("Pending Applications");
        }else
            dashboard.setTitle("All Applications");
        // The first else belongs to the pending check and the last else to the size check, so
        // cached rows go straight to the adapter.
        if (farmers.size() < 1)
            if (pending) {
                type = "pending";
                loadApplications("pending", 1);
            }else {
                type = "all";
                loadApplications("all", 1);
            }
        else
            adapter.update(farmers);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) progressDialog.dismiss();
    }

    private void loadApplications(String type, int page) {
        // A dialog is made for every request but shown only for page 1. Later pages show the
        // inline pageLoader and set isLoading instead.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        this.progressDialog = progressDialog;
        progressDialog.setMessage("Fetching applications...");
        progressDialog.setCancelable(false);
        if (page > 1) {
            isLoading = true;
            pageLoader.setVisibility(View.VISIBLE);
        } else
            progressDialog.show();
        Log.d(TAG, "loadApplications: " + String.format(Locale.US, "Type: %s, Page: %d", type, page));
        // The token comes from the dashboard in its formatted form; type and page are sent as
        // given.
        ApiDao.getMainApis().getFarmers(dashboard.getFormatedToken(), type, page).enqueue(new Callback<List<Farmer>>() {
            @Override
            public void onResponse(Call<List<Farmer>> call, Response<List<Farmer>> response) {
                Log.d(TAG, "onResponse: " + response);
                isLoading = false;
                pageLoader.setVisibility(View.GONE);
                // Only an exact 200 counts as success; every other code, including other 2xx
                // codes, takes the error branch.
                if (response.code() == 200) {
                    String headerPage = response.headers().get("current_page");
                    current_page = TextUtils.isEmpty(headerPage) ? 1 : Integer.parseInt(headerPage);
                    headerPage = response.headers().get("total_page");
                    total_page = TextUtils.isEmpty(headerPage) ? 1 : Integer.parseInt(headerPage);
                    Log.d(TAG, "onResponse: Total Page: " + headerPage);
                    List<Farmer> farmers = response.body();
                    // The page is added to the shared list and appended to the adapter rather than
                    // replacing either. Page 1 on an empty list and every later page therefore
                    // grow the same list, which then goes back to the dashboard.
                    ApplicationListFragment.this.farmers.addAll(farmers);
                    adapter.append(farmers);
                    dashboard.setFarmers(ApplicationListFragment.this.farmers);
                    // The empty-state text follows the adapter's row count after success, error
                    // and failure alike, so rows shown earlier keep it hidden.
                    if (adapter.getItemCount() > 0)
                        tvNoContent.setVisibility(View.GONE);
                    else
                        tvNoContent.setVisibility(View.VISIBLE);
                    Log.d(TAG, "onResponse: " + ApplicationListFragment.this.farmers);
                } else{
                    // On a non-200 response the rows and total are left as they were; the
                    // page asked for is asked for again on the next scroll.
                    current_page = page - 1;
                    Toast.makeText(progressDialog.getContext(), "Server not responding properly !", Toast.LENGTH_SHORT).show();
                    if (adapter.getItemCount() > 0)
                        tvNoContent.setVisibility(View.GONE);
                    else
                        tvNoContent.setVisibility(View.VISIBLE);
                }
                // Only page 1 shows the dialog, so for later pages this check finds nothing to
                // dismiss.
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Farmer>> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                Toast.makeText(progressDialog.getContext(), "Failed to connect server !", Toast.LENGTH_SHORT).show();
                // A failed page 1 leaves current_page and total_page both 0, so scrolling asks for
                // nothing more in this view. A failed page 3 leaves current_page at 2, and page 3
                // is requested again.
                current_page = page - 1;
                isLoading = false;
                pageLoader.setVisibility(View.GONE);
                if (adapter.getItemCount() > 0)
                    tvNoContent.setVisibility(View.GONE);
                else
                    tvNoContent.setVisibility(View.VISIBLE);
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }
}
