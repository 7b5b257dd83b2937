/*
 * Stand-in for the phone: under Robolectric (the app's host here) it creates the real App from the manifest,
 * gives it what a phone has (preparePhone, delivered), starts the launcher activity that the manifest declares,
 * follows the screens it opens by itself, and then prints the texts of the visible views of the screen it lands
 * on and writes a screenshot PNG of it.
 * The server stand-in (stubs/server) is started in the same JVM. Run by the README's start command.
 */
package standin.runner;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import standin.server.StandinServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRunner {

    /** The ANDROID_ID of the phone this runner plays. */
    public static final String ANDROID_ID = "3f9a2c41d07e5b86";

    @Test
    public void start() throws Exception {
        StandinServer.start();
        Context context = RuntimeEnvironment.getApplication();
        preparePhone(context);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        Intent intent = new Intent(main).setClassName(context, launchers.get(0).activityInfo.name);
        Activity activity = null;
        // Each screen may open the next one by itself (the launcher opens sign-in or a main screen).
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, delivered(intent)).setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        clearEndedAnimations(root);
        File png = new File(System.getProperty("screenshot", "target/screenshot.png"));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * The intent as the started screen receives it: the system hands it over through a Parcel, so its
     * extras arrive as copies made by their own Parcelable and Serializable code.
     */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(RuntimeEnvironment.getApplication().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * What the phone has before the app starts and Robolectric leaves out: the device's ANDROID_ID (the
     * app sends it as the device's IMEI), and the content providers the manifest declares (Picasso's
     * among them), created as the phone creates them when it starts the app; and the phone's clock, which
     * shows the real date (the host starts it at zero).
     */
    public static void preparePhone(Context context) throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /**
     * Lets the background requests answer and runs what they post to the main thread: returns once neither
     * the main looper nor the app's worker threads (RxJava, OkHttp, AsyncTask) have had work for a while.
     * The screen's clock moves on meanwhile, so that animations and short delays pass.
     */
    public static void settle() {
        long deadline = System.currentTimeMillis() + 15_000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = workersBusy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    private static boolean workersBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("Rx") || name.startsWith("OkHttp") || name.startsWith("AsyncTask"))
                    && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** An ended view animation is drawn here as at its start, so it is taken off: its end state stays. */
    private static void clearEndedAnimations(View view) {
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) {
            view.clearAnimation();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearEndedAnimations(group.getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
