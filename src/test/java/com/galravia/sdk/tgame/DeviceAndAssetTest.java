/*
 * Robolectric tests that drive MainActivity's photo, screenshot, clipboard, device-info, asset and
 * plugin helpers. They check what reaches the game through HostSupport.sent and received. Each
 * test starts a fresh activity with start or startInited. The photo tests then run the
 * WebViewActivity that TakePhoto opens, answering its picker, camera and crop requests by hand
 * through ShadowActivity. Files are really written to Robolectric's file system, so crops,
 * screenshots, the expansion file and plugin copies are read back as bytes. Expected asset
 * contents come from the packaged files rather than fixed text.
 */
package com.galravia.sdk.tgame;

import static com.galravia.sdk.tgame.HostSupport.idle;
import static com.galravia.sdk.tgame.HostSupport.received;
import static com.galravia.sdk.tgame.HostSupport.sent;
import static com.galravia.sdk.tgame.HostSupport.start;
import static com.galravia.sdk.tgame.HostSupport.startInited;
import static com.galravia.sdk.tgame.HostSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.fenberix.im.sdk.lib.plugin.AssetCopier;
import com.fenberix.im.sdk.lib.plugin.DexLoader;
import com.lannolor.unityplugins.RunningProcessGetter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unity.tools.ReadAsset;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndAssetTest {

    /**
     * Returns a packaged asset's raw bytes as the baseline that the readers' output is compared
     * with; the stream closes even if reading throws.
     */
    private static byte[] asset(Context context, String name) throws IOException {
        try (InputStream is = context.getAssets().open(name)) {
            return is.readAllBytes();
        }
    }

    /**
     * Writes a real 4 by 4 PNG so the file has valid image bytes and a nonzero length. mkdirs
     * comes first because the crop-output and cache folders may not exist yet.
     */
    private static File image(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Builds the WebViewActivity from the very intent TakePhoto started, so its setup sees the
     * type extra and issues the matching picker or camera request.
     */
    private static WebViewActivity photoScreen(MainActivity activity, String type) {
        activity.TakePhoto(type);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(type, started.getStringExtra("type"));
        return Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
    }

    @Test
    public void albumPhotoIsCroppedAndSavedForTheGame() throws IOException {
        MainActivity activity = start();
        WebViewActivity photo = photoScreen(activity, "album");
        // The album type must start ACTION_PICK for a result; the reply hands back a content URI
        // as if the user chose an image.
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        // A picked image leads straight to a crop request, whose EXTRA_OUTPUT names where the
        // cropped file will be.
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Puts small.jpg into the crop output's folder so the crop result has an image to turn
        // into image.png.
        image(new File(output.getPath()).getParentFile(), "small.jpg");
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // The app's external files dir as a device lays it out; Robolectric's own lies elsewhere.
        File files = new File(Environment.getExternalStorageDirectory(), "Android/data/com.galravia.tgame/files");
        // A nonzero length shows that image.png was written. OnTakePhoto carries only the file
        // name, not its path.
        assertTrue(new File(files, "image.png").length() > 0);
        assertEquals(Arrays.asList("image.png"), sent("OnTakePhoto"));
        assertTrue(photo.isFinishing());

        // A photo that can't be written closes the screen and is not reported.
        new File(files, "image.png").delete();
        // A directory where image.png should go makes the write fail. The sent list still holds
        // one entry, showing that no second OnTakePhoto was sent.
        new File(files, "image.png").mkdir();
        photo = photoScreen(activity, "album");
        pick = shadowOf(photo).getNextStartedActivityForResult();
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        crop = shadowOf(photo).getNextStartedActivityForResult();
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("image.png"), sent("OnTakePhoto"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void cameraPhotoIsCroppedFromTheOutputUriAndACancelSendsNothing() throws IOException {
        MainActivity activity = start();
        WebViewActivity photo = photoScreen(activity, "takePhoto");
        // The camera must be given the same URI that WebViewActivity keeps in curUri, because the
        // crop later starts from it.
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        assertEquals(WebViewActivity.curUri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // From Android 7 a file:// URI may not leave the app: the camera gets one from the FileProvider.
        assertEquals("content://com.galravia.tgame.fileProvider/photo/temp.jpg", WebViewActivity.curUri.toString());
        // Without the write grant, the camera app could not write through the content URI.
        assertTrue((camera.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // A cancelled camera result with null data finishes the screen and sends nothing.
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertTrue(photo.isFinishing());
        assertEquals(Collections.emptyList(), sent("OnTakePhoto"));

        // A camera may write only to EXTRA_OUTPUT and answer with no data intent.
        photo = photoScreen(activity, "takePhoto");
        camera = shadowOf(photo).getNextStartedActivityForResult();
        // RESULT_OK with a null intent still starts the crop, and the crop's input is curUri, not
        // anything taken from the answer.
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(WebViewActivity.curUri, crop.intent.getData());
        // The screen stays open while the crop is pending.
        assertFalse(photo.isFinishing());

        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(output.getPath()).getParentFile(), "small.jpg");
        // The crop too may write only to EXTRA_OUTPUT.
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("image.png"), sent("OnTakePhoto"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void screenshotIsSavedToTheGalleryOnlyWithPermissionAndAFile() throws IOException {
        MainActivity activity = start();
        String shot = image(activity.getCacheDir(), "shot.png").getPath();
        // Without WRITE_EXTERNAL_STORAGE, this call reports false even though the file exists.
        activity.refreshCameraFolder(shot);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // With the permission granted, a missing file still reports false and inserts nothing into
        // MediaStore.
        activity.refreshCameraFolder(shot + ".missing");
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        activity.refreshCameraFolder(shot);
        // Only the third call, which has both the permission and the file, reports true; its
        // insert goes to the external images collection.
        assertEquals(Arrays.asList("false", "false", "true"), sent("OnScreenShotAndSave"));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void clipboardAndAppSettings() {
        MainActivity activity = start();
        // copyToClipBoard places the text as the first item of the primary clip.
        activity.copyToClipBoard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // gotoVoice opens this app's details page in system settings, addressed by a package: URI.
        activity.gotoVoice();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:com.galravia.tgame"), settings.getData());
    }

    @Test
    public void deviceHelpersDescribeThisDevice() throws Exception {
        MainActivity activity = startInited();
        // The JSON uses MobileInfo's field names as keys. ScreenDpi holds DisplayMetrics.density,
        // a scale factor, not dots per inch.
        JSONObject info = new JSONObject(activity.getMobileInfo());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(android.os.Build.BRAND, info.getString("MobileBrand"));
        assertEquals(android.os.Build.MODEL, info.getString("MobileModel"));
        assertEquals(android.os.Build.VERSION.RELEASE, info.getString("OSVesion"));
        assertEquals(metrics.widthPixels, info.getInt("ScreenW"));
        assertEquals(metrics.heightPixels, info.getInt("ScreenH"));
        assertEquals(metrics.density, info.getDouble("ScreenDpi"), 0.001);
        // The CPU values depend on the host, so only the presence of a non-empty type and of a
        // frequency key is checked.
        assertFalse(info.getString("CpuType").isEmpty());
        assertTrue(info.has("CpuFrequency"));

        // The pattern accepts either an empty string or six uppercase hex pairs joined by colons,
        // such as 0A:1B:2C:3D:4E:5F.
        assertTrue(activity.getMacAddr().matches("|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        // GetAndroidID reads Settings.Secure.ANDROID_ID when called, so the value put just before
        // is the one returned.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", activity.GetAndroidID());

        // isLowMemory follows MemoryInfo.lowMemory: false by default, true once the shadow holds a
        // MemoryInfo with lowMemory set.
        assertFalse(activity.isLowMemory());
        ActivityManager.MemoryInfo low = new ActivityManager.MemoryInfo();
        low.lowMemory = true;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(low);
        assertTrue(activity.isLowMemory());

        // The internal storage path is the app's private files dir, and getMainDataCode is the
        // bin/Data/mainData asset decoded as UTF-8.
        assertEquals(activity.getFilesDir().getPath(), activity.getInternalStoragePath());
        assertEquals(new String(asset(activity, "bin/Data/mainData"), StandardCharsets.UTF_8), activity.getMainDataCode());
    }

    @Test
    public void readAssetReadsAssetsAndTheExpansionFile() throws IOException {
        MainActivity activity = start();
        // ReadAsset's calls are static and need a context from init before any read.
        ReadAsset.init(activity);
        assertTrue(ReadAsset.isFileExists("privacy.txt"));
        assertFalse(ReadAsset.isFileExists("absent.txt"));
        assertArrayEquals(asset(activity, "privacy.txt"), ReadAsset.readFile("privacy.txt"));
        assertEquals(new String(asset(activity, "privacy.txt"), StandardCharsets.UTF_8), ReadAsset.readString("privacy.txt"));
        // A missing asset gives null from readFile but an empty string from readString.
        assertNull(ReadAsset.readFile("absent.txt"));
        assertEquals("", ReadAsset.readString("absent.txt"));

        // The bytes are (i % 251) ^ (i / 1000), because % and / bind tighter than ^. For i = 1000
        // that is 247 ^ 1 = 246. A chunk that is skipped, repeated or reordered therefore changes
        // the comparison.
        byte[] level2 = new byte[200_000];
        for (int i = 0; i < level2.length; i++) {
            level2[i] = (byte) (i % 251 ^ i / 1000);
        }
        // Registers an external storage dir so getObbDir resolves to a path under it.
        ShadowEnvironment.addExternalDir("sdcard");
        File obb = activity.getObbDir();
        obb.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(
                new File(obb, "main.7.com.galravia.tgame.obb")))) {
            zip.putNextEntry(new ZipEntry("assets/level1.bytes"));
            zip.write("level one".getBytes(StandardCharsets.UTF_8));
            // A compressed entry larger than one read of the inflater gives.
            zip.putNextEntry(new ZipEntry("assets/level2.bytes"));
            zip.write(level2);
        }
        ReadAsset.setObbVsersion(7);
        // Entry names are given without the assets/ prefix, which the lookup adds; an absent entry
        // gives null.
        assertEquals("level one", new String(ReadAsset.readFileFromExpansionFile("level1.bytes"), StandardCharsets.UTF_8));
        assertArrayEquals(level2, ReadAsset.readFileFromExpansionFile("level2.bytes"));
        assertNull(ReadAsset.readFileFromExpansionFile("absent.bytes"));
    }

    @Test
    public void runningProcessesReachTheCheckerOncePerRequest() throws InterruptedException {
        MainActivity activity = start();
        ActivityManager.RunningServiceInfo first = new ActivityManager.RunningServiceInfo();
        first.service = new ComponentName("com.example.first", "S");
        ActivityManager.RunningServiceInfo second = new ActivityManager.RunningServiceInfo();
        second.service = new ComponentName("com.example.second", "T");
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Arrays.asList(first, second));

        RunningProcessGetter getter = new RunningProcessGetter();
        // Two Require calls in a row still yield exactly one ReciveProcessNameList message, as the
        // one-element list below shows.
        getter.Require();
        getter.Require();
        // The list arrives from background work, so waitFor pumps the main looper until the
        // message is logged.
        waitFor(() -> !received("IllegalProcessChecker", "ReciveProcessNameList").isEmpty());
        // Each service's package name is followed by a newline, the last one included, in the
        // order the services were set.
        assertEquals(Arrays.asList("com.example.first\ncom.example.second\n"),
                received("IllegalProcessChecker", "ReciveProcessNameList"));
    }

    @Test
    public void pluginAssetsAreCopiedOnceAndLoaded() throws IOException {
        MainActivity activity = start();
        File dir = new File(activity.getFilesDir(), "plugins/new");
        // Copying into a folder that does not exist yet returns true and writes an exact copy.
        assertTrue(AssetCopier.copyAsset(activity, "privacy.txt", dir.getPath(), false));
        File copy = new File(dir, "privacy.txt");
        assertArrayEquals(asset(activity, "privacy.txt"), Files.readAllBytes(copy.toPath()));
        Files.write(copy.toPath(), new byte[]{1});
        // Copying again with false as the last argument keeps the changed byte: an existing file
        // is left alone, and the call still returns true.
        assertTrue(AssetCopier.copyAsset(activity, "privacy.txt", dir.getPath(), false));
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(copy.toPath()));
        // A missing asset throws a RuntimeException rather than returning false.
        assertThrows(RuntimeException.class, () -> AssetCopier.copyAsset(activity, "absent.jar", dir.getPath(), false));

        File jarDir = new File(activity.getFilesDir(), "jars");
        // load copies the asset into jarDir and returns non-null even though privacy.txt holds no
        // classes.
        assertNotNull(DexLoader.load(activity, "privacy.txt", jarDir.getPath()));
        assertTrue(new File(jarDir, "privacy.txt").exists());
        // createClassLoader returns null when the file does not exist.
        assertNull(DexLoader.createClassLoader(new File(jarDir, "absent.jar").getPath(), jarDir.getPath()));
    }
}
