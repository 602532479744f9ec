package com.android.mms.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.android.mms.MmsApp;
import com.lge.acms.ACMSMainService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import phone.provider.ContactsStoreProvider;
import phone.provider.MessageStoreProvider;

/**
 * The host set-up: the phone that the app starts on, under Robolectric. It installs the host's
 * stand-ins (a SIM, the permissions a messaging app holds, the message store, the contacts, the
 * ACMS service, the media store's notification sounds, an SD card and the platform's com.lge
 * resources), sets its clock to this machine's time and then starts MmsApp as Android does.
 * robolectric.properties names it, so the tests and the start command both run on it.
 */
public class HostApp extends MmsApp {
    public static final String SIM_OPERATOR = "310260";
    public static final String SIM_OPERATOR_NAME = "Host";
    public static final String SUBSCRIBER_ID = "310260000000001";
    public static final String SIM_SERIAL_NUMBER = "8901260000000000001";
    /**
     * The operator that the phone's build is for. The app reads it once a process, and for this
     * one it offers the conversation list's mark all as read and sort order.
     */
    public static final String TARGET_OPERATOR = "CT";
    /** A developer build: on a "user" build the app switches its hidden menu off. */
    public static final String BUILD_TYPE = "userdebug";
    /** The com.lge resource package that the build makes from stubs/lge-res. */
    public static final String LGE_RESOURCES = "target/lge.ap_";

    @Override
    public void onCreate() {
        startNewProcess();
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        SystemProperties.set("ro.build.type", BUILD_TYPE);
        SystemProperties.set("ro.build.target_operator", TARGET_OPERATOR);
        shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        insertSim(SIM_OPERATOR, SUBSCRIBER_ID, null);
        installProvider(new MessageStoreProvider(), MessageStoreProvider.AUTHORITIES);
        installProvider(new ContactsStoreProvider(), ContactsContract.AUTHORITY);
        installAcms();
        HostMediaStore.install(this);
        addAssetPath(getAssets(), new File(LGE_RESOURCES).getAbsolutePath());
        insertSdCard();
        super.onCreate();
    }

    private void installProvider(ContentProvider provider, String authorities) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authorities;
        provider.attachInfo(this, info);
        for (String authority : authorities.split(";")) {
            ShadowContentResolver.registerProviderInternal(authority, provider);
        }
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

    /**
     * Puts a message in the phone's message store, in the thread of its recipients (several are
     * separated by ';'); box is Telephony.Sms.MESSAGE_TYPE_INBOX, _SENT, ... Returns the thread.
     */
    public long addMessage(String addresses, String body, long date, int box, boolean read,
            boolean locked) {
        long threadId = Telephony.Threads.getOrCreateThreadId(this,
                new HashSet<String>(Arrays.asList(addresses.split(";"))));
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.THREAD_ID, threadId);
        values.put(Telephony.Sms.ADDRESS, addresses);
        values.put(Telephony.Sms.BODY, body);
        values.put(Telephony.Sms.DATE, date);
        values.put(Telephony.Sms.TYPE, box);
        values.put(Telephony.Sms.READ, read ? 1 : 0);
        values.put(Telephony.Sms.SEEN, read ? 1 : 0);
        values.put(Telephony.Sms.LOCKED, locked ? 1 : 0);
        getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);
        return threadId;
    }

    /** Puts a contact with a phone number, or an e-mail address, in the phone's contacts. */
    public void addContact(String name, String numberOrEmail) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.DISPLAY_NAME, name);
        values.put(ContactsContract.Data.MIMETYPE, numberOrEmail.contains("@")
                ? ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                : ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.Data.DATA1, numberOrEmail);
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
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
     * Runs the main looper, its clock going on, while the app's background work (queries,
     * contact look-ups) goes on, until the condition holds or 5 seconds have passed.
     */
    public static void settle(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void settle() {
        int[] rounds = {0};
        settle(() -> rounds[0]++ == 40);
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
