/*
 * Checks analytics delivery and several media helpers by calling them directly under Robolectric
 * and comparing what they produce. A proxy listener records each analytics callback as its method
 * name followed by its arguments, so one test can compare a whole run of queued events, plus the
 * release, against a single expected list. The other tests check that a listener group reports
 * each flushed round's event ids and that extractor factories hand out a new extractor per call.
 * They also check that bundles restore track overrides and color specs with their defaults, and
 * two message-building helpers.
 */
package app.media;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;

import app.analytics.*;
import app.belrito.tasks.*;
import app.bundle.BundleCreator;
import app.decoder.DecoderStats;
import app.source.LoadInfo;
import app.source.MediaInfo;
import app.tracks.TrackOverrides;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parsing.StreamExtractor;
import video.ColorSpec;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Returns a proxy whose handler appends one entry per invoked method, the method name first
     * and then the arguments in order. All entries go to the one given list, so its order is the
     * delivery order. Returning null suits void callbacks.
     */
    private static AnalyticsListener recorder(List<List<Object>> calls) {
        return (AnalyticsListener) Proxy.newProxyInstance(AnalyticsListener.class.getClassLoader(), new Class[]{AnalyticsListener.class}, (p, m, args) -> {
            List<Object> call = new ArrayList<>(List.of(m.getName()));
            call.addAll(Arrays.asList(args));
            calls.add(call);
            return null;
        });
    }

    /**
     * Builds an expected entry as a fixed-size list; List.equals compares elements only, so it
     * matches the ArrayList entries the recorder builds.
     */
    private static List<Object> call(Object... parts) {
        return Arrays.asList(parts);
    }

    // Every dispatcher's calls reach each listener in queue order; release delivers 1036 last.
    @Test
    public void analyticsEventsReachEveryListenerInOrderUntilRelease() {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector collector = new com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector();
        List<List<Object>> first = new ArrayList<>(), second = new ArrayList<>();
        collector.listeners.add(recorder(first));
        collector.listeners.add(recorder(second));
        AnalyticsListener.EventTime t = collector.generatePlayingMediaPeriodEventTime();
        Exception err = new Exception("x");
        Format fmt = new Format();
        b0_2 b0 = new b0_2();
        Timeline timeline = new Timeline();
        DecoderReuseEvaluation eval = new DecoderReuseEvaluation();
        DecoderStats stats = new DecoderStats();
        LoadInfo load = new LoadInfo();
        MediaInfo media = new MediaInfo();
        Player.PositionInfo from = new Player.PositionInfo(), to = new Player.PositionInfo();
        util.ListenerGroup.Event[] events = {new AddressChooserCallback(t, err), new CollectionQueryWriter(t, load, media),
                new CustomerAddressDeleteHandler(t, b0), new DecoderFormatDispatcher(t, fmt, eval), new DecoderInitEventDispatcher(t, 5L, 2),
                new DecoderInputEventDispatcher(t, fmt, eval), new ErrorDialogDispatcher(t, err), new ErrorEventDispatcher(t, err),
                new FilterCategoriesCallback(t, "s"), new PositionEventDispatcher(t, 1, 2L, 3L), new SearchSpringResponseListener(t, stats),
                new SeekEventDispatcher(t, 4, 5L, 6L), new ShippingCountriesCallback(t), new ShippingResultDispatcher(t, err),
                new SimpleEventDispatcher(t, 7), new TimeEventDispatcher(t, 8L), new TimelineEventDispatcher(t, timeline, 9),
                new TrackSelectionEventDispatcher(t, 3, from, to)};
        // Each dispatcher is queued with its array index as the event id; nothing reaches a
        // listener until the flush below.
        for (int i = 0; i < events.length; i++) {
            collector.listeners.queue(i, events[i]);
        }
        collector.listeners.flush();
        collector.release();
        // This event is queued after release; the expected list ends with the release callback, so
        // this event must reach neither listener.
        collector.listeners.queue(1, events[0]);
        collector.listeners.flush();

        // The release callback's event time is read from the collector under the key the test
        // comment names; it must exist before it can be compared.
        AnalyticsListener.EventTime released = collector.eventTimes.get(1036);
        assertNotNull(released);
        // Several dispatchers fan out into more than one callback with fixed extra arguments. For
        // example, the decoder-format dispatcher yields three calls, the last adding 1 before the
        // format, and the track-selection dispatcher yields two, the second adding 3 after both
        // positions.
        List<List<Object>> expected = List.of(call("O", t, err), call("o", t, load, media), call("v", t, b0),
                call("F", t, fmt), call("f0", t, fmt, eval), call("d", t, 1, fmt), call("e", t, 5L, 2),
                call("H", t, fmt), call("W", t, fmt, eval), call("d", t, 2, fmt), call("X", t, err), call("l", t, err),
                call("T", t, "s"), call("s", t, 1, 2L, 3L), call("e0", t, stats), call("u", t, 1, stats),
                call("a", t, 4, 5L, 6L), call("g", t), call("R", t, err), call("Y", t, 7), call("J", t, 8L),
                call("b0", t, timeline, 9), call("j", t, 3), call("Q", t, from, to, 3), call("onPlayerReleased", released));
        assertEquals(expected, first);
        assertEquals(expected, second);
    }

    // ErrorMappingHelper's event calls n() on player listeners; the round reports the ids delivered.
    @Test
    public void playerListenersGetNAndTheRoundsIds() {
        int[] n = {0};
        List<Boolean> rounds = new ArrayList<>();
        // The round callback gets each listener with the set of event ids flushed in that round. A
        // single true entry means one round ran and its set held 3 but not 4.
        util.ListenerGroup group = new util.ListenerGroup((listener, flags) -> rounds.add(flags.contains(3) && !flags.contains(4)));
        group.add((Player.c) () -> n[0]++);
        group.queue(3, ErrorMappingHelper.PLAYER_INSTANCE);
        group.flush();
        assertEquals(1, n[0]);
        assertEquals(List.of(true), rounds);
    }

    // Each factory gives one new extractor of its own kind per call.
    @Test
    public void factoriesGiveAFreshExtractorPerCall() {
        media.ExtractorProvider[] providers = {AmrExtractorFactory.AUDIO_INSTANCE, ExtractorFactory.INSTANCE, DeepLinkHandler.INSTANCE};
        List<Class<?>> kinds = new ArrayList<>();
        for (media.ExtractorProvider provider : providers) {
            // Both calls pass an empty URI and an empty map, so any difference comes from the
            // factory; each call must return a one-element array holding a new instance.
            Extractor[] one = provider.createExtractors(Uri.EMPTY, Map.of());
            Extractor[] two = provider.createExtractors(Uri.EMPTY, Map.of());
            assertEquals(1, one.length);
            assertNotSame(one[0], two[0]);
            kinds.add(one[0].getClass());
        }
        assertEquals(List.of(AmrExtractor.class, FlacExtractor.class, StreamExtractor.class), kinds);
    }

    // Overrides restore keyed by group (absent list: empty); ColorSpec restores with -1/null defaults.
    @Test
    public void bundlesRestoreOverridesAndColorSpec() {
        ArrayList<Bundle> entries = new ArrayList<>();
        for (String group : new String[]{"audio", "video"}) {
            Bundle entry = new Bundle();
            entry.putString("0", group);
            entries.add(entry);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("0", entries);
        TrackOverrides overrides = (TrackOverrides) BundleCreator.INSTANCE_A.fromBundle(bundle);
        // Comparing the key set as a list also checks order, so the restored map keeps the entries
        // in bundle order. A bundle without the list key restores to an empty map.
        assertEquals(List.of("audio", "video"), new ArrayList<>(overrides.overrides.keySet()));
        assertEquals("video", overrides.overrides.get("video").group);
        assertTrue(((TrackOverrides) BundleCreator.INSTANCE_A.fromBundle(new Bundle())).overrides.isEmpty());

        Bundle color = new Bundle();
        color.putInt("0", 1);
        color.putInt("1", 2);
        color.putInt("2", 6);
        color.putByteArray("3", new byte[]{9});
        ColorSpec spec = (ColorSpec) ErrorMappingHelper.INSTANCE.fromBundle(color);
        assertEquals(List.of(1, 2, 6, 9), List.of(spec.colorSpace, spec.colorRange, spec.colorTransfer, (int) spec.hdrStaticInfo[0]));
        // An empty bundle gives -1 for each integer field and a null byte array.
        ColorSpec unset = (ColorSpec) ErrorMappingHelper.INSTANCE.fromBundle(new Bundle());
        assertEquals(List.of(-1, -1, -1), List.of(unset.colorSpace, unset.colorRange, unset.colorTransfer));
        assertNull(unset.hdrStaticInfo);
    }

    @Test
    public void parserExceptionAndStringHelpers() {
        Exception cause = new Exception();
        // The message is the prefix with the integer appended, so "code " and 3 give "code 3"; the
        // leading 16 does not show in it, and the cause is kept by reference.
        ParserException e = ParserExceptions.createParserException(16, "code ", 3, cause);
        assertEquals("code 3", e.getMessage());
        assertSame(cause, e.getCause());
        // The leading 8 likewise does not show; the remaining arguments are appended in order,
        // strings and ints alike, giving a1b2.
        assertEquals("a1b2", StringBuilders.buildString(8, "a", 1, "b", 2));
    }
}
