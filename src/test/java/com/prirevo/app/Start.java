/*
 * Runs the whole app once under Robolectric through AppRun: it starts the backend server and the
 * app, waits for the home feed, logs in as member 1001, then taps each tab in turn. For every
 * screen, show prints the visible texts and list sizes, then lays out the decor view and draws it
 * into a bitmap saved as a PNG. The finally block stops the run whatever fails in between.
 */
package com.prirevo.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The program's start (README: mvn -B test -Dtest=Start): the backend stand-in, the api.host
 * setting, MyApplication and MainActivity under Robolectric; walks the five tabs as a user taps
 * them (the gated ones after a login through the stand-in), printing what each shows and writing a
 * PNG of each screen to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        AppRun run = AppRun.start();
        System.out.println("backend stand-in at " + run.server.getUrl());
        try {
            MainActivity main = run.main();
            // The home feed counts as loaded once any list in the window reports a size, so the
            // home capture never shows an empty screen.
            AppRun.await("home feed", () -> !AppRun.listSizes(main.getWindow().getDecorView()).isEmpty());
            show(main, "home");
            run.login("1001");
            System.out.println("logged in as " + run.user("1001").get("phone"));
            // tabs and names are parallel arrays: tapping tabs[i] saves its screen as names[i].
            int[] tabs = {R.id.btnTabJsq, R.id.btnTabCart, R.id.btnTabPromotion, R.id.btnTabMine, R.id.btnTabHome};
            String[] names = {"jsq", "cart", "promotion", "mine", "home"};
            for (int i = 0; i < tabs.length; i++) {
                AppRun.tab(main, tabs[i]);
                // The sleep and the idle give work started by the tap time to finish and post back
                // to the main looper before the capture.
                Thread.sleep(300);
                AppRun.idle();
                show(main, names[i]);
            }
        } finally {
            run.stop();
        }
    }

    private static void show(MainActivity main, String name) throws Exception {
        View screen = main.getWindow().getDecorView();
        System.out.println("[" + name + "] texts: " + AppRun.texts(screen));
        System.out.println("[" + name + "] list sizes: " + AppRun.listSizes(screen));
        // Measuring and laying out at the window's own size forces a fresh layout before drawing;
        // a zero width or height would make createBitmap throw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] screen: " + file.getPath());
    }
}
