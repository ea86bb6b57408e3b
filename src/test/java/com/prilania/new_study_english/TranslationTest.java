/*
 * Drives TranslationActivity against the local server. Opening the screen requests a token with
 * the key and secret stored in shared preferences, and typed text is translated once a second has
 * passed since the last edit. The result, the character counter, the language popups and the copy
 * and clear buttons are then checked. Debounce timing is tested with idleFor, which advances the
 * paused main looper's clock, while StandIn.waitFor covers the network replies.
 * TranslationPresenter is also called directly to check a rejected token.
 */
package com.prilania.new_study_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.PopupWindow;

import com.prilania.new_study_english.databinding.ActivityTranslationBinding;
import com.prilania.new_study_english.ui.mime.translation.TranslationActivity;
import com.prilania.new_study_english.ui.mime.translation.TranslationPresenter;
import com.sgdc.sjkmqylgj.R;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private TranslationActivity screen;
    private ActivityTranslationBinding binding;

    @Before
    public void server() throws Exception {
        StandIn.start();
    }

    /**
     * The key and secret have to be stored before setupActivity, because the token request is made
     * when the screen is created. A key the server rejects makes that request fail.
     */
    private void open(String key) throws Exception {
        SharedPreferencesUtil.putString(app, "vtb_baidu_type_translate_key", key);
        SharedPreferencesUtil.putString(app, "vtb_baidu_type_translate_secret", "standinTranslateSecret");
        screen = Robolectric.setupActivity(TranslationActivity.class);
        // Binding over the content view gives direct access to the input, result and counter
        // fields.
        binding = new ActivityTranslationBinding(screen.findViewById(android.R.id.content));
    }

    private String result() {
        return binding.editResult.getText().toString();
    }

    @Test
    public void typedTextIsTranslatedOneSecondAfterTheLastKey() throws Exception {
        open("standinTranslateKey");
        StandIn.waitFor(() -> ShadowToast.showedToast("翻译服务已就绪"));
        binding.editYw.setText("我爱");
        // Only 600 ms pass before the text changes again. Because that is under the one-second
        // delay, nothing has been sent yet and the timer starts over from the second edit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.editYw.setText("我爱你");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // At 900 ms after the last edit there is still no result, but the counter has already
        // updated: "我爱你" is 3 characters of the 500 limit, giving 3/500.
        assertEquals("", result());
        assertEquals("3/500", binding.tvCount.getText().toString());
        // The extra 100 ms completes the full second since the last edit, so only the latest text,
        // "我爱你", is translated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.waitFor(() -> result().equals("I love you"));

        // After the input is cleared and a full second passes, the result stays empty.
        binding.editYw.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", result());
    }

    @Test
    public void languagePopupChangesTheTargetAndTranslatesAgain() throws Exception {
        open("standinTranslateKey");
        StandIn.waitFor(() -> ShadowToast.showedToast("翻译服务已就绪"));
        binding.editYw.setText("你好 世界");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.waitFor(() -> result().equals("hello world"));

        screen.findViewById(R.id.iv_select2).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Before a new choice is made, the popup marks the current target, English, as selected.
        assertTrue(popup.getContentView().findViewById(R.id.tv_english).isSelected());
        // Choosing Japanese closes the popup, relabels the target and translates the same input
        // again without any typing.
        popup.getContentView().findViewById(R.id.tv_japanese).performClick();
        assertFalse(popup.isShowing());
        assertEquals("日文", binding.tvLanguage2.getText().toString());
        StandIn.waitFor(() -> result().equals("こんにちは 世界"));

        // The source-language popup sets the source to English, which triggers another
        // translation. Here its result equals the input text.
        screen.findViewById(R.id.tv_language1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_english).performClick();
        assertEquals("英文", binding.tvLanguage1.getText().toString());
        StandIn.waitFor(() -> result().equals("你好 世界"));
    }

    @Test
    public void copyPutsTheResultOnTheClipboardAndCancelClears() throws Exception {
        open("standinTranslateKey");
        // With an empty result, copy only shows a toast and does not fill the clipboard.
        screen.findViewById(R.id.iv_copy).performClick();
        assertEquals("暂无内容可复制", ShadowToast.getTextOfLatestToast());

        StandIn.waitFor(() -> ShadowToast.showedToast("翻译服务已就绪"));
        binding.editYw.setText("谢谢 朋友");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.waitFor(() -> result().equals("thank you friend"));
        screen.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("thank you friend", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Cancel empties both the input and the result and resets the counter to 0/500.
        screen.findViewById(R.id.iv_cancel).performClick();
        assertEquals("", binding.editYw.getText().toString());
        assertEquals("", result());
        assertEquals("0/500", binding.tvCount.getText().toString());
    }

    @Test
    public void withoutATokenItSaysSoAndFetchesAgain() throws Exception {
        // The failed token fetch is followed by storing the correct key. The next translation
        // attempt then reports that the service is not ready and fetches a token again. That fetch
        // succeeds, yet the pending text is still not translated.
        open("wrongKey");
        StandIn.waitFor(() -> ShadowToast.showedToast("获取 Token 失败"));
        SharedPreferencesUtil.putString(app, "vtb_baidu_type_translate_key", "standinTranslateKey");
        binding.editYw.setText("水");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowToast.showedToast("翻译服务未准备好，请稍候"));
        StandIn.waitFor(() -> ShadowToast.showedToast("翻译服务已就绪"));
        assertEquals("", result());
    }

    @Test
    public void aRejectedTranslationShowsAFailure() throws Exception {
        open("standinTranslateKey");
        // The screen serves as the presenter's view. With a token the server does not accept, the
        // presenter toasts a failure and leaves the result field empty.
        new TranslationPresenter(screen).translate("unknown-token", "水", "zh", "en");
        StandIn.waitFor(() -> ShadowToast.showedToast("翻译失败"));
        assertEquals("", result());
    }
}
