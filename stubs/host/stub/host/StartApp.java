// Start runner, not a test: runs the app's start screen on this machine under Robolectric.
//   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false  [-Dapi.port=8080]
// Starts the API stand-in (ApiServer) on 127.0.0.1, creates NEWS_StartActivity as the launcher would
// with its adsUrl pointed at the stand-in, lets the config load, prints the screen's visible texts
// and the template URLs the config built, and writes the screen to target/start-screen.png.
package stub.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_StartActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            ActivityController<NEWS_StartActivity> controller = Robolectric.buildActivity(NEWS_StartActivity.class, launch);
            controller.get().adsUrl = server.adsUrl();
            NEWS_StartActivity activity = controller.setup().get();
            long deadline = System.currentTimeMillis() + 20000;
            while (activity.loadingDialog.isShowing() && System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("API stand-in: " + server.base);
            System.out.println("Config loaded: " + !activity.loadingDialog.isShowing() + ", more apps: " + NEWS_StartActivity.moreApps.size());
            System.out.println("Template list URL: " + NEWS_StartActivity.videoListUrl);
            System.out.println("Category templates URL: " + NEWS_StartActivity.catVideoUrl);
            System.out.println("Start screen texts:");
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen image: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
