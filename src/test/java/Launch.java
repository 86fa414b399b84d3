/*
 * Launches the app's main activity in Robolectric against a local site. It lets the main looper
 * run the queued work, prints the title of each news in the list, then draws the window into a PNG
 * file.
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.TestEnv;
import com.github.alravan.CnbetaReader.activity.MainActivity;
import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import com.github.alravan.CnbetaReader.models.pojo.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (mvn -q test -Dtest=Launch): the stand-in site on 127.0.0.1, the launcher
 * activity under Robolectric; prints the list's titles and saves the window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        // This starts the local site on first use and points the app's settings at it before the
        // activity is built.
        TestEnv.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the work queued during setup, so the list is filled before
        // its items are read.
        shadowOf(Looper.getMainLooper()).idle();
        NewsFragment fragment = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        for (News news : fragment.adapter.items) {
            System.out.println(news.getTitle());
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the layout must already have run for
        // it to have a size above zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates target when it is missing, so the file stream below can open.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The site is stopped at the end; TestEnv keeps it in a static field.
        TestEnv.site.stop();
    }
}
