package in.sysalor.app.bsb.apis;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.application.AppClass;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server APIs on the base URL of the string resource base_url. Callbacks of enqueue
 * run on the main thread, since they touch views.
 */
public class ApiDao {
    private static final String TAG = "ApiDao";
    private static Apis mainApis, quickApis;

    /** APIs with timeouts long enough for uploads and master-data downloads. */
    public static synchronized Apis getMainApis() {
        if (mainApis == null)
            mainApis = create(60);
        return mainApis;
    }

    /** APIs with short timeouts, for the start-up version check. */
    public static synchronized Apis getQuickApis() {
        if (quickApis == null)
            quickApis = create(10);
        return quickApis;
    }

    private static Apis create(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(AppClass.getInstance().getString(R.string.base_url))
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Apis.class);
    }
}
