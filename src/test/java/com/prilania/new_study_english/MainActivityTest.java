/*
 * Exercises MainActivity against the local server that StandIn starts before each test. At startup
 * the screen loads the video catalogue into the VideoStore singleton and stores a translation key
 * and secret in shared preferences. The tab radio buttons move a paged container whose fragments
 * are looked up by the tag "f" plus their position. Entries on each page are then clicked to check
 * which screen and extras they open. MainPresenter is also driven directly with a bare MainView to
 * check its error toasts.
 */
package com.prilania.new_study_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.new_study_english.data.entity.ArticleEntity;
import com.prilania.new_study_english.data.entity.ResourceItem;
import com.prilania.new_study_english.data.entity.WordInfo;
import com.prilania.new_study_english.databinding.ActivityMainBinding;
import com.prilania.new_study_english.ui.mime.collection.CollectionActivity;
import com.prilania.new_study_english.ui.mime.essay.EssayDetailActivity;
import com.prilania.new_study_english.ui.mime.main.MainActivity;
import com.prilania.new_study_english.ui.mime.main.MainPresenter;
import com.prilania.new_study_english.ui.mime.main.MainView;
import com.prilania.new_study_english.ui.mime.oral.OralPracticeActivity;
import com.prilania.new_study_english.ui.mime.translation.TranslationActivity;
import com.prilania.new_study_english.ui.mime.video.EnglishTeachPlayActivity;
import com.prilania.new_study_english.ui.mime.video.VideoPlayActivity;
import com.prilania.new_study_english.widget.view.VideoStore;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Collects every list passed to queryBaiduKeySuccess. The error test expects it to stay empty.
     */
    private final List<List<WordInfo>> keys = new ArrayList<>();

    @Before
    public void server() throws Exception {
        StandIn.start();
        // VideoStore is a static singleton that outlives a single test, so it is reset first.
        // Otherwise three videos left by an earlier test would satisfy the waits before this run
        // has loaded anything.
        VideoStore.getInstance().setResources(null);
    }

    @Test
    public void startFillsTheCatalogueAndStoresTheTranslationKey() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // The catalogue and the key arrive from separate asynchronous requests, so the condition
        // waits until both are in place.
        StandIn.waitFor(() -> VideoStore.getInstance().getVideos().size() == 3
                && "standinTranslateSecret".equals(SharedPreferencesUtil.getString(app, "vtb_baidu_type_translate_secret", "")));
        ResourceItem first = VideoStore.getInstance().getVideos().get(0);
        assertEquals("Daily Conversation 1", first.getName());
        assertEquals("https://cdn.example/video/daily1.mp4", first.getUrl());
        assertEquals("standinTranslateKey", SharedPreferencesUtil.getString(app, "vtb_baidu_type_translate_key", ""));
    }

    private static View page(MainActivity main, int position) {
        // Looks up the page fragment by the tag "f" followed by its index, for example "f2" for
        // the third page, and returns its root view.
        return main.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    private Intent open(MainActivity main, View entry) {
        entry.performClick();
        // Returns the intent that the click queued, or null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void radioButtonsSwitchPagesAndEachPageReachesItsScreens() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        StandIn.waitFor(() -> VideoStore.getInstance().getVideos().size() == 3);
        // The binding is built over the content view so its radio buttons and pager can be used
        // directly.
        ActivityMainBinding binding = new ActivityMainBinding(main.findViewById(android.R.id.content));
        View one = page(main, 0);
        assertEquals(TranslationActivity.class.getName(), open(main, StandIn.withText(one, "翻译")).getComponent().getClassName());
        Intent scene = open(main, StandIn.withText(one, "关注健康"));
        assertEquals(OralPracticeActivity.class.getName(), scene.getComponent().getClassName());
        assertEquals("关注健康", scene.getStringExtra("SCENE_TYPE"));

        binding.rbTwo.performClick();
        assertEquals(1, binding.mainPage.getCurrentItem());
        // Waits until the fragment tagged f1 has resumed, so its view exists before it is cast and
        // laid out.
        StandIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f1").isResumed());
        RecyclerView grid = (RecyclerView) page(main, 1);
        // A RecyclerView binds no view holders until it is measured and laid out. The 1000 by 4000
        // area is what lets positions 0 and 3 have holders to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        // Of the six entries, position 0 passes the first catalogue video as CURRENT_VIDEO to
        // VideoPlayActivity, while position 3 opens EnglishTeachPlayActivity instead.
        assertEquals(6, grid.getAdapter().getItemCount());
        Intent material = open(main, grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(VideoPlayActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("Daily Conversation 1", ((ResourceItem) material.getSerializableExtra("CURRENT_VIDEO")).getName());
        Intent teach = open(main, grid.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(EnglishTeachPlayActivity.class.getName(), teach.getComponent().getClassName());

        binding.rbThree.performClick();
        assertEquals(2, binding.mainPage.getCurrentItem());
        // The essay list is taken as the second child of the third page's root view group, so a
        // change to that layout's child order breaks this cast.
        ListView essays = (ListView) ((ViewGroup) page(main, 2)).getChildAt(1);
        // Clicking position 1 selects the second essay, whose Chinese title matches the one
        // EssayDetailTest reads from essays.json.
        essays.performItemClick(null, 1, 1);
        Intent essay = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayDetailActivity.class.getName(), essay.getComponent().getClassName());
        assertEquals("每天学一个新单词", ((ArticleEntity) essay.getSerializableExtra("ESSAY_DATA")).getChineseTitle());

        binding.rbMy.performClick();
        assertEquals(3, binding.mainPage.getCurrentItem());
        assertEquals(CollectionActivity.class.getName(), open(main, StandIn.withText(page(main, 3), "收藏课程")).getComponent().getClassName());
        binding.rbOne.performClick();
        assertEquals(0, binding.mainPage.getCurrentItem());
    }

    @Test
    public void backendErrorsShowTheirToasts() throws Exception {
        MainPresenter presenter = new MainPresenter(new MainView() {
            public void queryJsonSuccess(Object data, String originalUrl) {
            }

            public void queryBaiduKeySuccess(List<WordInfo> baiduType) {
                keys.add(baiduType);
            }

            public void showLoadingDialog() {
            }

            public void hideLoading() {
            }
        });
        // The resulting toast text ends with the requested dataId, UNKNOWN.
        presenter.queryOssUrl("https://resource.app-backend.example/data/getOssUrlByDataId?dataId=UNKNOWN");
        StandIn.waitFor(() -> ShadowToast.showedToast("数据不存在：UNKNOWN"));
        // An unrecognised type and an empty type each end in their own numbered failure toast.
        // Neither reaches queryBaiduKeySuccess, as the final assertion checks.
        presenter.queryBaiduKey("another_type");
        StandIn.waitFor(() -> ShadowToast.showedToast("百度账号信息查询失败1"));
        presenter.queryBaiduKey("");
        StandIn.waitFor(() -> ShadowToast.showedToast("百度账号信息查询失败2"));
        assertTrue(keys.isEmpty());
    }
}
