/*
 * Replays successive launches of a host app and checks when the first rating question may show and
 * what its answers lead to. setUp already counts as one launch with thresholds of 30 days and 2
 * launches, and each later launch sees what the earlier ones stored. Answers are checked through
 * host.calls and through AnalyticsHelper's log lines.
 */
package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.priridex.professional.human.translation.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rating flow as a host sets it going: AppRating's thresholds and flags decide when the first
 * question shows; its answers lead to the second one or silence it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private HostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(HostActivity.class);
        launch(30, 2);
    }

    /** A new start of the host app: the helper's singletons are made again from the stored counts. */
    private void launch(int days, int launches) {
        // Clearing the static instance fields makes init build new objects, as a restart would.
        // AppRating is set up before AppLaunchCount, and its count then reads 0 after the first
        // launch and 1 after the second.
        ReflectionHelpers.setStaticField(AppRating.class, "instance", null);
        ReflectionHelpers.setStaticField(AppLaunchCount.class, "instance", null);
        AppRating.init(host, days, launches);
        AppLaunchCount.init(host);
    }

    private boolean update() {
        // Offers the first question for a host named "Host" and idles so that a shown dialog is
        // attached before the caller looks it up by tag.
        boolean shown = FirstRateQuestionDialog.update(host, new FirstRateQuestionDialog.Builder("Host", null, false));
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void showsOnceTheLaunchesOrTheDaysAreReached() {
        AppRating rating = AppRating.getInstance();
        assertEquals(0, rating.getLaunchCount());
        assertFalse(rating.showAppRating());

        launch(30, 2);
        assertEquals(1, AppRating.getInstance().getLaunchCount());
        // One recorded launch is below the threshold of 2, so nothing shows; the next launch
        // reaches it.
        assertFalse(update());
        launch(30, 2);
        assertTrue(AppRating.getInstance().hasExceededSpecifiedLaunches());
        assertTrue(AppRating.getInstance().showAppRating());
        AppRating.getInstance().disableUpdate();
        assertFalse(AppRating.getInstance().showAppRating());

        // With a 0-day threshold the days check passes at once while 3 launches stay below 100, so
        // either check alone is enough.
        launch(0, 100);
        assertTrue(AppRating.getInstance().hasExceededDaysSinceFirstLaunch());
        assertFalse(AppRating.getInstance().hasExceededSpecifiedLaunches());
        assertTrue(AppRating.getInstance().showAppRating());
        AppRating.getInstance().disableShowAppRate();
        // disableShowAppRate outlasts a restart: even with both thresholds at 0, the question
        // stays off until enableShowAppRate.
        launch(0, 0);
        assertFalse(AppRating.getInstance().showAppRating());
        AppRating.getInstance().enableShowAppRate();
        assertTrue(AppRating.getInstance().showAppRating());
    }

    @Test
    public void noSilencesTheQuestionForGood() {
        launch(30, 0);
        assertTrue(update());
        DialogFragment firstDialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(FirstRateQuestionDialog.TAG);
        assertFalse(shadowOf(firstDialog.getDialog()).isCancelable());
        View first = firstDialog.getView();
        assertEquals("HOST", ((android.widget.TextView) first.findViewById(R.id.title_text_view)).getText().toString());
        // No silences the question: the next launch shows nothing, even with both thresholds at 0.
        first.findViewById(R.id.no_button).performClick();

        launch(0, 0);
        assertFalse(update());
    }

    @Test
    public void yesOpensTheSecondQuestionWhoseAnswersReachTheHostAndAreLogged() {
        launch(30, 0);
        update();
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(FirstRateQuestionDialog.TAG)).getView()
                .findViewById(R.id.yes_button).performClick();
        // Yes opens the second question, and this idle lets it attach before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment second = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(SecondRateQuestionDialog.TAG);
        assertFalse(shadowOf(second.getDialog()).isCancelable());
        second.getView().findViewById(R.id.dialog_rate_linearLayout_positive).performClick();

        // The second question can also be shown directly; its negative answer gives "rate no".
        SecondRateQuestionDialog.show(host.getSupportFragmentManager(), DialogStyle.OFFIWIZ);
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(SecondRateQuestionDialog.TAG)).getView()
                .findViewById(R.id.dialog_rate_linearLayout_negative).performClick();

        assertEquals(List.of("rate yes", "rate no"), host.calls);
        // AnalyticsHelper logs each event as "logEvent: " plus the event name, under its simple
        // class name, so the events for both answers are read from that tag.
        List<String> events = ShadowLog.getLogsForTag(AnalyticsHelper.class.getSimpleName()).stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(events.contains("logEvent: " + host.getString(R.string.firebase_events_click_rateus_yes)));
        assertTrue(events.contains("logEvent: " + host.getString(R.string.firebase_events_click_rateus_non)));
    }
}
