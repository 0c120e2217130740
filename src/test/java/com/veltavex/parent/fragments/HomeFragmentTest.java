/*
 * Checks the Home grid after sign-in: which module tiles appear, with which badge counts, and
 * which fragment each tile opens. One test signs in a parent who gets fewer modules. Another
 * passes a push message straight to the messaging service and waits for its counts to reach the
 * grid. The tiles helper reads tiles through the grid's adapter, not the on-screen children, so
 * tiles that are scrolled out of view are read too.
 */
package com.veltavex.parent.fragments;

import static com.veltavex.parent.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.veltavex.parent.AppDriver;
import com.veltavex.parent.CASHLESS.fragments.CashlessFragment;
import com.veltavex.parent.ELearning.fragments.ELearningFragment;
import com.veltavex.parent.academics.fragments.AcademicsFragment;
import com.veltavex.parent.administration.fragments.AdministrationFragment;
import com.veltavex.parent.assessment.fragments.AssessmentFragment;
import com.veltavex.parent.communication.fragments.CommunicationFragment;
import com.veltavex.parent.R;
import com.veltavex.parent.activity.MainActivity;
import com.veltavex.parent.firebaseservices.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 5 and 6: Home lists the parent's modules with their counts; a push updates them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Returns the activity AppDriver ends on after sign-in; the cast requires it to be
     * MainActivity.
     */
    private MainActivity signIn(String user, String password) throws Exception {
        return (MainActivity) AppDriver.signedIn(user, password).activity();
    }

    /** Tile name to badge ("" where no badge shows), in the grid's order. */
    private static Map<String, String> tiles(MainActivity main) {
        GridView grid = main.findViewById(R.id.gridView1);
        Map<String, String> tiles = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each position, so every
            // tile is read whether shown or not.
            View tile = grid.getAdapter().getView(i, null, grid);
            TextView badge = tile.findViewById(R.id.notify_badge);
            tiles.put(((TextView) tile.findViewById(R.id.item_text)).getText().toString(),
                    badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
        }
        return tiles;
    }

    @Test
    public void homeShowsTheAllowedModulesWithTheirCountsAndBannersAndEachTileOpensItsGrid() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        MainActivity main = (MainActivity) app.activity();

        // Map equality ignores order, so the insertion order here matters only to the loop at 307.
        // That loop pairs each name with grids by position.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Attendance", "");
        expected.put("Academics", "3");
        expected.put("Assessment", "");
        expected.put("Administration", "3");
        expected.put("Bus", "2");
        expected.put("Cashless", "4");
        expected.put("E-learning", "");
        expected.put("Communication", "1");
        assertEquals(expected, tiles(main));
        // The slider's first child is taken as its ViewPager; the pager adapter's count is the
        // number of banners.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_slider1)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());

        Class<?>[] grids = {AttendanceFragment.class, AcademicsFragment.class, AssessmentFragment.class,
                AdministrationFragment.class, BusFragment.class, CashlessFragment.class, ELearningFragment.class,
                CommunicationFragment.class};
        // tile advances in step with expected's keys. For example, the sixth name, Cashless, must
        // open grids[5], CashlessFragment.
        int tile = 0;
        for (String name : expected.keySet()) {
            app.steps(name);
            assertEquals(grids[tile++], main.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass());
            // Going back returns to Home before the next tile is tapped.
            app.steps("back");
        }
    }

    @Test
    public void aModuleTheParentMayNotUseHasNoTile() throws Exception {
        Map<String, String> tiles = tiles(signIn("ravi.kumar", "ravi2024"));

        // This parent gets 7 tiles, one fewer than the 8 above, and the missing one must be
        // Cashless.
        assertEquals(7, tiles.size());
        assertTrue(!tiles.containsKey("Cashless"));
    }

    @Test
    public void aPushPostsANotificationToMainActivityAndItsCountsReachHome() throws Exception {
        MainActivity main = signIn("anna.meyer", "anna2024");
        // Robolectric builds and creates the service, and onMessageReceived is called on it
        // directly.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // The badge entry is a JSON string. Its tsb count of 5 must end up on the Bus tile and its
        // academics count of 1 on the Academics tile.
        service.onMessageReceived(new RemoteMessage.Builder("school@push")
                .addData("message", "Bus 12 left school")
                .addData("message_date", "2026-12-14")
                .addData("message_time", "15:10")
                .addData("type", "tsb")
                .addData("notification_android_link", "tsb")
                .addData("badge", "{\"tsb\":5,\"academics\":1}")
                .build());

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first notification the manager holds and checks the push's message text on it.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bus 12 left school", shadowOf(shown).getContentText());
        // The notification's PendingIntent must open MainActivity with the push's link "tsb" in
        // the notifyLink extra.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("tsb", opens.getStringExtra("notifyLink"));

        // The counts reach Home asynchronously, so the test polls until Bus shows 5 before
        // checking Academics.
        waitUntil("the new counts on Home", () -> "5".equals(tiles(main).get("Bus")));
        assertEquals("1", tiles(main).get("Academics"));
    }
}
