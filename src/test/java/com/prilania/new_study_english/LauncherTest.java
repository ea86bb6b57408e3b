/*
 * Drives LauncherActivity's first-run consent dialog. The two bracketed links each start
 * UserPrivacyOrAgreementActivity with a "type" extra of agreement or privacy. Agreeing stores the
 * consent flag, starts MainActivity and finishes the launcher, while declining finishes it without
 * starting anything. When the flag is already set, no dialog is shown. Robolectric gives each test
 * a fresh application and preferences, which is why the first two tests begin as a first launch.
 */
package com.prilania.new_study_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.prilania.new_study_english.ui.mime.launcher.LauncherActivity;
import com.prilania.new_study_english.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Finds the view showing exactly this text under root and clicks it. A text that is not found
     * gives null, so the click throws NullPointerException.
     */
    static void click(View root, String text) {
        StandIn.withText(root, text).performClick();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingReachesMain() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's decor view is the root searched for the link and button texts.
        View page = dialog.getWindow().getDecorView();

        click(page, "《用户协议》");
        // getNextStartedActivity takes the oldest queued intent, so each link click is matched
        // against its own intent in order.
        Intent agreement = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("type"));
        click(page, "《隐私政策》");
        assertEquals("privacy", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));

        click(page, "同意");
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(launcher));
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        assertTrue(launcher.isFinishing());
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(launcher));
        // Null here means no intent was queued at all, so declining never opens the main screen.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        // Storing the flag before the launcher is created makes this run behave like a later
        // launch.
        SharedPreferencesUtil.setArgeePrivacy(org.robolectric.RuntimeEnvironment.getApplication(), true);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
