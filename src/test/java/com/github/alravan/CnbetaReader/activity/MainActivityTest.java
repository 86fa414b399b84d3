/*
 * Checks that closing the main activity removes files under the cache's web folder that are older
 * than a week and keeps newer ones.
 */
package com.github.alravan.CnbetaReader.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.alravan.CnbetaReader.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void closingTheAppClearsCacheOlderThanAWeek() throws Exception {
        TestEnv.setUp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        File dir = new File(controller.get().getCacheDir(), "web");
        // The assertion expects a fresh cache folder, since mkdirs returns false when the folder
        // already exists.
        assertTrue(dir.mkdirs());
        File old = new File(dir, "old");
        File recent = new File(dir, "recent");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // The two files sit on either side of the week limit: eight days old for the file to
        // remove and six days for the file to keep.
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        recent.setLastModified(System.currentTimeMillis() - 6L * 24 * 3600 * 1000);

        // Driving the activity through pause, stop and destroy triggers the cleanup.
        controller.pause().stop().destroy();

        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
