/*
 * Translates the text typed into the input field between a small set of languages and shows the
 * result. initView asks the presenter for an access token, which arrives in getTokenSuccess and is
 * stored in token; every translation request needs it. Each edit restarts a one-second delay, so
 * only the last edit within that second calls startTranslate, and each accepted language change
 * calls it too. The presenter returns the result through getTransSuccess, which fills the result
 * field. The copy button puts that field on the clipboard after a reward ad completes.
 */
package com.prilania.new_study_english.ui.mime.translation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.sgdc.sjkmqylgj.R;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.new_study_english.data.entity.KeyValuePair;
import com.prilania.new_study_english.databinding.ActivityTranslationBinding;
import com.prilania.new_study_english.widget.pop.LanguagePopup;

import java.util.HashMap;
import java.util.Map;

/**
 * 翻译界面
 */
public class TranslationActivity extends WrapperBaseActivity<ActivityTranslationBinding, BasePresenter> implements TranslationView {

    /**
     * Both fields hold display names, which serve as keys into languageCodeMap and as the visible
     * labels; the screen starts with Chinese to English.
     */
    private String sourceLanguage = "中文";
    private String targetLanguage = "英文";

    // 语言名称到百度翻译语言代码的映射
    private final Map<String, String> languageCodeMap = new HashMap<String, String>() {{
        // Only these five names have codes, and showLanguagePopup refuses any other name the popup
        // returns.
        put("中文", "zh");
        put("英文", "en");
        put("西班牙语", "spa");
        put("韩文", "kor");
        put("日文", "jp");
    }};

    private LanguagePopup pop;
    private boolean isSourceLanguage = true; // true 表示选源语言，false 表示选目标语言

    // 翻译防抖
    private Handler translateHandler = new Handler(Looper.getMainLooper());
    /**
     * The pending delayed translation, replaced on every text change; it is null until the first
     * edit.
     */
    private Runnable translateRunnable;

    private TranslationPresenter presenter;
    /**
     * Null until the token request succeeds; startTranslate will not send while it is null or
     * empty and requests a new one instead.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_translation);
    }

    @Override
    public void bindEvent() {

        binding.setOnClickListener(this::onClickCallback);
    }

    // 在获取到 Token 成功后设置
    @Override
    public void getTokenSuccess(String accessToken) {
        this.token = accessToken;
        ToastUtils.showShort("翻译服务已就绪");
    }

    @Override
    public void getTransSuccess(KeyValuePair keyValuePair) {
        hideLoadingDialog();
        // A null pair and an empty translation both put a message in the result field in place of
        // the earlier text.
        if (keyValuePair == null) {
            binding.editResult.setText("翻译失败：无结果");
            return;
        }

        String dst = keyValuePair.getValue();
        if (dst == null || dst.isEmpty()) {
            binding.editResult.setText("未获取到翻译内容");
        } else {
            binding.editResult.setText(dst);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        presenter = new TranslationPresenter(this);
        // Requested at start so a token is usually ready before the first delayed edit fires; an
        // edit that comes earlier triggers another request.
        presenter.fetchAccessToken(TranslationActivity.this);//获取token
        initTextChangeListener();
        pop = new LanguagePopup(TranslationActivity.this);

        // 加载 Banner 广告
        AdManager.getInstance().showBannerAd(this, binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();

        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_cancel) {
            clearSourceText();
        } else if (id == R.id.iv_copy) {
            // Copying happens only in onComplete, so nothing is copied unless the reward ad
            // completes.
            AdManager.getInstance().showRewardAd(this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    copyTranslationResult();
                }
            });
        } else if (id == R.id.tv_language1 || id == R.id.iv_select1) {
            // The flag is set before the popup opens because the popup's selection callback reads
            // it to choose which side to change.
            isSourceLanguage = true;
            showLanguagePopup(view);
        } else if (id == R.id.tv_language2 || id == R.id.iv_select2) {
            isSourceLanguage = false;
            showLanguagePopup(view);
        }
    }

    /**
     * 显示 Popup 选择语言
     */
    private void showLanguagePopup(View anchorView) {
        pop.showLanguagePopup(anchorView, isSourceLanguage, sourceLanguage, targetLanguage, selectedLang -> {
            // Unknown names are rejected before any field changes, so sourceLanguage and
            // targetLanguage always stay keys of the map.
            String code = languageCodeMap.get(selectedLang);
            if (code == null) {
                ToastUtils.showShort("不支持的语言：" + selectedLang);
                return;
            }

            if (isSourceLanguage) {
                sourceLanguage = selectedLang;
                binding.tvLanguage1.setText(selectedLang);
            } else {
                targetLanguage = selectedLang;
                binding.tvLanguage2.setText(selectedLang);
            }

            // 语言变化后重新翻译
            startTranslate(binding.editYw.getText().toString());
        });
    }

    /**
     * 执行翻译请求
     */
    private void startTranslate(String text) {
        // Empty input clears the result and sends no request; clearing the input field ends up
        // here as well.
        if (text.isEmpty()) {
            binding.editResult.setText("");
            return;
        }

        // Without a token the text is dropped, not queued, so it is translated only after the
        // token arrives and the user edits again or changes a language.
        if (token == null || token.isEmpty()) {
            ToastUtils.showShort("翻译服务未准备好，请稍候");
            presenter.fetchAccessToken(this); // 重试获取
            return;
        }

        // 使用百度语言代码
        String fromLang = languageCodeMap.getOrDefault(sourceLanguage, "zh");
        // Display names become request codes here, for example 日文 becomes jp; the defaults apply
        // only to a name missing from the map.
        String toLang = languageCodeMap.getOrDefault(targetLanguage, "en");

        // The presenter shows the loading dialog again when the request starts, and
        // getTransSuccess hides it when a result arrives.
        showLoadingDialog();
        presenter.translate(token, text, fromLang, toLang);
    }


    /**
     * 初始化输入框监听
     */
    private void initTextChangeListener() {
        binding.editYw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length out of 500; for example, 12 characters display as
                // 12/500.
                binding.tvCount.setText(s.length() + "/500");

                // Removing the earlier runnable and posting a new one with a 1000 ms delay makes a
                // burst of typing send one request, one second after the last keystroke.
                if (translateRunnable != null) {
                    translateHandler.removeCallbacks(translateRunnable);
                }

                // The conversion to a String is left to translateText, which runs only when the
                // delay ends.
                translateRunnable = () -> translateText(s);
                translateHandler.postDelayed(translateRunnable, 1000);
            }

            private void translateText(CharSequence s) {
                String text = s.toString();
                startTranslate(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void clearSourceText() {
        binding.editYw.setText("");
        // Setting the input to empty also fires onTextChanged, which resets this counter and
        // schedules a translation of the empty text; that translation only clears the result.
        binding.tvCount.setText("0/500");
        binding.editResult.setText("");
    }

    @Override
    protected void onDestroy() {
        // Removes a pending translation so that it does not run after the screen is destroyed.
        translateHandler.removeCallbacks(translateRunnable);
        super.onDestroy();
    }

    private void copyTranslationResult() {
        String text = binding.editResult.getText().toString();
        // When the result field is empty, the method only shows a toast and nothing goes to the
        // clipboard.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("暂无内容可复制");
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("translation_result", text));
        ToastUtils.showShort("复制成功");
    }

}
