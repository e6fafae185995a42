/*
 * Tests RunService on its own under Robolectric. Each test builds and creates the service, feeds
 * it GPS fixes through RunTest.fix and reads what it posts on the EventBus. The test registers
 * itself as a subscriber, so the three on methods keep the last location, time and pause events
 * for the assertions. setRunStatus drives the run: 1 before the steady fixes turns into 2 once
 * they have come, 3 is set for pauses and 0 once the run is done. tearDown unregisters, destroys
 * the service and resets the static RApplication.isRun flag.
 */
package com.sytadex.wtrtw.module.run;

import android.Manifest;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.event.PauseTimeEvent;
import com.sytadex.wtrtw.event.ResponseLocationEvent;
import com.sytadex.wtrtw.event.RunTimeEvent;
import com.sytadex.wtrtw.service.RunService;
import com.sytadex.wtrtw.util.RunAppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

import static com.sytadex.wtrtw.module.run.RunTest.KM;
import static com.sytadex.wtrtw.module.run.RunTest.fix;
import static com.sytadex.wtrtw.module.run.RunTest.idle;
import static com.sytadex.wtrtw.module.run.RunTest.locations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RunService's rules: the fix filter, the distance, pace and calories, the pause budget. */
@RunWith(RobolectricTestRunner.class)
public class RunServiceTest {

    private ServiceController<RunService> controller;
    private RunService service;
    private ResponseLocationEvent located;
    /**
     * tick is read after a real Thread.sleep, so it is volatile to see an event posted from
     * another thread.
     */
    private volatile RunTimeEvent tick;
    private PauseTimeEvent pause;

    @Before
    public void setUp() {
        // Location permission and an enabled GPS provider are set before the service is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = Robolectric.buildService(RunService.class).create();
        service = controller.get();
        service.setNeedSend(true);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.destroy();
        // isRun is static and would otherwise carry over into the next test in the same JVM.
        RApplication.isRun = false;
    }

    @Subscribe
    public void on(ResponseLocationEvent event) {
        located = event;
    }

    @Subscribe
    public void on(RunTimeEvent event) {
        tick = event;
    }

    @Subscribe
    public void on(PauseTimeEvent event) {
        pause = event;
    }

    @Test
    public void preparingDropsVagueFixesAndNeedsThreeSteadyOnesInARowThenRunningSkipsJitter() {
        service.setRunStatus(1);
        // Fixes with accuracy 30 are dropped, so only the accuracy 5 fixes can count as steady.
        fix(0, 30);
        fix(0, 30);
        fix(0, 30);
        fix(0, 5);
        fix(0.7, 5); // 23 m away: the count starts again
        fix(0.7, 5);
        fix(0.7, 5);
        // After the jump to 0.7 steps, three more fixes at that spot are needed. The status is
        // still 1 after two of them and turns 2 on the third, which becomes the only track point.
        assertEquals(1, service.getRunStatus());
        fix(0.7, 5);
        assertEquals(2, service.getRunStatus());
        assertEquals(1, located.points.size());
        fix(0.8, 5); // 3 m
        // A 0.1 step move, about 3.3 m, is dropped as jitter. The fixes at 1.7 and 2.7 add one
        // step each, so runLength is 2 × KM.
        assertEquals(1, located.points.size());
        fix(1.7, 5);
        fix(2.7, 5);
        assertEquals(3, located.points.size());
        assertEquals(2 * KM, located.runLength, 1e-6);
    }

    @Test
    public void pausingWhilePreparingKeepsTheWarmUpFixesOutOfTheTrack() {
        service.setRunStatus(1);
        fix(0, 5);
        fix(0, 5);
        // Pausing while still preparing, then resuming, leaves the two warm-up fixes out. The
        // fixes at 1 and 2 become the first two points, one step apart.
        service.setRunStatus(3);
        service.setRunStatus(2);
        fix(1, 5);
        fix(2, 5);
        assertEquals(2, located.points.size());
        assertTrue(located.points.get(0).time != null);
        assertEquals(KM, located.runLength, 1e-6);
    }

    @Test
    public void paceIsTimePerKmAndCaloriesAreKmTimesWeightTimes1036() throws Exception {
        // 330000 ms over one km is 330 s, shown as 5'30''. A distance of zero gives 00'00''.
        assertEquals("05'30''", RunAppUtil.getSpeed(330000, 1));
        assertEquals("00'00''", RunAppUtil.getSpeed(330000, 0));
        LPPrefsUtil.getInstance().putString("weight", "60");
        service.setRunStatus(1);
        for (int i = 0; i < 3; i++) {
            fix(0, 5);
        }
        // One fix three steps north gives 3 × KM ≈ 0.1001 km. At 60 kg that is 0.1001 × 60 × 1.036
        // ≈ 6.2, formatted in the default locale like the service.
        fix(3, 5);
        // A real wait lets the service's once-a-second tick post a RunTimeEvent with the calories.
        Thread.sleep(1200);
        assertEquals(String.format("%.1f", 3 * KM * 60 * 1.036), tick.calories);
    }

    @Test
    public void thePauseBudgetIsAnHourForTheWholeRun() {
        service.setRunStatus(1);
        service.setRunStatus(3);
        idle(Duration.ofMinutes(10));
        service.setRunStatus(2);
        service.setRunStatus(3);
        // Ten minutes in the first pause leave 60 − 10 = 50 minutes when pausing again, so one
        // hour covers every pause of the run.
        assertEquals(50, Math.round(pause.pauseTime / 60000.0));
    }

    @Test
    public void aRunUnder100mWhoseBudgetRunsOutWithTheScreenClosedIsDiscarded() {
        service.setRunStatus(1);
        for (int i = 0; i < 3; i++) {
            fix(0, 5);
        }
        // 2.9 steps are about 2.9 × 33.36 ≈ 96.7 m, under 100 m. When the budget runs out, no
        // summary screen starts, the status returns to 0 and the location listener is removed.
        fix(2.9, 5);
        service.setRunStatus(3);
        idle(Duration.ofMinutes(61));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, service.getRunStatus());
        assertTrue(shadowOf(locations()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void everyRunAnnouncesEachWholeKm() {
        for (int run = 0; run < 2; run++) {
            service.setRunStatus(1);
            for (int i = 0; i < 3; i++) {
                fix(0, 5);
            }
            // 31 steps make about 31 × 33.36 ≈ 1034 m, just past one km. initData between the runs
            // resets the count, so each run says the 1 km line once.
            for (int i = 1; i <= 31; i++) {
                fix(i, 5);
            }
            service.setRunStatus(0);
            service.initData();
        }
        int said = 0;
        for (String text : shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList()) {
            said += text.startsWith("您已经跑了1公里") ? 1 : 0;
        }
        assertEquals(2, said);
        // Calling the init listener with SUCCESS is what sets the speech language to Locale.CHINA.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.CHINA, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void aLocaleWithADecimalCommaStillTracksTheRun() {
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma. With it as the default, one step north should
        // still give a runLength of KM.
        Locale.setDefault(Locale.GERMANY);
        try {
            service.setRunStatus(1);
            for (int i = 0; i < 3; i++) {
                fix(0, 5);
            }
            fix(1, 5);
            assertEquals(KM, located.runLength, 1e-6);
        } finally {
            // The default locale is restored so the tests that follow format as before.
            Locale.setDefault(locale);
        }
    }
}
