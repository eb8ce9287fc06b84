/*
 * Exercises the static MKSystem helpers in a launched app: device state is set through Robolectric
 * shadows, then each test checks what a helper reports, which intent it starts or what it shows.
 * Each test launches the launcher activity first, and stopProgress runs after it, so a progress
 * dialog never carries over to the next test.
 */
package com.mk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MKSystemTest {
    /**
     * The launched activity, used to reach the package manager, system services and the intents
     * that were started.
     */
    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = Launcher.launch();
    }

    @After
    public void stopProgress() {
        // Runs after every test, including ones that opened no dialog, so stopProgress has to
        // accept having nothing to stop.
        MKSystem.stopProgress();
    }

    @Test
    public void identityComesFromTheDeviceAndTheManifest() {
        // Build fields are set through the shadow for this test only; Robolectric resets them
        // before the next test.
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setVersionRelease("15");

        assertEquals("Pixel 9", MKSystem.getDeviceModel());
        assertEquals("15", MKSystem.getSystemVersion());
        // The package name and version come from the app's manifest, not from the shadows set
        // above.
        assertEquals("com.free.solitaire", MKSystem.getPackageName());
        assertEquals("1.0.0", MKSystem.getAppVersion());
    }

    private void putMetaData(String applicationValue, String activityValue) {
        // Edits the package manager's stored record, so later lookups of this package see the new
        // meta-data.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("channel", applicationValue);
        // Every activity gets both keys, so splash exists only at activity level while channel
        // exists at both levels.
        for (ActivityInfo activityInfo : info.activities) {
            activityInfo.metaData = new Bundle();
            activityInfo.metaData.putString("channel", activityValue);
            activityInfo.metaData.putString("splash", activityValue);
        }
    }

    @Test
    public void metaDataOfTheApplicationWinsOverTheActivity() {
        putMetaData("play", "activity");

        // channel is play in the application and activity in each activity; the application's
        // value is expected.
        assertEquals("play", MKSystem.getMetaData("channel"));
    }

    @Test
    public void metaDataFallsBackToTheActivityThenToEmpty() {
        putMetaData("play", "activity");

        assertEquals("activity", MKSystem.getMetaData("splash"));
        // A key found nowhere is expected to give an empty string, not null.
        assertEquals("", MKSystem.getMetaData("absent"));
    }

    private ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class));
    }

    @Test
    public void networkStateFollowsTheDevice() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED);
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Wi-Fi is connected and active while mobile is present but disconnected, so only the
        // Wi-Fi check and the overall check should report true.
        connectivity().setActiveNetworkInfo(wifi);

        assertTrue(MKSystem.isWifiAvailable());
        assertFalse(MKSystem.isMobileAvailable());
        assertTrue(MKSystem.isNetworkAvailable());
    }

    @Test
    public void noNetworkMeansNoneIsAvailable() {
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With every entry null, each check has to cope with a missing NetworkInfo and answer
        // false.
        connectivity().setActiveNetworkInfo(null);

        assertFalse(MKSystem.isWifiAvailable());
        assertFalse(MKSystem.isMobileAvailable());
        assertFalse(MKSystem.isNetworkAvailable());
    }

    private ShadowTelephonyManager telephony() {
        // READ_PHONE_STATE is granted first because the phone number and id getters require it;
        // repeated calls simply grant it again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return shadowOf((TelephonyManager) activity.getSystemService(TelephonyManager.class));
    }

    @Test
    public void simAndPhoneIdsComeFromTheDevice() {
        telephony().setLine1Number("5550100");
        telephony().setSubscriberId("310150123456789");
        telephony().setDeviceId("490154203237518");
        telephony().setNetworkOperatorName("Carrier");
        // Only the ready state is set here; the next test shows that any other SIM state counts as
        // no SIM.
        telephony().setSimState(TelephonyManager.SIM_STATE_READY);

        assertEquals("5550100", MKSystem.getPhoneNumber());
        assertEquals("310150123456789", MKSystem.getMobileIMSI());
        assertEquals("490154203237518", MKSystem.getMobileIMEI());
        assertEquals("Carrier", MKSystem.getMobileOperatorName());
        assertTrue(MKSystem.getSimCardState());
    }

    @Test
    public void simThatIsNotReadyCountsAsAbsent() {
        // A SIM that still needs its PIN is inserted but not ready, and getSimCardState is
        // expected to report false for it.
        telephony().setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);

        assertFalse(MKSystem.getSimCardState());
    }

    @Test
    public void macAddressIsTheOneWifiReports() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("02:1a:11:f0:4c:7e");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(info);

        // The address is returned unchanged, in the same lower-case form with colons.
        assertEquals("02:1a:11:f0:4c:7e", MKSystem.getMacAddress());
    }

    @Test
    public void copyingPutsTheTextOnTheClipboardAndShowsTheNotice() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(ClipboardManager.class);

        // Both copy helpers are checked in turn; each replaces the clip and shows its second
        // argument as a toast.
        MKSystem.CopyToClipboard("ROOM-42", "Copied");
        assertEquals("ROOM-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        MKSystem.copyStrToClipboard("ROOM-43", "Copied again");
        assertEquals("ROOM-43", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showToastShowsTheMessage() {
        MKSystem.showToast("Game saved");

        assertEquals("Game saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressShowsOneDialogUntilStopped() {
        // A second argument of 0 gives a dialog the user can cancel; the next test shows that 1
        // makes it not cancelable.
        MKSystem.startProgress("Loading", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        // The cast to ShadowProgressDialog fails unless the latest dialog is a ProgressDialog.
        assertEquals("Loading", ((ShadowProgressDialog) shadowOf(dialog)).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        MKSystem.stopProgress();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void secondProgressReplacesTheFirst() {
        MKSystem.startProgress("Loading", 1);
        Dialog first = ShadowDialog.getLatestDialog();
        // Starting again while a dialog is showing is expected to dismiss the first, so at most
        // one is on screen.
        MKSystem.startProgress("Saving", 1);
        Dialog second = ShadowDialog.getLatestDialog();

        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertFalse(shadowOf(second).isCancelable());
    }

    @Test
    public void openBrowserStartsAViewIntentForTheUrl() {
        MKSystem.openBrowser("https://games.example/rules");

        // getNextStartedActivity hands out the started intents in order, so each test reads the
        // one its own call made.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://games.example/rules", started.getDataString());
    }

    @Test
    public void openGooglePlayAsksTheStoreForTheGamesPage() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Registers a launcher activity for the store package so the package manager resolves the
        // store as installed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, store);

        MKSystem.openGooglePlay();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The intent names the store's URL handler directly. Its data is a details page for a
        // fixed app id, which differs from this app's package name.
        assertEquals(new ComponentName("com.android.vending",
                "com.google.android.finsky.activities.LaunchUrlHandlerActivity"), started.getComponent());
        assertTrue(started.getDataString().endsWith("details?id=cardgame.klondike.solitaire.classic.free"));
    }

    @Test
    public void feedbackMailIsASendtoIntentWithSubjectAndText() {
        MKSystem.openEmailNoAnnex();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("mailto", started.getData().getScheme());
        // Only the presence of a subject and a body is checked, not their text or the address.
        assertTrue(started.hasExtra(Intent.EXTRA_SUBJECT));
        assertTrue(started.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void makePhoneCallStartsTheDialer() {
        MKSystem.makePhoneCall("5550100");

        Intent started = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is involved.
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:5550100", started.getDataString());
    }

    @Test
    public void longSmsIsSentInParts() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            text.append('a');
        }
        // The device's SMS service: subscription 1 sends, in GSM format (no IMS).
        ISms smsService = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return new Binder();
                        case "getPreferredSmsSubscription": return 1;
                        default: return false;
                    }
                });
        // Registering the proxy under the isms name and marking it available lets
        // SmsManager.getDefault find a service in the test.
        ShadowServiceManager.addBinderService("isms", ISms.class, smsService);
        ShadowServiceManager.setServiceAvailability("isms", true);

        MKSystem.sendSMS("5550100", text.toString());

        // 200 GSM characters go as 153 and then 47.
        assertEquals("5550100", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // Only the last part sent is read. 153 is 160 GSM characters less 7 for the header that
        // joins the parts, and a single 200-character message would fail this check.
        assertEquals(text.substring(153), shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void totalMemoryIsMemTotalInMegabytes() throws Exception {
        // Reads the host's own /proc/meminfo, whose first line is MemTotal in kB, so this test
        // needs a Linux host.
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
        // Keeping only the digits turns a line such as MemTotal: 16384000 kB into 16384000, and
        // integer division by 1024 gives 16000 MB.
        long kilobytes = Long.parseLong(memTotal.replaceAll("[^0-9]", ""));

        assertEquals(kilobytes / 1024, MKSystem.getTotalMemory());
    }

    @Test
    public void mountedStorageGivesItsFreeBytesAndPath() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The stats give 100 blocks in all, 60 free and 40 available; capacity is expected from
        // the 40 available blocks, not the 60 free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 60, 40);

        assertTrue(MKSystem.hasExternalStorage());
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, MKSystem.getExternalStorageCapacity());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), MKSystem.getExternalSdCardPath());
    }

    @Test
    public void unmountedStorageGivesNothing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

        assertFalse(MKSystem.hasExternalStorage());
        // An unmounted card is expected to give 0 bytes and a null path rather than the
        // directory's stats.
        assertEquals(0, MKSystem.getExternalStorageCapacity());
        assertNull(MKSystem.getExternalSdCardPath());
    }

    @Test
    public void batteryPercentIsLevelOverScale() {
        // Battery state is a sticky broadcast, so sending it beforehand is enough for a later
        // read: 45 over a scale of 50 is 45 * 100 / 50 = 90 percent.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));

        assertEquals(90, MKSystem.getBatteryPercent());
    }

    private void install(String packageName) {
        // A PackageInfo with only its name set is enough for the package manager to list the
        // package.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void installedAppIsFoundByItsPackageName() {
        install("com.example.chess");

        assertTrue(MKSystem.isAvilibleApp("com.example.chess"));
        assertFalse(MKSystem.isAvilibleApp("com.example.checkers"));
    }

    @Test
    public void installedAppIsFoundInAnyLetterCase() {
        install("com.example.Chess");

        // The installed name and the name asked for differ only in letter case, so the match is
        // expected to ignore case.
        assertTrue(MKSystem.isAvilibleApp("COM.EXAMPLE.chess"));
    }

    @Test
    public void textConvertsBetweenGbkAndUtf8() throws Exception {
        byte[] utf8 = "纸牌接龙".getBytes("UTF-8");
        byte[] gbk = "纸牌接龙".getBytes("GBK");

        // Java's own encoders give the expected bytes, and each conversion has to reproduce them
        // byte for byte.
        assertArrayEquals(gbk, MKSystem.convertUTF8ToGBK(utf8));
        assertArrayEquals(utf8, MKSystem.convertGBKToUTF8(gbk));
    }

    @Test
    public void shutDownKillsTheAppsProcess() {
        MKSystem.shutDown();

        // Robolectric records the killed pid instead of ending the test process, so this only
        // checks that the app's own pid was asked to die.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
