package com.android.mms.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.telephony.TelephonyManager;

import com.android.mms.MmsApp;
import com.lge.acms.ACMSMainService;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The host set-up: the phone that the app starts on, under Robolectric. It installs the host's
 * stand-ins (a SIM, the permissions a messaging app holds, the ACMS service, the media store's
 * notification sounds and the platform's com.lge resources) and then starts MmsApp as Android
 * does. robolectric.properties names it, so the tests and the start command both run on it.
 */
public class HostApp extends MmsApp {
    public static final String SIM_OPERATOR = "310260";
    public static final String SIM_OPERATOR_NAME = "Host";
    public static final String SUBSCRIBER_ID = "310260000000001";
    public static final String SIM_SERIAL_NUMBER = "8901260000000000001";
    /** The com.lge resource package that the build makes from stubs/lge-res. */
    public static final String LGE_RESOURCES = "target/lge.ap_";

    @Override
    public void onCreate() {
        startNewProcess();
        shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        insertSim(SIM_OPERATOR, SUBSCRIBER_ID, null);
        installAcms();
        HostMediaStore.install(this);
        addAssetPath(getAssets(), new File(LGE_RESOURCES).getAbsolutePath());
        insertSdCard();
        super.onCreate();
    }

    private static void addAssetPath(AssetManager assets, String path) {
        try {
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Installs the phone's ACMS package with its service (stubs' com.lge.acms.ACMSMainService),
     * which binding with its class name then reaches.
     */
    private void installAcms() {
        PackageInfo acms = new PackageInfo();
        acms.packageName = "com.lge.acms";
        shadowOf(getPackageManager()).installPackage(acms);
        Intent intent = new Intent().setClassName(acms.packageName, ACMSMainService.class.getName());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.setupService(ACMSMainService.class).onBind(intent));
    }

    /** Puts a ready SIM with this operator (MCC and MNC), subscriber id and GID1 in the phone. */
    public void insertSim(String operator, String subscriberId, String gid1) {
        TelephonyManager telephonyManager = getSystemService(TelephonyManager.class);
        shadowOf(telephonyManager).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephonyManager).setSimOperator(operator);
        shadowOf(telephonyManager).setSimOperatorName(SIM_OPERATOR_NAME);
        shadowOf(telephonyManager).setSubscriberId(subscriberId);
        shadowOf(telephonyManager).setSimSerialNumber(SIM_SERIAL_NUMBER);
        shadowOf(telephonyManager).setGroupIdLevel1(gid1);
    }

    /** The phone's removable SD card, mounted: a folder of the app's data here. */
    public File getSdCard() {
        return new File(getFilesDir().getParentFile(), "sdcard");
    }

    private void insertSdCard() {
        File path = getSdCard();
        path.mkdirs();
        shadowOf(getSystemService(StorageManager.class)).addStorageVolume(new StorageVolume("sdcard",
                path, path, "SD card", false, true, false, true, false, 0, Process.myUserHandle(),
                null, null, Environment.MEDIA_MOUNTED));
    }

    /**
     * Robolectric keeps the app's classes loaded from one test to the next, where Android would
     * start a new process: the app's singletons (a static field of its own class) are dropped.
     */
    private static void startNewProcess() {
        ClassLoader loader = HostApp.class.getClassLoader();
        for (String name : appClassNames()) {
            try {
                Class<?> c = Class.forName(name, false, loader);
                if (UNSAFE.shouldBeInitialized(c)) {
                    continue;
                }
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                            && field.getType() == c) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // A class that cannot load holds no singleton.
            }
        }
    }

    private static final sun.misc.Unsafe UNSAFE = unsafe();

    private static sun.misc.Unsafe unsafe() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> appClassNames() {
        Path root = new File(MmsApp.class.getResource("MmsApp.class").getPath()).toPath()
                .getParent().getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString())
                    .filter(p -> p.startsWith("com/android/mms/") && p.endsWith(".class"))
                    .map(p -> p.substring(0, p.length() - 6).replace('/', '.'))
                    .collect(Collectors.toList());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
