package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Replacement for the app framework's agreement and privacy page: shows the text passed in the
 * extras ("app_terms" for the agreement, "app_privacy" for the privacy policy).
 */
public class UserPrivacyOrAgreementActivity extends Activity {
    public enum PRIVACY {agreement, privacy}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreement = PRIVACY.agreement.name().equals(getIntent().getStringExtra("type"));
        setTitle(getIntent().getStringExtra("replayAppName") + (agreement ? " 用户协议" : " 隐私政策"));
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getIntent().getStringExtra(agreement ? "app_terms" : "app_privacy"));
        ScrollView page = new ScrollView(this);
        page.addView(text);
        setContentView(page);
    }
}
