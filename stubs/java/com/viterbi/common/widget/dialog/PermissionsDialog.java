package com.viterbi.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the app framework's consent dialog: the agreement and privacy links, agree and
 * disagree. It can only be left through agree or disagree.
 */
public class PermissionsDialog extends Dialog {

    public interface Callback {
        void onXieyi();

        void onYinsi();

        void onYes();

        void onNo();
    }

    public PermissionsDialog(Activity activity, Callback callback) {
        super(activity);
        setCancelable(false);
        setTitle("用户协议与隐私政策");
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(32, 32, 32, 32);
        TextView message = new TextView(activity);
        message.setText("请阅读并同意《用户协议》和《隐私政策》后开始使用。");
        page.addView(message);
        page.addView(button(activity, "《用户协议》", callback::onXieyi));
        page.addView(button(activity, "《隐私政策》", callback::onYinsi));
        page.addView(button(activity, "同意", () -> {
            dismiss();
            callback.onYes();
        }));
        page.addView(button(activity, "不同意", () -> {
            dismiss();
            callback.onNo();
        }));
        setContentView(page);
    }

    private static Button button(Activity activity, String text, Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }
}
