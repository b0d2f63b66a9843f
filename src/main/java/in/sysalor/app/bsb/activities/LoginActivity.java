/*
 * Validates the typed name and password locally, then sends them with the sign-in call on the
 * 60-second main APIs while a modal progress dialog blocks the screen. ApiDao posts Retrofit
 * callbacks to the main looper, so both callbacks can touch views directly. A 200 with a body
 * stores the session flag and the user as JSON, then replaces this screen with the dashboard. Any
 * other answer shows the server's "msg" header or a fallback toast, and the screen stays open so
 * the user can retry.
 */
package in.sysalor.app.bsb.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.ApiDao;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.utils.PreferenceHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the agent in with user name and password, keeps the session (sp_is_login, sp_user) and
 * opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    /**
     * Set in onCreate and read on every tap, so logIn must not run before setContentView.
     */
    EditText etUsername, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        Button btnLogIn = findViewById(R.id.btnLogIn);
        btnLogIn.setOnClickListener(v -> logIn());
    }

    private void logIn() {
        // The name is trimmed but the password is not. A name of only spaces counts as empty,
        // while a password's spaces are sent as typed.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Checked in this order, so with both fields empty only the user-name toast appears.
        if (username.isEmpty()) {
            Toast.makeText(this, "Enter user name.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, "Enter password.", Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging in...");
        // Not cancelable, so it stays until one of the two callbacks dismisses it, and it blocks
        // further taps meanwhile.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiDao.getMainApis().signIn(username, password).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                progressDialog.dismiss();
                // Only exactly 200 counts. A 201, or a 200 whose body is empty, goes to the else
                // branch and is reported as a failed login.
                if (response.code() == 200 && response.body() != null) {
                    // Saved under the application context, so the values do not depend on this
                    // activity, which finishes right after.
                    PreferenceHelper.save(getApplicationContext(), "sp_is_login", true);
                    PreferenceHelper.save(getApplicationContext(), "sp_user", new Gson().toJson(response.body()));
                    startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                    // Removes the login screen from the back stack, so Back from the dashboard
                    // does not return here.
                    finish();
                } else {
                    Log.d(TAG, "onResponse: code=" + response.code());
                    // Header lookup is case-insensitive in OkHttp. When the header is absent, null
                    // selects the fallback text below.
                    String msg = response.headers().get("msg");
                    Toast.makeText(LoginActivity.this, msg != null ? msg : "Login failed.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Retrofit calls this for network errors, timeouts and bodies that fail to
                // convert, as well as for other exceptions.
                progressDialog.dismiss();
                Log.e(TAG, "onFailure: " + t.getMessage());
                Toast.makeText(LoginActivity.this, "Faild to connect server.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
