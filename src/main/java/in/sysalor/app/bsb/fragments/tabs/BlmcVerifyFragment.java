/*
 * Lets an approver accept or reject a non-loanee's sowing certificate and sends the decision to
 * the server. onViewCreated binds the views, reads the logged-in user from preferences, and then
 * init reads the farmer, fills in today's date and wires the radio group and submit button. The
 * radio listener keeps certificate_status in step with the choice. Submit runs validate and only
 * then updateNonLoaneeData, which posts the decision and goes back when the reply is a 200.
 */
package in.sysalor.app.bsb.fragments.tabs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.NonLoanee;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import in.sysalor.app.bsb.utils.Utils;

import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlmcVerifyFragment extends Fragment {
    private static final String TAG = "BlmcVerifyFragment";

    private EditText etApproveDate, etRemarks;
    private RadioGroup rgApproval;
    private RadioButton rbApprove, rbReject;
    private Button btnSubmit;
    private TextView tvDeclaration;

    private Farmer farmer;
    private User user;
    private AppDatabase db;
    /**
     * True for approve and false for reject, set only by the radio listener; it starts false, but
     * validate blocks submission until a button is checked, so the sent value always reflects a
     * real choice.
     */
    private boolean certificate_status;

    public BlmcVerifyFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tab_fragment_blmc_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI(view);
        // Read after setUI and before init; its token is needed later when the request is built.
        user = new Gson().fromJson(PreferenceHelper.retrieveString(getContext(), "sp_user"), User.class);
        init();
    }

    private void setUI(View v) {

        tvDeclaration = v.findViewById(R.id.tvDeclaration);
        etApproveDate = v.findViewById(R.id.etApproveDate);
        etRemarks = v.findViewById(R.id.etRemarks);
        rgApproval = v.findViewById(R.id.rgApproval);
        rbApprove = v.findViewById(R.id.rbApprove);
        rbReject = v.findViewById(R.id.rbReject);
        btnSubmit = v.findViewById(R.id.btnSubmit);
    }

    private void init() {
        tvDeclaration.setText(Html.fromHtml(getString(R.string.blmc_declaration)));

        // Deserialized from the "sp_farmer" JSON; submission uses the id of its first non-loanee,
        // so that list must not be empty.
        farmer = new Gson().fromJson(PreferenceHelper.retrieveString(getContext(), "sp_farmer"), Farmer.class);
        db = AppDatabase.getDB(getContext());

        // Pre-fills the current time, formatted by Utils.getFormattedDate, as the approval date.
        etApproveDate.setText(Utils.getFormattedDate(Calendar.getInstance().getTimeInMillis()));

        rgApproval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rbApprove) {
                    certificate_status = true;
                } else if (checkedId == R.id.rbReject) {
                    certificate_status = false;
                }

            }
        });

        btnSubmit.setOnClickListener(view -> {
            if (validate()) {
                updateNonLoaneeData();
            }
        });
    }


    private void updateNonLoaneeData() {


        String approveDate = etApproveDate.getText().toString();
        String remarks = etRemarks.getText().toString();


        // Non-cancelable so the user cannot submit again while the request is pending; both
        // callbacks dismiss it.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Updating...");
        dialog.setCancelable(false);
        dialog.show();

        ApiDao.getMainApis().issueSowingCertificate(user.getFormattedToken(), farmer.getNonLoanees().get(0).getId(),
                approveDate, remarks, certificate_status)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        dialog.dismiss();
                        Log.d(TAG, "onResponse: " + response);
                        // Only an exact 200 counts as success; any other code, including other 2xx
                        // codes, shows the error toast and keeps the form open.
                        if (response.code() == 200) {
                            Toast.makeText(getContext(), "Data updated !", Toast.LENGTH_SHORT).show();
                            try {
                                // Returns to the previous screen. If the fragment was detached
                                // before the reply arrived, getActivity returns null and the
                                // exception is only logged.
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: ", e);
                            }
                        } else {
                            Toast.makeText(getContext(), "Server not responding properly !", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        dialog.dismiss();
                        Log.e(TAG, "onFailure: ", t);
                        Toast.makeText(getContext(), "Unable to connect server.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private boolean validate() {
        // Rules: one of the two buttons must be checked, and a rejection needs non-empty remarks;
        // an approval may have empty remarks.
        if (!rbApprove.isChecked() && !rbReject.isChecked()) {
            rgApproval.requestFocus();
            Toast.makeText(getContext(), "Please choose approve or reject.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (rbReject.isChecked() && TextUtils.isEmpty(etRemarks.getText().toString())) {
            etRemarks.requestFocus();
            Toast.makeText(getContext(), "Type remarks.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public static String getTAG() {
        return TAG;
    }
}
