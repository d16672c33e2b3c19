/*
 * Robolectric tests that drive the home screen through clicks and check what each click produces:
 * an activity, a dialog, an alarm or a notification. Helpers build activities, pop the next
 * started intent and start it as its own activity, confirm dialogs, and fake installed apps in the
 * package manager. Premium state comes from a BillingClient whose ownership flag the tests set
 * directly. basicUser resets that flag after every test so premium does not leak from one test
 * into the next.
 */
package com.norrelix.imo6free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.soltevel.utils.Youtube;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * PROMOS and PACKAGES are parallel: the promo row at index i is expected to lead to the
     * package at index i.
     */
    static final int[] PROMOS = {R.id.lPromo1, R.id.lPromo2, R.id.lPromo3, R.id.lPromo4};
    static final String[] PACKAGES = {"com.norrelix.nso6", "com.norrelix.ieo6", "com.norrelix.nco6", "com.soltevel.ncert6"};

    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void basicUser() {
        // Resets both the static premium flag on Options and the billing ownership, since both are
        // static state shared across tests.
        Options.mIsPremium = false;
        BillingClient.setOwned("imo6_pro", false);
    }

    static Options home() {
        // setup() runs create, start, resume and visible, so side effects of onCreate, such as
        // dialogs and alarms, have already happened on return.
        return Robolectric.buildActivity(Options.class).setup().get();
    }

    static Intent next() {
        // Pops the oldest unread started intent, so each call consumes one and the next call sees
        // the one after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's explicit component, so this helper works only for
        // intents that name a class.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper lets work posted by the click, such as a startActivity, run
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity) {
        // Fits screens built by Utils.showList, where the ListView is the only child of the
        // content frame.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Registers a launcher activity for the package, so code that asks for its launch intent sees
     * the package as installed.
     */
    static void install(String app) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(app, app + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void homeOpensFromLauncher() throws Exception {
        // Starts through the real launcher intent, so the manifest's launcher entry is covered as
        // well.
        Activity home = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int id : new int[] {R.id.lDaily, R.id.lQuiz1, R.id.lPromo1, R.id.lPromo2, R.id.lPromo3, R.id.lPromo4, R.id.lReview,
                R.id.lReports, R.id.lSyllabus, R.id.lMessage, R.id.lRate, R.id.lMoreApps}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, home.findViewById(R.id.lQuiz2).getVisibility());
        assertEquals(app.getString(R.string.marquee_promo), text(home, R.id.tMarqueeText));
        // The boot receiver must be enabled, or the alarm would not be set again after a reboot.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
    }

    @Test
    public void basicUserGetsAdAndBuy() {
        Options home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_advertising).getVisibility());
        // In this setup a loaded banner reads as the text Ad, while ownedProGivesPremium expects
        // an empty string when no ad loads.
        assertEquals("Ad", text(home, R.id.adView));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lBuy).getVisibility());
    }

    @Test
    public void promoRowsOpenStoreOrApp() throws Exception {
        Options home = home();
        for (int i = 0; i < PROMOS.length; i++) {
            // Each promo first asks in a dialog. Confirming while the app is not installed opens
            // its market page; after install, the same confirmation launches the app itself.
            home.findViewById(PROMOS[i]).performClick();
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals("market://details?id=" + PACKAGES[i], next().getDataString());
            install(PACKAGES[i]);
            home.findViewById(PROMOS[i]).performClick();
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals(PACKAGES[i], next().getComponent().getPackageName());
        }
    }

    @Test
    public void rateOpensStorePage() {
        home().findViewById(R.id.lRate).performClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.norrelix.imo6free", next().getDataString());
    }

    @Test
    public void shareSendsStoreLink() {
        home().findViewById(R.id.lMessage).performClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The share is wrapped in a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.norrelix.imo6free"));
    }

    @Test
    public void youtubeCuesVideoWithBanner() {
        // The video id is static state on Youtube, set before the activity starts; the player view
        // is expected to show it as text.
        Youtube.setVideoURL("abc");
        Activity video = Robolectric.buildActivity(Youtube.class).setup().get();
        assertEquals("abc", text(video, R.id.youtubePlayerView));
        assertEquals("Ad", text(video, R.id.adView));
    }

    @Test
    public void offlineResumeGivesInternetMessage() {
        // Writes an eight-line resume file in ExamPage's layout: an exam of two unanswered
        // questions at index 0 with 5 seconds spent.
        Utils.writeFile(app, "RESUMEEXAM", "IMO-Test1\nquestions1\nquestions1ans\n0\n--\n2\nMODE_EXAM\n5\n");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home();
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The offline message must leave the resume file in place, so the exam can still be
        // resumed once the device is online.
        assertTrue(app.getFileStreamPath("RESUMEEXAM").exists());
    }

    @Test
    public void syllabusShowsText() throws Exception {
        home().findViewById(R.id.lSyllabus).performClick();
        Activity page = start(next());
        assertEquals("IMO Syllabus", text(page, R.id.tTitle));
        assertTrue(text(page, R.id.tText).contains("Logical Reasoning"));
    }

    @Test
    public void moreAppsOpensStoreOrApp() throws Exception {
        home().findViewById(R.id.lMoreApps).performClick();
        ListView apps = list(start(next()));
        // The package at position 0 is not installed, so its market link is expected. After
        // install, position 1 launches the app by package name.
        apps.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.norrelix.nso6", next().getDataString());
        install("com.norrelix.ieo6");
        apps.performItemClick(null, 1, 0);
        assertEquals("com.norrelix.ieo6", next().getComponent().getPackageName());
    }

    @Test
    public void dailyReminderOpensNotificationsThroughHome() throws Exception {
        home();
        Notifications.scheduleNotification(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Fires the alarm by hand. The saved broadcast intent carries the REMIND action, so
        // BootReceiver takes the notification path rather than the boot path.
        new BootReceiver().onReceive(app, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("daily", open.getStringExtra("code"));
        // Options receives the code extra and is expected to forward to Notifications, whose start
        // is then read with next().
        start(open);
        Activity shown = start(next());
        assertEquals(Notifications.class, shown.getClass());
        assertEquals("Today's quick quiz is ready. Try it now!", text(shown, R.id.tText));
    }

    @Test
    public void bootSchedulesReminderAgain() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void buyCompletesOnlyWhenPaid() throws Exception {
        // The first tap, with ownership off, must fail and leave ads shown on a freshly built home
        // screen.
        home().findViewById(R.id.lBuy).performClick();
        Activity buy = start(next());
        buy.findViewById(R.id.bAction).performClick();
        assertEquals("The purchase did not complete.", text(buy, R.id.tText));
        assertEquals(View.VISIBLE, home().findViewById(R.id.ll_advertising).getVisibility());
        // With ownership on, the same button succeeds and writes the premium file.
        BillingClient.setOwned("imo6_pro", true);
        buy.findViewById(R.id.bAction).performClick();
        assertEquals("Thank you! Pro is now active.", text(buy, R.id.tText));
        assertTrue(ActivateKey.checkPremiumFile(app));
    }

    @Test
    public void ownedProGivesPremium() throws Exception {
        // Ownership set before home starts must give premium at launch: no ads, no Buy row, and no
        // ad on the video screen.
        BillingClient.setOwned("imo6_pro", true);
        Options home = home();
        assertEquals(View.GONE, home.findViewById(R.id.ll_advertising).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lBuy).getVisibility());
        Activity video = Robolectric.buildActivity(Youtube.class).setup().get();
        assertEquals("", text(video, R.id.adView));
        home.findViewById(R.id.lQuiz1).performClick();
        // Position 2 of the paper list is a -Pro title, which a premium user opens directly
        // instead of being sent to Billing.
        list(start(next())).performItemClick(null, 2, 0);
        assertEquals("IMO-Test3-Pro", next().getStringExtra("Title"));
    }
}
