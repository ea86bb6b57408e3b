/*
 * Builds the first tab in code as a vertical column of buttons. One button opens translation, and
 * three open spoken practice, each for a scene. The scene's Chinese label is both the button text
 * and the SCENE_TYPE extra, so the two stay the same string.
 */
package com.prilania.new_study_english.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.prilania.new_study_english.ui.mime.oral.OralPracticeActivity;
import com.prilania.new_study_english.ui.mime.translation.TranslationActivity;

/**
 * First tab: translation and the three spoken-practice scenes.
 */
public class OneMainFragment extends Fragment {

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(entry("翻译", new Intent(getContext(), TranslationActivity.class)));
        // Adding a scene here needs only a new label; the order of the array is the order of the
        // buttons.
        for (String scene : new String[]{"日常生活", "关注健康", "外出就餐"}) {
            page.addView(entry(scene, new Intent(getContext(), OralPracticeActivity.class).putExtra("SCENE_TYPE", scene)));
        }
        return page;
    }

    /**
     * The intent is built once, when the view is created, and the same one is reused on every
     * click.
     */
    private Button entry(String text, Intent intent) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> startActivity(intent));
        return button;
    }
}
