package example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import catalog.CatalogServer;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts PlayTV the way Android does, under Robolectric: the catalog stand-in server, then the
 * launcher activity from the manifest (or the activity named by the first argument, such as
 * MainActivity or Pelis), the main looper for a few seconds, then prints the texts on screen and
 * writes target/screenshot-NAME.png. Not a test; run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * JUnitCore builds the test class itself, so the chosen screen reaches start() through a
     * system property; an empty value means the launcher entry.
     */
    public static void main(String[] args) {
        System.setProperty("playtv.start", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit status 0 only when the run had no failures; each failure's stack trace is printed
        // first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        CatalogServer server = CatalogServer.start();
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("playtv.start", "");
        Intent intent;
        if (name.isEmpty()) {
            // The TV launcher's entry (SelectorActivity), as a TV box starts the app.
            intent = context.getPackageManager().getLeanbackLaunchIntentForPackage(context.getPackageName());
        } else {
            // A named screen starts signed in, with an account made on the sign-in stand-in.
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("demo@playtv.example", "demo1234");
            intent = new Intent().setClassName(context, "com.example.playtv." + name);
        }
        // Robolectric needs the activity class, taken from the intent's component; an unknown
        // screen name throws here and the run exits with 1.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Downloads run on their own threads and post back to the main looper, which only runs
        // when idled: 30 rounds of 100 ms give them about 3 seconds.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Runs what was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, set by the qualifiers in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        String file = "target/screenshot-" + activity.getClass().getSimpleName() + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        server.stop();
    }

    /**
     * Depth first; a view that is not VISIBLE is skipped with its whole subtree, and empty texts
     * are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
