/*
 * Shows a popup along the bottom that lists five language choices, marks one as selected on open,
 * and reports the tapped language name to a listener. showLanguagePopup stores the listener and
 * the choices, inflates the layout into the base class's view, wires the clicks, and preselects
 * either the current or the fallback language. It then builds the PopupWindow and shows it. A tap
 * updates the selection, passes the label text to the listener and dismisses the window.
 */
package com.prilania.new_study_english.widget.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sgdc.sjkmqylgj.R;
import com.viterbi.common.widget.pop.PopupWindowBase;
import com.prilania.new_study_english.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguagePopup extends PopupWindowBase {

    /**
     * Replaced on each showLanguagePopup call; if null, a tap only changes the selection and
     * dismisses the popup.
     */
    private LanguageSelectListener listener;
    private String currentLanguage;
    private boolean useCurrentLanguage;
    private String fallbackLanguage;
    public interface LanguageSelectListener {
        void onLanguageSelected(String name);
    }

    public LanguagePopup(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Must run after view is inflated, because it looks up the five labels inside it.
     */
    private void bindLanguageViews() {
        List<TextView> tvList = new ArrayList<>();
        tvList.add(view.findViewById(R.id.tv_chines));
        tvList.add(view.findViewById(R.id.tv_english));
        tvList.add(view.findViewById(R.id.tv_spanish));
        tvList.add(view.findViewById(R.id.tv_korean));
        tvList.add(view.findViewById(R.id.tv_japanese));

        for (TextView tv : tvList) {
            // Each lambda captures the shared list, so a tap can clear the selection on the other
            // labels.
            tv.setOnClickListener(v -> onLanguageClicked(tv, tvList, v));
        }
    }

    private void onLanguageClicked(TextView clicked, List<TextView> tvList, View v) {
        // The visible label text is what the listener receives, so names passed in for
        // preselection must match it exactly.
        String language = clicked.getText().toString();
        for (TextView tv : tvList) {
            tv.setSelected(tv == clicked);
        }
        if (listener != null) {
            listener.onLanguageSelected(language);
        }
        // popWindow is assigned after these listeners are attached, but the window only appears at
        // the end of showLanguagePopup, so it exists before any tap.
        popWindow.dismiss();
    }

    private void selectLanguage(String languageName) {
        List<TextView> tvList = new ArrayList<>();
        tvList.add(view.findViewById(R.id.tv_chines));
        tvList.add(view.findViewById(R.id.tv_english));
        tvList.add(view.findViewById(R.id.tv_spanish));
        tvList.add(view.findViewById(R.id.tv_korean));
        tvList.add(view.findViewById(R.id.tv_japanese));

        // Marks only the first label whose text equals languageName exactly; the others stay
        // unselected because the view was just inflated, and a name with no match leaves no label
        // selected.
        for (TextView tv : tvList) {
            if (tv.getText().toString().equals(languageName)) {
                tv.setSelected(true);
                break;
            }
        }
    }

    public void showLanguagePopup(View anchorView, boolean useCurrent, String currentLanguage, String fallbackLanguage, LanguageSelectListener listener) {
        this.listener = listener;
        this.useCurrentLanguage = useCurrent;
        this.currentLanguage = currentLanguage;
        this.fallbackLanguage = fallbackLanguage;

        view = LayoutInflater.from(mContext).inflate(R.layout.change_language_pop, null, false);
        bindLanguageViews();

        // 自动选中当前或回退语言
        if (useCurrentLanguage) {
            selectLanguage(currentLanguage);
        } else {
            selectLanguage(fallbackLanguage);
        }

        // Height is fixed at 350dp converted to pixels for the screen density; width fills the
        // parent.
        int popupHeight = DimenUtil.dp2px(mContext, 350f);
        // The final true makes the window focusable, so it takes input focus while open.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);

        packagePopWindow();
        // Placed at the bottom of the anchor's window with no offset; anchorView only identifies
        // that window.
        popWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
}
