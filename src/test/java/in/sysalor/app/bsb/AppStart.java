package in.sysalor.app.bsb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import in.sysalor.app.bsb.activities.SplashActivity;

/**
 * The README's start command: launches the app's launcher, SplashActivity, under Robolectric
 * against the backend stand-in and prints the texts of the views the screen shows.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> true);
        System.out.println("SplashActivity shows:");
        print(splash.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        else if (view instanceof Spinner && ((Spinner) view).getSelectedItem() != null)
            System.out.println("  [" + ((Spinner) view).getSelectedItem() + "]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
