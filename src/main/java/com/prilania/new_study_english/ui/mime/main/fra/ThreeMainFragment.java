/*
 * Builds the essay tab in code: a heading and then a list of the essays read from the essays.json
 * asset. Each row shows the English title above the Chinese one. A tap starts EssayDetailActivity
 * with the whole essay entity as ESSAY_DATA. The file is read again each time the view is created.
 */
package com.prilania.new_study_english.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilania.new_study_english.data.entity.ArticleEntity;
import com.prilania.new_study_english.ui.mime.essay.EssayDetailActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Essay tab: the daily essays of the app's asset essays.json; a tap opens one.
 */
public class ThreeMainFragment extends Fragment {

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<ArticleEntity> essays;
        // Read as UTF-8 so that the Chinese titles decode correctly; try-with-resources closes the
        // stream even when parsing fails.
        try (Reader reader = new InputStreamReader(requireContext().getAssets().open("essays.json"), StandardCharsets.UTF_8)) {
            // The TypeToken keeps the element type, which erasure would otherwise lose, so Gson
            // builds ArticleEntity objects rather than maps.
            essays = new Gson().fromJson(reader, new TypeToken<List<ArticleEntity>>() {}.getType());
        } catch (IOException e) {
            // A missing asset stops the screen with an error instead of showing an empty list.
            throw new IllegalStateException("essays.json is missing from the assets", e);
        }
        List<String> titles = new ArrayList<>();
        for (ArticleEntity essay : essays) {
            // The titles are built in the same order as the essays, so a list position indexes
            // both lists alike.
            titles.add(essay.getEnglishTitle() + "\n" + essay.getChineseTitle());
        }
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(getContext());
        heading.setText("每日短文");
        heading.setTextSize(18);
        page.addView(heading);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getContext(), EssayDetailActivity.class).putExtra("ESSAY_DATA", essays.get(position))));
        page.addView(list);
        return page;
    }
}
