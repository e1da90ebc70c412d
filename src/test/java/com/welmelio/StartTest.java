/*
 * Resets the app's shared state, launches MainActivity and waits for the credit badge to appear.
 * It then checks that the dictionary tab is selected and that its fragment fills the container.
 * Next it walks the visible view tree into a text listing and renders the whole window into an
 * ARGB bitmap, which is written out as a PNG.
 */
package com.welmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmelio.activity.MainActivity;

import app.ui.DictionaryFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches MainActivity on the stand-ins, prints what the screen
 * shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsTheDictionaryTabAndTheBottomNavigation() throws Exception {
        TestEnv.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The await keeps idling the main looper until the badge shows, so the listing and the
        // image are taken of the loaded screen rather than the first frame.
        TestEnv.await(() -> activity.creditBadge.isVisible());

        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.navigation_dictionary, navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DictionaryFragment);

        // The decor view holds the whole window, so the listing and the image include the bars as
        // well as the content.
        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(root, screen);
        System.out.println("SCREEN " + root.getWidth() + "x" + root.getHeight() + screen
                + "\n  credits badge: " + activity.creditBadge.getNumber());
        // The bitmap takes the decor view's laid-out size; setup() must already have run layout,
        // because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks depth-first in child order and appends one line per visible view that shows text or
     * has a content description. A view that is invisible or gone cuts off its whole subtree. For
     * example, a Button with text OK adds "Button: OK", and an ImageView described as Menu adds
     * "ImageView [Menu]".
     */
    private static void describe(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            screen.append("\n  ").append(view.getClass().getSimpleName()).append(" [").append(view.getContentDescription()).append("]");
        }
        // Groups are descended into whether or not they printed a line of their own.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
