/*
 * Robolectric tests of favourites. Videos are marked as favourites through the real players and
 * then listed, opened and removed on the collection screen. Before each test, the material
 * catalogue is loaded the way the app loads it, with one material renamed to match an encyclopedia
 * video. Helpers press the favourite toggle in a player, open the collection screen through its
 * binding, and tap a grid item to get back the activity that was started.
 */
package com.prilania.new_study_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.new_study_english.data.entity.ResourceItem;
import com.prilania.new_study_english.databinding.ActivityCollectionBinding;
import com.prilania.new_study_english.ui.mime.collection.CollectionActivity;
import com.prilania.new_study_english.ui.mime.main.MainActivity;
import com.prilania.new_study_english.ui.mime.video.EnglishTeachPlayActivity;
import com.prilania.new_study_english.ui.mime.video.VideoPlayActivity;
import com.prilania.new_study_english.widget.view.EnglishTeachStore;
import com.prilania.new_study_english.widget.view.VideoStore;
import com.sgdc.sjkmqylgj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * Rebound on each openCollection, so it always reflects the latest collection screen.
     */
    private ActivityCollectionBinding binding;
    private RecyclerView grid;

    /** Fills the material catalogue the way the app does, with one video also named as an encyclopedia one. */
    @Before
    public void catalogues() throws Exception {
        // Sets up the test environment whose data folder provides the list file read below.
        StandIn.start();
        Path oss = StandIn.data.resolve("oss/OBKXJHJL1046418110485377024.json");
        // The rename makes a material video share its name with an encyclopedia video; as
        // favourites are stored by name, one tick then lists it in both catalogues.
        Files.writeString(oss, Files.readString(oss).replace("Travel English", "Shopping Phrases"));
        // VideoStore is a process-wide singleton that outlives a single test, so it is emptied
        // first and the wait below sees only this load.
        VideoStore.getInstance().setResources(null);
        Robolectric.setupActivity(MainActivity.class);
        // The main screen loads the list in the background, so the test waits until all three
        // videos have arrived.
        StandIn.waitFor(() -> VideoStore.getInstance().getVideos().size() == 3);
    }

    /**
     * Opens the given player and, when switchTo is zero or more, switches to that list position;
     * then it clicks the favourite toggle. The click flips the toggle, so calling this on a video
     * already ticked removes it.
     */
    private static void favourite(Class<? extends Activity> player, Serializable current, Serializable all, int switchTo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player).putExtra("CURRENT_VIDEO", current).putExtra("ALL_VIDEOS", all);
        Activity screen = Robolectric.buildActivity(player, intent).setup().get();
        if (switchTo >= 0) {
            ListView list = screen.findViewById(R.id.list_videos);
            // A null view is allowed here; the position alone drives the player's item listener.
            list.performItemClick(null, switchTo, switchTo);
        }
        screen.findViewById(R.id.cb_collect).performClick();
    }

    private CollectionActivity openCollection() {
        CollectionActivity screen = Robolectric.setupActivity(CollectionActivity.class);
        // android.R.id.content is the frame that holds the screen's own layout, so the binding
        // finds the real views.
        binding = new ActivityCollectionBinding(screen.findViewById(android.R.id.content));
        grid = binding.recyclerCollection;
        return screen;
    }

    private Intent tap(CollectionActivity screen, int position) {
        // Running the main looper first flushes posted work, such as adapter refreshes.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid.measure(0, 0);
        // Robolectric does not lay views out by itself; without a size the grid creates no holders
        // and the lookup gives null.
        grid.layout(0, 0, 1000, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Takes the next started activity off the queue; it is null when the tap only selected an
        // item.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void emptyCollectionShowsItsStateAndNothingToManage() {
        openCollection();
        assertEquals(View.VISIBLE, binding.noRecord.getVisibility());
        // With nothing to manage, the manage button only shows a toast and manage mode never
        // starts.
        binding.tvManager.performClick();
        assertEquals("还没有收藏的视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, binding.ivCancel.getVisibility());
    }

    @Test
    public void playerFavouritesAppearAndOpenTheirPlayer() {
        Serializable materials = (Serializable) VideoStore.getInstance().getVideos();
        Serializable teach = (Serializable) EnglishTeachStore.getInstance().getVideos();
        // The first two calls tick materials 1 and 2; the third ticks material 0 and the fourth
        // unticks it again. The last ticks the first encyclopedia video.
        favourite(VideoPlayActivity.class, VideoStore.getInstance().getVideos().get(0), materials, 1);
        favourite(VideoPlayActivity.class, VideoStore.getInstance().getVideos().get(0), materials, 2);
        favourite(VideoPlayActivity.class, VideoStore.getInstance().getVideos().get(2), materials, 0);
        favourite(VideoPlayActivity.class, VideoStore.getInstance().getVideos().get(0), materials, 0);
        favourite(EnglishTeachPlayActivity.class, EnglishTeachStore.getInstance().getVideos().get(0), teach, -1);

        CollectionActivity screen = openCollection();
        assertEquals(View.GONE, binding.noRecord.getVisibility());
        // material: Daily Conversation 2, Shopping Phrases; encyclopedia: Greetings and Introductions, Shopping Phrases
        assertEquals(4, grid.getAdapter().getItemCount());
        Intent material = tap(screen, 0);
        assertEquals(VideoPlayActivity.class.getName(), material.getComponent().getClassName());
        // The tapped favourite itself is passed on to the player as CURRENT_VIDEO.
        assertEquals("Daily Conversation 2", ((ResourceItem) material.getSerializableExtra("CURRENT_VIDEO")).getName());
        // The test expects positions 1 and 2 to open the encyclopedia player.
        assertEquals(EnglishTeachPlayActivity.class.getName(), tap(screen, 1).getComponent().getClassName());
        assertEquals(EnglishTeachPlayActivity.class.getName(), tap(screen, 2).getComponent().getClassName());
    }

    @Test
    public void manageModeRemovesTheSelectedFavourites() {
        Serializable materials = (Serializable) VideoStore.getInstance().getVideos();
        for (int i = 0; i < 2; i++) favourite(VideoPlayActivity.class, VideoStore.getInstance().getVideos().get(i), materials, -1);
        favourite(EnglishTeachPlayActivity.class, EnglishTeachStore.getInstance().getVideos().get(1), (Serializable) EnglishTeachStore.getInstance().getVideos(), -1);
        CollectionActivity screen = openCollection();
        // Three items, so none of these three names repeats in the other catalogue.
        assertEquals(3, grid.getAdapter().getItemCount());

        binding.tvManager.performClick();
        assertEquals(View.VISIBLE, binding.ivCancel.getVisibility());
        binding.ivCancel.performClick();
        // Cancelling with nothing selected only warns and opens no dialog.
        assertEquals("请选择要取消收藏的视频", ShadowToast.getTextOfLatestToast());
        // In manage mode a tap selects instead of opening a player, and the null return confirms
        // that nothing was started.
        tap(screen, 0);
        assertNull(tap(screen, 2));
        binding.ivCancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming removes the two selected items and leaves manage mode, which hides cancel and
        // restores the button label.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("已取消2个收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.ivCancel.getVisibility());
        assertEquals("管理", binding.tvManager.getText().toString());

        // A second round removes the last favourite, so the empty state shows again.
        binding.tvManager.performClick();
        tap(screen, 0);
        binding.ivCancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("已取消1个收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, binding.noRecord.getVisibility());
        assertEquals(View.GONE, binding.ivCancel.getVisibility());
        // The first dialog was dismissed when it was confirmed, not just hidden by the second.
        assertFalse(dialog.isShowing());
    }
}
