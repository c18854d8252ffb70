/*
 * Tests the Uniplay, Unity Ads and Vungle video adapters end to end, with SDKs that answer each
 * call at once on the calling thread. A Recorder takes the adapter's callbacks as lines such as
 * "event 4 Uniplay". The cases reload and show twice, run the channels with every id absent and
 * with blank ids, and make a skipped Unity Ads finish. The configuration is swapped by writing
 * AdvertConfigReader's private cache, and it is set back to null after each test.
 */
package com.drateno.advert.video.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drateno.advert.AdvertReloadCallback;
import com.drateno.advert.AdvertShowCallback;
import com.drateno.advert.config.AdvertConfigReader;
import com.drateno.advert.video.VideoAdvertAdapter;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdvertChannelsTest {

    /** Notes what an adapter tells the app, a line a call, and the messages apart. */
    private static class Recorder implements AdvertShowCallback, AdvertReloadCallback {
        /**
         * Each callback becomes one line of kind, number and advert code, in the order heard; the
         * free-text messages go to a separate list.
         */
        final List<String> heard = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        @Override
        public void onAdvertError(int code, String message, String advertCode) {
            heard.add("error " + code + " " + advertCode);
            messages.add(message);
        }

        @Override
        public void onAdvertEvent(int event, String advertCode) {
            heard.add("event " + event + " " + advertCode);
        }

        @Override
        public void onAdvertLoaded(String advertCode) {
            heard.add("loaded " + advertCode);
        }

        @Override
        public void onAdvertLoadResult(int result, int code, String message, String advertCode) {
            heard.add("result " + result + " " + advertCode);
            messages.add(message);
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void shippedConfig() throws Exception {
        // Null makes the next getConfigValue load the shipped file again, so a test's replaced
        // values do not leak into the next test.
        configure(null);
    }

    /** Puts these values in place of the shipped configuration; null reads the shipped file again. */
    private static void configure(Properties values) throws Exception {
        // Reflection on the private static values field puts the given properties in place of the
        // cache that getConfigValue fills lazily.
        Field field = AdvertConfigReader.class.getDeclaredField("values");
        field.setAccessible(true);
        field.set(null, values);
    }

    private Recorder start(VideoAdvertAdapter adapter) {
        // validateAdsAdapter runs before onCreate, matching the order the adapter contract
        // describes.
        adapter.validateAdsAdapter(activity);
        adapter.onCreate(activity);
        return new Recorder();
    }

    private List<String> reloadAndShowTwice(VideoAdvertAdapter adapter) {
        Recorder recorder = start(adapter);
        adapter.reloadVideoAdvert(activity, recorder);
        // The ad counts as loaded after the reload, and no longer after one show; the second show
        // then has nothing to play and yields "error 2".
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, recorder);
        assertFalse(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, recorder);
        return recorder.heard;
    }

    @Test
    public void uniplayLoadsAndPlaysAVideo() {
        assertEquals(Arrays.asList("loaded Uniplay", "event 4 Uniplay", "event 5 Uniplay", "event 0 Uniplay",
                "error 2 Uniplay"), reloadAndShowTwice(new AdvertAdapteruniplay()));
    }

    @Test
    public void unityAdsLoadsAndPlaysAVideo() {
        assertEquals(Arrays.asList("loaded Unityads", "event 4 Unityads", "event 5 Unityads", "event 0 Unityads",
                "error 2 Unityads"), reloadAndShowTwice(new AdvertAdapterunityads()));
    }

    @Test
    public void vungleLoadsAndPlaysAVideo() {
        // Vungle alone reports event 2 (ended) between start and completed, because its onAdEnd
        // comes before the adapter reports completion.
        assertEquals(Arrays.asList("loaded Vungle", "event 4 Vungle", "event 2 Vungle", "event 5 Vungle",
                "event 0 Vungle", "error 2 Vungle"), reloadAndShowTwice(new AdvertAdaptervungle()));
    }

    @Test
    public void anEmptyIdTurnsTheChannelOff() throws Exception {
        // With empty properties every getConfigValue returns "", so each channel has no id at all.
        configure(new Properties());
        for (VideoAdvertAdapter adapter : new VideoAdvertAdapter[] {
                new AdvertAdapteruniplay(), new AdvertAdapterunityads(), new AdvertAdaptervungle() }) {
            Recorder recorder = start(adapter);
            adapter.showVideoAdvert(activity, recorder);
            adapter.reloadVideoAdvert(activity, recorder);
            String code = adapter.getAdvertCode();
            // Showing first gives error 2, and the reload then gives result 5; both carry the
            // adapter's own code.
            assertEquals(Arrays.asList("error 2 " + code, "result 5 " + code), recorder.heard);
            if (adapter instanceof AdvertAdaptervungle) {
                // Vungle's message is the same text that VungleManager logs when its app id is
                // empty.
                assertEquals("Vungle  appid  is null", recorder.messages.get(0));
            }
        }
    }

    @Test
    public void aBlankIdIsRefusedByTheSdk() throws Exception {
        Properties blank = new Properties();
        // Keys follow the Platform_VideoAd.<platform>.<key> form; two spaces pass
        // TextUtils.isEmpty, so the id reaches the SDK, which trims it and refuses it.
        blank.setProperty("Platform_VideoAd.Uniplay.ad_uniplay_video_id", "  ");
        blank.setProperty("Platform_VideoAd.Unityads.ad_unityads_app_id", "  ");
        configure(blank);

        VideoAdvertAdapter uniplay = new AdvertAdapteruniplay();
        Recorder recorder = start(uniplay);
        uniplay.reloadVideoAdvert(activity, recorder);
        assertEquals(Arrays.asList("result 6 Uniplay"), recorder.heard);
        assertEquals("video id is blank", recorder.messages.get(0));
        assertFalse(uniplay.videoAdvertIsLoaded(activity));

        VideoAdvertAdapter unityAds = new AdvertAdapterunityads();
        recorder = start(unityAds);
        unityAds.reloadVideoAdvert(activity, recorder);
        assertEquals(Arrays.asList("result 6 Unityads"), recorder.heard);
        // The message carries the SDK's error name followed by its own text.
        assertTrue(recorder.messages.get(0).matches(".*INVALID_ARGUMENT.*game id is blank"));
        assertFalse(unityAds.videoAdvertIsLoaded(activity));
    }

    @Test
    public void unityAdsFinishThatIsNotCompletedOnlyCloses() throws Exception {
        AdvertAdapterunityads adapter = new AdvertAdapterunityads();
        Recorder recorder = start(adapter);
        adapter.reloadVideoAdvert(activity, recorder);
        adapter.showVideoAdvert(activity, recorder);
        // Drops the events of the normal show, so only the finish below is checked.
        recorder.heard.clear();

        // Reads the listener the adapter registered with Unity Ads, so that a finish state the SDK
        // would not produce can be sent to it directly.
        Field field = AdvertAdapterunityads.class.getDeclaredField("unityAdsListener");
        field.setAccessible(true);
        ((IUnityAdsListener) field.get(adapter)).onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        // A SKIPPED finish yields only the close event 0, with no completed event 5.
        assertEquals(Arrays.asList("event 0 Unityads"), recorder.heard);
    }
}
