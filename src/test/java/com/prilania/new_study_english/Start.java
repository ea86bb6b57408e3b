/*
 * Walks through the app as a user would. It starts the server, agrees in the launcher's consent
 * dialog, and builds MainActivity from the intent the launcher queued. It then taps each of the
 * four tab buttons. After every step, show lays the current view out at 1080 by 1920 and prints
 * every visible non-empty text in tree order, joined by " | ".
 */
package com.prilania.new_study_english;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilania.new_study_english.ui.mime.launcher.LauncherActivity;
import com.prilania.new_study_english.ui.mime.main.MainActivity;
import com.prilania.new_study_english.widget.view.VideoStore;
import com.sgdc.sjkmqylgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric against the stand-in server, as a user would, and prints what the
 * screen shows after each step. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree, so hidden and gone
     * views add no text. The texts go into the given list, which is returned so the call can be
     * used inline.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static void show(String step, View screen) {
        // Runs pending main-thread work first, so the printed text includes whatever posted
        // callbacks filled in.
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs force a full 1080 by 1920 pass, so list views bind their children before
        // their text is collected.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // Line breaks inside a text become " / ", so every step prints as a header line followed
        // by a single line of texts.
        System.out.println("== " + step + "\n   " + String.join(" | ", texts(screen, new ArrayList<>())).replace("\n", " / "));
    }

    @Test
    public void start() throws Exception {
        StandIn.start();
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        show("first launch: the consent dialog", dialog);
        StandIn.withText(dialog, "同意").performClick();
        // Robolectric does not launch the next activity by itself, so MainActivity is built from
        // the intent the launcher queued after the agreement.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Waits for at least one video, so the pages show loaded content.
        StandIn.waitFor(() -> VideoStore.getInstance().getVideos().size() > 0);
        // The parent of rb_one is the group holding all four tab buttons.
        show("agreed: the main screen's tab buttons", (View) main.findViewById(R.id.rb_one).getParent());
        int[] buttons = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            // Button i pairs with fragment tag "f" + i. For example, the third button (i = 2)
            // prints the page tagged f2.
            show("tapped tab " + (i + 1), main.getSupportFragmentManager().findFragmentByTag("f" + i).getView());
        }
    }
}
