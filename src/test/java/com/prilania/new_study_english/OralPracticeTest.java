/*
 * Opens OralPracticeActivity for a scene name passed as SCENE_TYPE. It checks the sentence list
 * loaded from the local server, playback of a row's recording through MediaPlayer, and the empty
 * and failed-load cases. The shadow MediaPlayer has to be given media info for a data source
 * before it can prepare that source. Its create listener collects every player made, so the tests
 * can inspect their states. Each test starts a fresh server over a fresh copy of the data, so
 * deleting a file affects only that test.
 */
package com.prilania.new_study_english;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.new_study_english.ui.mime.oral.OralPracticeActivity;
import com.sgdc.sjkmqylgj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OralPracticeTest {

    @Before
    public void server() throws Exception {
        StandIn.start();
    }

    private static RecyclerView open(String scene) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OralPracticeActivity.class).putExtra("SCENE_TYPE", scene);
        OralPracticeActivity screen = Robolectric.buildActivity(OralPracticeActivity.class, intent).setup().get();
        // Returns the list right after setup. Its rows arrive later from the server, which is why
        // callers wait for the item count.
        return screen.findViewById(R.id.recycler_oral);
    }

    private static String firstEnglish(RecyclerView list) {
        // Measuring with zero specs and laying out at 1000 by 2000 makes the RecyclerView bind its
        // first rows, so the holder for position 0 is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_english)).getText().toString();
    }

    @Test
    public void eachSceneListsItsSentencesAndATapPlaysTheRecording() throws Exception {
        // Each pair holds a scene name and the English text expected in its first row. Every scene
        // yields exactly two rows.
        String[][] scenes = {{"日常生活", "Good morning!"}, {"关注健康", "I have a headache."}, {"外出就餐", "The menu, please."}};
        for (String[] scene : scenes) {
            RecyclerView list = open(scene[0]);
            StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(scene[1], firstEnglish(list));
        }

        RecyclerView list = open("日常生活");
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        String recording = "https://cdn.example/audio/good_morning.mp3";
        // Registering an empty MediaInfo for this URL lets the shadow player prepare it instead of
        // failing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Lays the list out again so that row 0 is bound before it is clicked.
        firstEnglish(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Exactly one player must exist and reach STARTED, showing that the tap created a single
        // player and started it once it was prepared.
        StandIn.waitFor(() -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(recording), players.get(0).getDataSource());
    }

    @Test
    public void aSecondTapWhileTheFirstIsPreparingReleasesTheFirstPlayer() throws Exception {
        RecyclerView list = open("日常生活");
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        for (String name : new String[]{"good_morning", "how_was_your_day"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.example/audio/" + name + ".mp3"), new ShadowMediaPlayer.MediaInfo());
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        firstEnglish(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The second tap comes before the main looper has run, while the first player is still
        // preparing. The first player must therefore end in END, the state release() leaves it in,
        // and only the second one plays.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.waitFor(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void anUnknownSceneListsNothing() throws Exception {
        RecyclerView list = open("旅行");
        // Checked right after opening: the adapter stays empty and no toast appears, so an unknown
        // scene is not reported as a failed load.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedLoadShowsAToast() throws Exception {
        // Removes this file from the temporary copy. Opening the 外出就餐 scene then gets a 404 from
        // the server, and the screen toasts that status and lists nothing.
        Files.delete(StandIn.data.resolve("resource/363b9cd646c64dae94776b5677dbbcdd.json"));
        RecyclerView list = open("外出就餐");
        StandIn.waitFor(() -> ShadowToast.showedToast("数据加载失败：HTTP 404"));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
