/*
 * Opens EssayDetailActivity with an ArticleEntity passed as the ESSAY_DATA extra, then reads back
 * the title, translation, body and cover views. The essays are parsed by Gson from the bundled
 * essays.json asset, so the expected strings follow that file. Its first entry has a cover image,
 * while the second has none and must fall back to a mipmap placeholder. Without the extra the
 * screen finishes at once.
 */
package com.prilania.new_study_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilania.new_study_english.data.entity.ArticleEntity;
import com.prilania.new_study_english.ui.mime.essay.EssayDetailActivity;
import com.sgdc.sjkmqylgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class EssayDetailTest {

    /**
     * setup() drives the activity through create, start and resume, so its views are filled before
     * they are read.
     */
    private static EssayDetailActivity open(ArticleEntity essay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EssayDetailActivity.class).putExtra("ESSAY_DATA", essay);
        return Robolectric.buildActivity(EssayDetailActivity.class, intent).setup().get();
    }

    private static String text(EssayDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEssayWithItsCoverOrThePlaceholder() throws Exception {
        ArticleEntity[] essays = new Gson().fromJson(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("essays.json")), ArticleEntity[].class);
        EssayDetailActivity withCover = open(essays[0]);
        assertEquals("A Walk in the Park", text(withCover, R.id.tv_english));
        assertEquals("公园散步", text(withCover, R.id.tv_chines));
        assertTrue(text(withCover, R.id.tv_content).startsWith("Every morning I walk"));
        assertNotNull(((ImageView) withCover.findViewById(R.id.iv_cover)).getDrawable());

        EssayDetailActivity withoutCover = open(essays[1]);
        assertEquals("每天学一个新单词", text(withoutCover, R.id.tv_chines));
        // shadowOf on the drawable reports the resource it was created from, which proves the
        // placeholder id is used rather than just any non-null image.
        assertEquals(R.mipmap.aa_sy_ic24, shadowOf(((ImageView) withoutCover.findViewById(R.id.iv_cover)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closesWithoutAnEssay() {
        // setupActivity starts the screen with a plain intent that carries no ESSAY_DATA.
        assertTrue(Robolectric.setupActivity(EssayDetailActivity.class).isFinishing());
    }
}
