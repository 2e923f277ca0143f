/*
 * Checks that SplashView places its progress bar and fills it through update, and that its draw
 * thread runs again after the surface is recreated.
 */
package org.velritor.nme;

import static org.junit.Assert.*;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
    SplashView view = new SplashView(RuntimeEnvironment.getApplication());

    @Test
    public void barSitsAtTheBottomOfAScaledScreenAndFillsAfter65Updates() {
        // A 960 by 1600 surface is expected to put a zero-width bar from y 1570 to 1600. The first
        // 64 updates then return false, and the 65th returns true with per at 1.
        view.surfaceChanged(view.getHolder(), 0, 960, 1600);
        assertEquals(new Rect(0, 1570, 0, 1600), view.progressBarRect);
        for (int i = 0; i < 64; i++) {
            assertFalse(view.update());
        }
        assertTrue(view.update());
        assertEquals(1f, view.per, 0f);
    }

    @Test
    public void drawingGoesOnWhenTheSurfaceIsCreatedAgain() {
        view.surfaceCreated(view.getHolder());
        view.surfaceDestroyed(view.getHolder());
        view.surfaceCreated(view.getHolder());
        assertTrue(view.drawThread.isAlive());
        view.surfaceDestroyed(view.getHolder());
    }
}
