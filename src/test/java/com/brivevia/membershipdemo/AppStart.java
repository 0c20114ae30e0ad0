/*
 * Runs the app under Robolectric on a fixed 360 by 640 dp xhdpi screen with native graphics. It
 * waits until the launcher grid holds at least one item, then prints every shown text and draws
 * the window into a PNG. StubServerRule provides the server the app talks to during the run.
 */
package com.brivevia.membershipdemo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brivevia.membershipdemo.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README), not a test: starts the app (MyApplication, then the launcher
 * activities.MainActivity) against the stub server, prints the texts the screen shows and writes
 * a screenshot to screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void start() throws IOException {
        System.out.println("Stub server: " + stub.server().baseUrl());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // Without this wait the grid could still be empty when texts and pixels are captured,
        // since its items arrive only after the activity is set up.
        StubServerRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's size; a 360 dp width is 720 px at xhdpi's 2 px per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("screenshots", "launcher.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, skipping a whole subtree once a view is not shown and
     * printing only non-empty texts, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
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
