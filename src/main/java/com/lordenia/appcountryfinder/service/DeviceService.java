/*
 * Reads facts about the device and its installed apps from the Android framework, and turns raw
 * permission strings into readable text. The single Context given at construction backs the two
 * framework queries: GetDeviceId reads a device identifier, and GetPermissions lists the
 * permissions that one named package requests. The other three methods are plain lookup tables
 * that never touch the Context. For a permission string they give a description, a protection
 * level made of '|'-joined flags, and a display name. Each string that GetPermissions returns can
 * be passed to any of the three lookups, in any order, and no method changes the object's state.
 */
package com.lordenia.appcountryfinder.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Besides the Context reference, the class holds no state, so one instance can serve any number of
 * calls. The three lookup tables are separate switch statements that share nothing. Adding a
 * permission to one table does not add it to the others, so a new permission has to be entered in
 * each table that should know about it. A permission missing from a table quietly gets that
 * table's default: an empty string for detail and level, and the raw input for the name.
 */
public class DeviceService {

    /**
     * This field is read only by GetDeviceId, for the content resolver and the telephony service,
     * and by GetPermissions, for the package manager and for building a LogService. The three
     * lookup methods never read it. It is assigned only in the constructor, so every call on an
     * instance uses the same Context.
     */
    private Context context;
    /**
     * The constructor stores the reference exactly as passed and does not check it. A null Context
     * shows up only later. GetDeviceId then hits a NullPointerException inside its try block and
     * returns the text "null". GetPermissions throws from its first use of the package manager,
     * which sits outside its try block.
     */
    public DeviceService(Context context){
        this.context = context;
    }
    /**
     * The result depends on the platform version. From Android 10 (API level 29,
     * Build.VERSION_CODES.Q) on, the result is the ANDROID_ID secure setting. Below that, the
     * telephony device id is used when it is not null, and ANDROID_ID otherwise. Any exception on
     * either path turns the result into the four-character string "null" rather than a null
     * reference. So a caller has to compare text to notice a failure, and the exception itself is
     * neither logged nor rethrown.
     */
    public  String GetDeviceId(){
        // Every path below, including the catch block, assigns deviceId again, so this empty
        // starting value is never what the method returns.
        String deviceId = "";
        try {
            // From Android 10 on only the ANDROID_ID is used
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Settings.Secure.getString looks the ANDROID_ID key up through the app's
                // ContentResolver. On this branch the telephony service is never asked, so the
                // READ_PHONE_STATE check on the older path does not apply here.
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            else {
                // getSystemService can return null when the telephony service is not available.
                // The next line then dereferences null, and the resulting NullPointerException
                // lands in the catch block, so the method returns "null" rather than falling back
                // to ANDROID_ID.
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // TelephonyManager.getDeviceId requires READ_PHONE_STATE. Without that permission
                // it throws a SecurityException, which the catch block turns into "null" instead
                // of the ANDROID_ID fallback. The id is fetched twice, once for the null test and
                // once for the value. Both calls go to the framework.
                if (tm.getDeviceId() != null) {
                    deviceId = tm.getDeviceId();
                }
                else {
                    // This fallback runs only when the telephony call returned null without
                    // throwing. It gives the same ANDROID_ID value that newer platforms always
                    // use.
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }
        catch (Exception ex){
            // The literal string "null" is assigned, not a null reference. A caller testing the
            // result with == null or isEmpty() will not see the failure, while equals("null")
            // will.
            deviceId = "null";

        }
        // Without an exception, the value returned on Android 10 and later is whatever
        // Settings.Secure.getString gave back for ANDROID_ID.
        return deviceId;
    }

    /**
     * Returns the permissions requested by the installed package named packageName. The result is
     * empty, never null, when the package is not found, is not visible, requests nothing, or
     * cannot be read. Failures are logged, not thrown.
     */
    public List<String> GetPermissions(String packageName){
        // A new list is built on every call and handed to the caller, who can change it freely.
        // Its order follows the requestedPermissions array of the matched package.
        List<String> strPermissionsList = new ArrayList<>();
        // The same PackageManager serves both the listing of installed apps and the later
        // per-package permission query.
        final PackageManager pm = context.getPackageManager();
        // The list holds only the applications this app is allowed to see. Package visibility
        // rules on newer platforms can leave a package out of it, and the method then returns an
        // empty list. Finding one package means a linear scan over every visible installed app, so
        // the cost grows with the number of installed apps. The GET_META_DATA flag asks for each
        // app's manifest meta-data, which this loop never reads.
        List<ApplicationInfo> objPackages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        // The loop does not break after a match, so the rest of the installed list is still
        // compared against packageName. Any further ApplicationInfo with the same package name
        // would also add its permissions.
        for (ApplicationInfo packageInfo : objPackages) {
            // Exact, case-sensitive match against the package name, so a display label matches
            // nothing. A null packageName matches nothing, since equals(null) is false, and the
            // method returns an empty list.
            if(packageInfo.packageName.equals(packageName)) {
                try {
                    // ApplicationInfo does not carry the requested permissions, so a second query
                    // with GET_PERMISSIONS is needed for the matched package. If the package
                    // disappears between the listing and this call, getPackageInfo throws
                    // NameNotFoundException, which the catch below logs. The list then stays empty
                    // for that package.
                    PackageInfo objPackage = pm.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
                    // requestedPermissions holds every permission the package declares with
                    // uses-permission in its manifest, whether or not it has been granted. The
                    // strings are full names such as "android.permission.CAMERA", which is the key
                    // form the three lookup tables expect.
                    String[] strPermissions = objPackage.requestedPermissions;
                    // The array is null, not empty, when the package requests no permissions. This
                    // check keeps Arrays.asList from receiving null and keeps the result an empty
                    // list.
                    if (strPermissions != null) {
                        // The entries are added in array order, and duplicates are kept as they
                        // are.
                        strPermissionsList.addAll(Arrays.asList(strPermissions));
                    }
                } catch (Exception ex){
                    // A fresh LogService is built for each failure from the same Context. It gets
                    // the exception and the package name that was asked for. The loop then goes
                    // on, so one failure does not stop the scan.
                    LogService objLogService = new LogService(context);
                    objLogService.LogError(ex, packageName);
                }
            }
        }
        // The caller receives the accumulated list, which is empty if nothing matched or every
        // matching lookup failed.
        return  strPermissionsList;
    }

    /**
     * Maps a full permission string to a sentence of English description through one string
     * switch. Inputs must match a case label exactly and case-sensitively. For example,
     * "android.permission.CAMERA" gives "Required to be able to access the camera device.", while
     * "CAMERA" or "android.permission.camera" fall to the default and give "". The method never
     * returns null for a non-null input.
     */
    public String GetPermissionDetail(String permission) {
        String detail;
        // A switch on a String throws NullPointerException when the value is null, so a null
        // permission fails here instead of reaching the default branch. Matching is by String
        // equals, so the order of the case labels has no effect on the result.
        switch (permission){
            // The labels are mostly sorted by the part after the last dot, which is why prefixed
            // names such as com.android.voicemail.permission.ADD_VOICEMAIL sit among the
            // android.permission entries. The label must still be the full string with its own
            // prefix, or it will never match.
            case "android.permission.ACCEPT_HANDOVER":
                detail = "Allows a calling app to continue a call which was started in another app. An example is a video calling app that wants to continue a voice call on the user's mobile network.";
                break;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                detail = "Allows an app to access location in the background. If you're requesting this permission, you must also request either ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION. Requesting this permission by itself doesn't give you location access.";
                break;
            case "android.permission.ACCESS_CHECKIN_PROPERTIES":
                detail = "Allows read/write access to the 'properties' table in the checkin database, to change values that get uploaded.";
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
                detail = "Allows an app to access approximate location. Alternatively, you might want ACCESS_FINE_LOCATION.";
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                detail = "Allows an app to access precise location. Alternatively, you might want ACCESS_COARSE_LOCATION.";
                break;
            case "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS":
                detail = "Allows an application to access extra location provider commands.";
                break;
            case "android.permission.ACCESS_MEDIA_LOCATION":
                detail = "Allows an application to access any geographic locations persisted in the user's shared collection.";
                break;
            case "android.permission.ACCESS_NETWORK_STATE":
                detail = "Allows applications to access information about networks.";
                break;
            case "android.permission.ACCESS_NOTIFICATION_POLICY":
                detail = "Marker permission for applications that wish to access notification policy. This permission is not supported on managed profiles.";
                break;
            case "android.permission.ACCESS_WIFI_STATE":
                detail = "Allows applications to access information about Wi-Fi networks.";
                break;
            case "android.permission.ACCOUNT_MANAGER":
                detail = "Allows applications to call into AccountAuthenticators.";
                break;
            case "android.permission.ACTIVITY_RECOGNITION":
                detail = "Allows an application to recognize physical activity.";
                break;
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                detail = "Allows an application to add voicemails into the system.";
                break;
            case "android.permission.ANSWER_PHONE_CALLS":
                detail = "Allows the app to answer an incoming phone call.";
                break;
            case "android.permission.BATTERY_STATS":
                detail = "Allows an application to collect battery statistics";
                break;
            case "android.permission.BIND_ACCESSIBILITY_SERVICE":
                detail = "Must be required by an AccessibilityService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_APPWIDGET":
                detail = "Allows an application to tell the AppWidget service which application can access AppWidget's data. The normal user flow is that a user picks an AppWidget to go into a particular host, thereby giving that host application access to the private data from the AppWidget app. An application that has this permission should honor that contract.";
                break;
            case "android.permission.BIND_AUTOFILL_SERVICE":
                detail = "Must be required by a AutofillService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_CALL_REDIRECTION_SERVICE":
                detail = "Must be required by a CallRedirectionService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_CARRIER_MESSAGING_CLIENT_SERVICE":
                detail = "A subclass of CarrierMessagingClientService must be protected with this permission.";
                break;
            case "android.permission.BIND_CARRIER_MESSAGING_SERVICE":
                // For several entries the stored text reports deprecation instead of describing
                // what the permission allows. The same applies to BIND_CHOOSER_TARGET_SERVICE,
                // GET_TASKS, RESTART_PACKAGES and SET_PREFERRED_APPLICATIONS. A caller shows this
                // text as it is.
                detail = "This constant was deprecated in API level 23.";
                break;
            case "android.permission.BIND_CARRIER_SERVICES":
                detail = "The system process that is allowed to bind to services in carrier apps will have this permission. Carrier apps should use this permission to protect their services that only the system is allowed to bind to.";
                break;
            case "android.permission.BIND_CHOOSER_TARGET_SERVICE":
                detail = "This constant was deprecated in API level 30.";
                break;
            case "android.permission.BIND_CONDITION_PROVIDER_SERVICE":
                detail = "Must be required by a ConditionProviderService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_CONTROLS":
                detail = "Allows SystemUI to request third party controls.";
                break;
            case "android.permission.BIND_DEVICE_ADMIN":
                detail = "Must be required by device administration receiver, to ensure that only the system can interact with it.";
                break;
            case "android.permission.BIND_DREAM_SERVICE":
                detail = "Must be required by an DreamService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_INCALL_SERVICE":
                detail = "Must be required by a InCallService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_INPUT_METHOD":
                detail = "Must be required by an InputMethodService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_MIDI_DEVICE_SERVICE":
                detail = "Must be required by an MidiDeviceService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_NFC_SERVICE":
                detail = "Must be required by a HostApduService or OffHostApduService to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                detail = "Must be required by an NotificationListenerService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_PRINT_SERVICE":
                detail = "Must be required by a PrintService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_QUICK_ACCESS_WALLET_SERVICE":
                detail = "Must be required by a QuickAccessWalletService to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_QUICK_SETTINGS_TILE":
                detail = "Allows an application to bind to third party quick settings tiles.";
                break;
            case "android.permission.BIND_REMOTEVIEWS":
                detail = "Must be required by a RemoteViewsService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_SCREENING_SERVICE":
                detail = "Must be required by a CallScreeningService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_TELECOM_CONNECTION_SERVICE":
                detail = "Must be required by a ConnectionService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_TEXT_SERVICE":
                detail = "Must be required by a TextService (e.g. SpellCheckerService) to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_TV_INPUT":
                detail = "Must be required by a TvInputService to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_VISUAL_VOICEMAIL_SERVICE":
                detail = "Must be required by a link VisualVoicemailService to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_VOICE_INTERACTION":
                detail = "Must be required by a VoiceInteractionService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_VPN_SERVICE":
                detail = "Must be required by a VpnService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_VR_LISTENER_SERVICE":
                detail = "Must be required by an VrListenerService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BIND_WALLPAPER":
                detail = "Must be required by a WallpaperService, to ensure that only the system can bind to it.";
                break;
            case "android.permission.BLUETOOTH":
                detail = "Allows applications to connect to paired bluetooth devices.";
                break;
            case "android.permission.BLUETOOTH_ADMIN":
                detail = "Allows applications to discover and pair bluetooth devices.";
                break;
            case "android.permission.BLUETOOTH_PRIVILEGED":
                detail = "Allows applications to pair bluetooth devices without user interaction, and to allow or disallow phonebook access or message access.";
                break;
            case "android.permission.BODY_SENSORS":
                detail = "Allows an application to access data from sensors that the user uses to measure what is happening inside his/her body, such as heart rate.";
                break;
            case "android.permission.BROADCAST_PACKAGE_REMOVED":
                detail = "Allows an application to broadcast a notification that an application package has been removed.";
                break;
            case "android.permission.BROADCAST_SMS":
                detail = "Allows an application to broadcast an SMS receipt notification.";
                break;
            case "android.permission.BROADCAST_STICKY":
                detail = "Allows an application to broadcast sticky intents. These are broadcasts whose data is held by the system after being finished, so that clients can quickly retrieve that data without having to wait for the next broadcast.";
                break;
            case "android.permission.BROADCAST_WAP_PUSH":
                detail = "Allows an application to broadcast a WAP PUSH receipt notification.";
                break;
            case "android.permission.CALL_COMPANION_APP":
                detail = "Allows an app which implements the InCallService API to be eligible to be enabled as a calling companion app. This means that the Telecom framework will bind to the app's InCallService implementation when there are calls active. The app can use the InCallService API to view information about calls on the system and control these calls.";
                break;
            case "android.permission.CALL_PHONE":
                detail = "Allows an application to initiate a phone call without going through the Dialer user interface for the user to confirm the call.";
                break;
            case "android.permission.CALL_PRIVILEGED":
                detail = "Allows an application to call any phone number, including emergency numbers, without going through the Dialer user interface for the user to confirm the call being placed.";
                break;
            case "android.permission.CAMERA":
                detail = "Required to be able to access the camera device.";
                break;
            case "android.permission.CAPTURE_AUDIO_OUTPUT":
                detail = "Allows an application to capture audio output. Use the CAPTURE_MEDIA_OUTPUT permission if only the USAGE_UNKNOWN), USAGE_MEDIA) or USAGE_GAME) usages are intended to be captured.";
                break;
            case "android.permission.CHANGE_COMPONENT_ENABLED_STATE":
                detail = "Allows an application to change whether an application component (other than its own) is enabled or not.";
                break;
            case "android.permission.CHANGE_CONFIGURATION":
                detail = "Allows an application to modify the current configuration, such as locale.";
                break;
            case "android.permission.CHANGE_NETWORK_STATE":
                detail = "Allows applications to change network connectivity state.";
                break;
            case "android.permission.CHANGE_WIFI_MULTICAST_STATE":
                detail = "Allows applications to enter Wi-Fi Multicast mode.";
                break;
            case "android.permission.CHANGE_WIFI_STATE":
                detail = "Allows applications to change Wi-Fi connectivity state.";
                break;
            case "android.permission.CLEAR_APP_CACHE":
                detail = "Allows an application to clear the caches of all installed applications on the device.";
                break;
            case "android.permission.CONTROL_LOCATION_UPDATES":
                detail = "Allows enabling/disabling location update notifications from the radio.";
                break;
            case "android.permission.DELETE_CACHE_FILES":
                detail = "Old permission for deleting an app's cache files, no longer used, but signals for us to quietly ignore calls instead of throwing an exception.";
                break;
            case "android.permission.DELETE_PACKAGES":
                detail = "Allows an application to delete packages.";
                break;
            case "android.permission.DIAGNOSTIC":
                detail = "Allows applications to RW to diagnostic resources.";
                break;
            case "android.permission.DISABLE_KEYGUARD":
                detail = "Allows applications to disable the keyguard if it is not secure.";
                break;
            case "android.permission.DUMP":
                detail = "Allows an application to retrieve state dump information from system services.";
                break;
            case "android.permission.EXPAND_STATUS_BAR":
                detail = "Allows an application to expand or collapse the status bar.";
                break;
            case "android.permission.FACTORY_TEST":
                detail = "Run as a manufacturer test application, running as the root user. Only available when the device is running in manufacturer test mode.";
                break;
            case "android.permission.FOREGROUND_SERVICE":
                detail = "Allows a regular application to use Service.startForeground.";
                break;
            // Two labels fall through to one assignment, so GET_ACCOUNTS and
            // GET_ACCOUNTS_PRIVILEGED return identical text. GetPermissionName still tells them
            // apart, and GetPermissionProtectionLevel gives them different levels.
            case "android.permission.GET_ACCOUNTS":
            case "android.permission.GET_ACCOUNTS_PRIVILEGED":
                detail = "Allows access to the list of accounts in the Accounts Service.";
                break;
            case "android.permission.GET_PACKAGE_SIZE":
                detail = "Allows an application to find out the space used by any package.";
                break;
            case "android.permission.GET_TASKS":
                detail = "This constant was deprecated in API level 21.";
                break;
            case "android.permission.GLOBAL_SEARCH":
                detail = "This permission can be used on content providers to allow the global search system to access their data. Typically it used when the provider has some permissions protecting it (which global search would not be expected to hold), and added as a read-only permission to the path in the provider where global search queries are performed. This permission can not be held by regular applications; it is used by applications to protect themselves from everyone else besides global search.";
                break;
            case "android.permission.INSTALL_LOCATION_PROVIDER":
                detail = "Allows an application to install a location provider into the Location Manager.";
                break;
            case "android.permission.INSTALL_PACKAGES":
                detail = "Allows an application to install packages.";
                break;
            // This launcher permission is matched under its com.android.launcher prefix. A string
            // carrying the android.permission prefix with the same suffix would fall to the
            // default and return "".
            case "com.android.launcher.permission.INSTALL_SHORTCUT":
                detail = "Allows an application to install a shortcut in Launcher.";
                break;
            case "android.permission.INSTANT_APP_FOREGROUND_SERVICE":
                detail = "Allows an instant app to create foreground services.";
                break;
            case "android.permission.INTERACT_ACROSS_PROFILES":
                detail = "Allows interaction across profiles in the same profile group.";
                break;
            case "android.permission.INTERNET":
                detail = "Allows applications to open network sockets.";
                break;
            case "android.permission.KILL_BACKGROUND_PROCESSES":
                detail = "Allows an application to call ActivityManager.killBackgroundProcesses(String).";
                break;
            case "android.permission.LOADER_USAGE_STATS":
                detail = "Allows a data loader to read a package's access logs. The access logs contain the set of pages referenced over time.";
                break;
            case "android.permission.LOCATION_HARDWARE":
                detail = "Allows an application to use location features in hardware, such as the geofencing api.";
                break;
            case "android.permission.MANAGE_DOCUMENTS":
                detail = "Allows an application to manage access to documents, usually as part of a document picker.";
                break;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                detail = "Allows an application a broad access to external storage in scoped storage. Intended to be used by few apps that need to manage files on behalf of the users.";
                break;
            case "android.permission.MANAGE_OWN_CALLS":
                detail = "Allows a calling application which manages it own calls through the self-managed ConnectionService APIs. See PhoneAccount.CAPABILITY_SELF_MANAGED for more information on the self-managed ConnectionService APIs.";
                break;
            case "android.permission.MASTER_CLEAR":
                detail = "Not for use by third-party applications.";
                break;
            case "android.permission.MEDIA_CONTENT_CONTROL":
                detail = "Allows an application to know what content is playing and control its playback.";
                break;
            case "android.permission.MODIFY_AUDIO_SETTINGS":
                detail = "Allows an application to modify global audio settings.";
                break;
            case "android.permission.MODIFY_PHONE_STATE":
                detail = "Allows modification of the telephony state - power on, mmi, etc. Does not include placing calls.";
                break;
            case "android.permission.MOUNT_FORMAT_FILESYSTEMS":
                detail = "Allows formatting file systems for removable storage.";
                break;
            case "android.permission.MOUNT_UNMOUNT_FILESYSTEMS":
                detail = "Allows mounting and unmounting file systems for removable storage.";
                break;
            case "android.permission.NFC":
                detail = "Allows applications to perform I/O operations over NFC.";
                break;
            case "android.permission.NFC_PREFERRED_PAYMENT_INFO":
                detail = "Allows applications to receive NFC preferred payment service information.";
                break;
            case "android.permission.NFC_TRANSACTION_EVENT":
                detail = "Allows applications to receive NFC transaction events.";
                break;
            case "android.permission.PACKAGE_USAGE_STATS":
                detail = "Allows an application to collect component usage statistics";
                break;
            case "android.permission.PERSISTENT_ACTIVITY":
                detail = "This functionality will be removed in the future; please do not use. Allow an application to make its activities persistent.";
                break;
            case "android.permission.PROCESS_OUTGOING_CALLS":
                detail = "Allows an application to see the number being dialed during an outgoing call with the option to redirect the call to a different number or abort the call altogether.";
                break;
            case "android.permission.QUERY_ALL_PACKAGES":
                detail = "Allows query of any normal app on the device, regardless of manifest declarations.";
                break;
            case "android.permission.READ_CALENDAR":
                detail = "Allows an application to read the user's calendar data.";
                break;
            case "android.permission.READ_CALL_LOG":
                detail = "Allows an application to read the user's call log.";
                break;
            case "android.permission.READ_CONTACTS":
                detail = "Allows an application to read the user's contacts data.";
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                detail = "Allows an application to read from external storage.";
                break;
            case "android.permission.READ_INPUT_STATE":
                detail = "Allows an application to retrieve the current state of keys and switches.";
                break;
            case "android.permission.READ_LOGS":
                detail = "Allows an application to read the low-level system log files.";
                break;
            case "android.permission.READ_PHONE_NUMBERS":
                detail = "Allows read access to the device's phone number(s). This is a subset of the capabilities granted by READ_PHONE_STATE but is exposed to instant applications.";
                break;
            case "android.permission.READ_PHONE_STATE":
                detail = "Allows read only access to phone state, including the current cellular network information, the status of any ongoing calls, and a list of any PhoneAccounts registered on the device.";
                break;
            case "android.permission.READ_PRECISE_PHONE_STATE":
                detail = "Allows read only access to precise phone state. Allows reading of detailed information about phone state for special-use applications such as dialers, carrier applications, or ims applications.";
                break;
            case "android.permission.READ_SMS":
                detail = "Allows an application to read SMS messages.";
                break;
            case "android.permission.READ_SYNC_SETTINGS":
                detail = "Allows applications to read the sync settings.";
                break;
            case "android.permission.READ_SYNC_STATS":
                detail = "Allows applications to read the sync stats.";
                break;
            // Voicemail permissions live under the com.android.voicemail.permission prefix. All
            // three, ADD, READ and WRITE, are matched with that full prefix in every table.
            case "com.android.voicemail.permission.READ_VOICEMAIL":
                detail = "Allows an application to read voicemails in the system.";
                break;
            case "android.permission.REBOOT":
                detail = "Required to be able to reboot the device.";
                break;
            case "android.permission.RECEIVE_BOOT_COMPLETED":
                detail = "Allows an application to receive the Intent.ACTION_BOOT_COMPLETED that is broadcast after the system finishes booting. If you don't request this permission, you will not receive the broadcast at that time. Though holding this permission does not have any security implications, it can have a negative impact on the user experience by increasing the amount of time it takes the system to start and allowing applications to have themselves running without the user being aware of them. As such, you must explicitly declare your use of this facility to make that visible to the user.";
                break;
            case "android.permission.RECEIVE_MMS":
                detail = "Allows an application to monitor incoming MMS messages.";
                break;
            case "android.permission.RECEIVE_SMS":
                detail = "Allows an application to receive SMS messages.";
                break;
            case "android.permission.RECEIVE_WAP_PUSH":
                detail = "Allows an application to receive WAP push messages.";
                break;
            case "android.permission.RECORD_AUDIO":
                detail = "Allows an application to record audio.";
                break;
            case "android.permission.REORDER_TASKS":
                detail = "Allows an application to change the Z-order of tasks.";
                break;
            case "android.permission.REQUEST_COMPANION_RUN_IN_BACKGROUND":
                detail = "Allows a companion app to run in the background.";
                break;
            case "android.permission.REQUEST_COMPANION_USE_DATA_IN_BACKGROUND":
                detail = "Allows a companion app to use data in the background.";
                break;
            case "android.permission.REQUEST_DELETE_PACKAGES":
                detail = "Allows an application to request deleting packages. Apps targeting APIs Build.VERSION_CODES.P or greater must hold this permission in order to use Intent.ACTION_UNINSTALL_PACKAGE or PackageInstaller.uninstall(VersionedPackage, IntentSender).";
                break;
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                detail = "Permission an application must hold in order to use Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.";
                break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                detail = "Allows an application to request installing packages. Apps targeting APIs greater than 25 must hold this permission in order to use Intent.ACTION_INSTALL_PACKAGE.";
                break;
            case "android.permission.REQUEST_PASSWORD_COMPLEXITY":
                detail = "Allows an application to request the screen lock complexity and prompt users to update the screen lock to a certain complexity level.";
                break;
            case "android.permission.RESTART_PACKAGES":
                detail = "This constant was deprecated in API level 15.";
                break;
            case "android.permission.SEND_RESPOND_VIA_MESSAGE":
                detail = "Allows an application (Phone) to send a request to other applications to handle the respond-via-message action during incoming calls.";
                break;
            case "android.permission.SEND_SMS":
                // The text for SEND_SMS describes how the permission is restricted at install time
                // rather than what it lets an app do.
                detail = "This is a hard restricted permission which cannot be held by an app until the installer on record whitelists the permission. For more details see PackageInstaller.SessionParams.setWhitelistedRestrictedPermissions(Set).";
                break;
            case "com.android.alarm.permission.SET_ALARM":
                detail = "Allows an application to broadcast an Intent to set an alarm for the user.";
                break;
            case "android.permission.SET_ALWAYS_FINISH":
                detail = "Allows an application to control whether activities are immediately finished when put in the background.";
                break;
            case "android.permission.SET_ANIMATION_SCALE":
                detail = "Modify the global animation scaling factor.";
                break;
            case "android.permission.SET_DEBUG_APP":
                detail = "Configure an application for debugging.";
                break;
            case "android.permission.SET_PREFERRED_APPLICATIONS":
                detail = "This constant was deprecated in API level 15.";
                break;
            case "android.permission.SET_PROCESS_LIMIT":
                detail = "Allows an application to set the maximum number of (not needed) application processes that can be running.";
                break;
            case "android.permission.SET_TIME":
                detail = "Allows applications to set the system time directly.";
                break;
            case "android.permission.SET_TIME_ZONE":
                detail = "Allows applications to set the system time zone directly.";
                break;
            case "android.permission.SET_WALLPAPER":
                detail = "Allows applications to set the wallpaper.";
                break;
            case "android.permission.SET_WALLPAPER_HINTS":
                detail = "Allows applications to set the wallpaper hints.";
                break;
            case "android.permission.SIGNAL_PERSISTENT_PROCESSES":
                detail = "Allow an application to request that a signal be sent to all persistent processes.";
                break;
            case "android.permission.SMS_FINANCIAL_TRANSACTIONS":
                // Some descriptions carry extra detail inside the text itself, such as this
                // protection-level note. They are returned as plain text and are not parsed
                // anywhere in this class.
                detail = "Allows financial apps to read filtered sms messages. Protection level: signature|appop";
                break;
            case "android.permission.START_VIEW_PERMISSION_USAGE":
                detail = "Allows the holder to start the permission usage screen for an app.";
                break;
            case "android.permission.STATUS_BAR":
                detail = "Allows an application to open, close, or disable the status bar and its icons.";
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                detail = "Allows an app to create windows using the type WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, shown on top of all other apps. Very few apps should use this permission; these windows are intended for system-level interaction with the user.";
                break;
            case "android.permission.TRANSMIT_IR":
                detail = "Allows using the device's IR transmitter, if available.";
                break;
            case "com.android.launcher.permission.UNINSTALL_SHORTCUT":
                detail = "This permission is no longer supported.";
                break;
            case "android.permission.UPDATE_DEVICE_STATS":
                detail = "Allows an application to update device statistics.";
                break;
            case "android.permission.USE_BIOMETRIC":
                detail = "Allows an app to use device supported biometric modalities.";
                break;
            case "android.permission.USE_FINGERPRINT":
                detail = "Allows an app to use fingerprint hardware.";
                break;
            case "android.permission.USE_FULL_SCREEN_INTENT":
                detail = "Required for apps targeting Build.VERSION_CODES.Q that want to use notification full screen intents.";
                break;
            case "android.permission.USE_SIP":
                detail = "Allows an application to use SIP service.";
                break;
            case "android.permission.VIBRATE":
                detail = "Allows access to the vibrator.";
                break;
            case "android.permission.WAKE_LOCK":
                detail = "Allows using PowerManager WakeLocks to keep processor from sleeping or screen from dimming.";
                break;
            case "android.permission.WRITE_APN_SETTINGS":
                detail = "Allows applications to write the apn settings and read sensitive fields of an existing apn settings like user and password.";
                break;
            case "android.permission.WRITE_CALENDAR":
                detail = "Allows an application to write the user's calendar data.";
                break;
            case "android.permission.WRITE_CALL_LOG":
                detail = "Allows an application to write (but not read) the user's call log data.";
                break;
            case "android.permission.WRITE_CONTACTS":
                detail = "Allows an application to write the user's contacts data.";
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                detail = "Allows an application to write to external storage.";
                break;
            case "android.permission.WRITE_GSERVICES":
                detail = "Allows an application to modify the Google service map.";
                break;
            case "android.permission.WRITE_SECURE_SETTINGS":
                detail = "Allows an application to read or write the secure system settings.";
                break;
            case "android.permission.WRITE_SETTINGS":
                detail = "Allows an application to read or write the system settings.";
                break;
            case "android.permission.WRITE_SYNC_SETTINGS":
                detail = "Allows applications to write the sync settings.";
                break;
            case "com.android.voicemail.permission.WRITE_VOICEMAIL":
                detail = "Allows an application to modify and remove existing voicemails in the system.";
                break;
            // These last labels come after the sorted block rather than in alphabetical place.
            // Because a string switch matches by value, their position changes nothing.
            case "android.permission.READ_PRIVILEGED_PHONE_STATE":
                detail = "Allows an application get information regarding device identifiers (IMEI/MEID, IMSI, SIM, and build serial)";
                break;
            // A com.google.android prefix is matched in full, in the same way as the other
            // non-android.permission entries.
            case "com.google.android.c2dm.permission.RECEIVE":
                detail = "Allow application to do polling and pushing cloud to device messaging";
                break;
            // This label has no body of its own and falls straight into default. A caller
            // therefore gets "" for it, the same as for an unknown string, even though
            // GetPermissionName gives it a label.
            case "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE":
            default:
                detail = "";
                break;
        }
        // The result is always a non-null String, with "" meaning no description is stored for the
        // input.
        return detail;
    }

    /**
     * Maps a full permission string to its protection level as stored text. A level is either a
     * single word such as "normal" or several flags joined by '|'. Labels with the same level are
     * often grouped and share one assignment. The default returns "", which is also what the
     * explicit group near the end returns. As with the other tables, a null input throws
     * NullPointerException at the switch.
     */
    public String GetPermissionProtectionLevel(String permission) {
        String level;
        switch (permission){

            // These four labels fall through to the one "dangerous" assignment. Adding a label
            // inside such a group silently gives it the group's level, so a new entry must go
            // above the assignment it should share.
            case "android.permission.ACCEPT_HANDOVER":
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
                level = "dangerous"; break;
            case "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS":
                level = "normal"; break;
            case "android.permission.ACCESS_MEDIA_LOCATION":
                level =  "dangerous"; break;
            case "android.permission.ACCESS_NETWORK_STATE":
            case "android.permission.ACCESS_NOTIFICATION_POLICY":
            case "android.permission.ACCESS_WIFI_STATE":
                level =  "normal"; break;
            case "android.permission.ACTIVITY_RECOGNITION":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case "android.permission.ANSWER_PHONE_CALLS":
                level = "dangerous"; break;
            case "android.permission.BATTERY_STATS":
                // Multi-flag levels are stored as single strings. To split one into flags, a
                // caller must escape the bar, as in split("\\|"), because String.split takes a
                // regular expression. An unescaped "|" splits between every character. Escaped
                // correctly, "signature|privileged|development" gives three tokens.
                level = "signature|privileged|development"; break;
            case "android.permission.BIND_ACCESSIBILITY_SERVICE":
            case "android.permission.BIND_AUTOFILL_SERVICE":
                level = "signature"; break;
            case "android.permission.BIND_CALL_REDIRECTION_SERVICE":
                level = "signature|privileged"; break;
            case "android.permission.BIND_CARRIER_MESSAGING_CLIENT_SERVICE":
                level = "signature"; break;
            case "android.permission.BIND_CARRIER_SERVICES":
                level = "signature|privileged"; break;
            case "android.permission.BIND_CHOOSER_TARGET_SERVICE":
            case "android.permission.BIND_CONDITION_PROVIDER_SERVICE":
            case "android.permission.BIND_DEVICE_ADMIN":
            case "android.permission.BIND_DREAM_SERVICE":
                level = "signature"; break;
            case "android.permission.BIND_INCALL_SERVICE":
                level = "signature|privileged"; break;
            case "android.permission.BIND_INPUT_METHOD":
            case "android.permission.BIND_MIDI_DEVICE_SERVICE":
            case "android.permission.BIND_NFC_SERVICE":
            case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
            case "android.permission.BIND_PRINT_SERVICE":
            case "android.permission.BIND_QUICK_ACCESS_WALLET_SERVICE":
                level = "signature"; break;
            case "android.permission.BIND_REMOTEVIEWS":
            case "android.permission.BIND_SCREENING_SERVICE":
            case "android.permission.BIND_TELECOM_CONNECTION_SERVICE":
                level = "signature|privileged"; break;
            case "android.permission.BIND_TEXT_SERVICE":
                level = "signature"; break;
            case "android.permission.BIND_TV_INPUT":
            case "android.permission.BIND_VISUAL_VOICEMAIL_SERVICE":
                level = "signature|privileged"; break;
            case "android.permission.BIND_VOICE_INTERACTION":
            case "android.permission.BIND_VPN_SERVICE":
            case "android.permission.BIND_VR_LISTENER_SERVICE":
                level =  "signature"; break;
            case "android.permission.BIND_WALLPAPER":
                level = "signature|privileged"; break;
            case "android.permission.BLUETOOTH":
            case "android.permission.BLUETOOTH_ADMIN":
                level =  "normal"; break;
            case "android.permission.BODY_SENSORS":
                level = "dangerous"; break;
            case "android.permission.BROADCAST_STICKY":
                level = "normal"; break;
            case "android.permission.CALL_COMPANION_APP":
                level = "normal"; break;
            case "android.permission.CALL_PHONE":
                level = "dangerous"; break;
            case "android.permission.CAMERA":
                level = "dangerous"; break;
            case "android.permission.CHANGE_NETWORK_STATE":
                level = "normal"; break;
            case "android.permission.CHANGE_WIFI_MULTICAST_STATE":
                level = "normal"; break;
            case "android.permission.CHANGE_WIFI_STATE":
                level = "normal"; break;
            case "android.permission.CLEAR_APP_CACHE":
                level = "signature|privileged"; break;
            case "android.permission.CHANGE_CONFIGURATION":
                level = "signature|privileged|development"; break;
            case "android.permission.DELETE_CACHE_FILES":
                level = "signature|privileged"; break;
            case "android.permission.DISABLE_KEYGUARD":
                level = "normal"; break;
            case "android.permission.EXPAND_STATUS_BAR":
                level = "normal"; break;
            case "android.permission.FOREGROUND_SERVICE":
                level = "normal"; break;
            case "android.permission.GET_ACCOUNTS":
                level = "dangerous"; break;
            case "android.permission.GET_ACCOUNTS_PRIVILEGED":
                level = "signature|privileged"; break;
            case "android.permission.GET_PACKAGE_SIZE":
                level = "normal"; break;
            case "android.permission.GLOBAL_SEARCH":
                level = "signature|privileged"; break;
            case "com.android.launcher.permission.INSTALL_SHORTCUT":
                level = "normal"; break;
            case "android.permission.INSTANT_APP_FOREGROUND_SERVICE":
                // Flag order is kept as stored, so "signature|development|instant|appop" splits
                // into four tokens in that order.
                level = "signature|development|instant|appop"; break;
            case "android.permission.INTERNET":
                level = "normal"; break;
            case "android.permission.KILL_BACKGROUND_PROCESSES":
                level = "normal"; break;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                level = "signature|appop|preinstalled"; break;
            case "android.permission.MANAGE_OWN_CALLS":
                level = "normal"; break;
            case "android.permission.MODIFY_AUDIO_SETTINGS":
                level = "normal"; break;
            case "android.permission.PROCESS_OUTGOING_CALLS":
                level = "dangerous"; break;
            case "android.permission.NFC":
                level = "normal"; break;
            case "android.permission.NFC_PREFERRED_PAYMENT_INFO":
                level = "normal"; break;
            case "android.permission.NFC_TRANSACTION_EVENT":
                level = "normal"; break;
            case "android.permission.PACKAGE_USAGE_STATS":
                // This is the longest value in the table:
                // "signature|privileged|development|appop|retailDemo" splits into five flags.
                level = "signature|privileged|development|appop|retailDemo"; break;
            case "android.permission.READ_CALENDAR":
                level = "dangerous"; break;
            case "android.permission.READ_CALL_LOG":
                level = "dangerous"; break;
            case "android.permission.READ_CONTACTS":
                level = "dangerous"; break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                level = "dangerous"; break;
            case "android.permission.READ_PHONE_NUMBERS":
                level = "dangerous"; break;
            case "android.permission.READ_PHONE_STATE":
                level = "dangerous"; break;
            case "android.permission.READ_SMS":
                level = "dangerous"; break;
            case "android.permission.READ_SYNC_SETTINGS":
                level = "normal"; break;
            case "android.permission.READ_SYNC_STATS":
                level = "normal"; break;
            case "android.permission.RECEIVE_BOOT_COMPLETED":
                level = "normal"; break;
            case "android.permission.RECEIVE_MMS":
                level = "dangerous"; break;
            case "android.permission.RECEIVE_SMS":
                level = "dangerous"; break;
            case "android.permission.RECEIVE_WAP_PUSH":
                level = "dangerous"; break;
            case "android.permission.RECORD_AUDIO":
                level = "dangerous"; break;
            case "com.android.voicemail.permission.READ_VOICEMAIL":
                level = "signature|privileged"; break;
            case "android.permission.REORDER_TASKS":
                level = "normal"; break;
            case "android.permission.REQUEST_COMPANION_RUN_IN_BACKGROUND":
                level = "normal"; break;
            case "android.permission.REQUEST_COMPANION_USE_DATA_IN_BACKGROUND":
                level = "normal"; break;
            case "android.permission.REQUEST_DELETE_PACKAGES":
                level = "normal"; break;
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                level = "normal"; break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                level = "signature"; break;
            case "android.permission.REQUEST_PASSWORD_COMPLEXITY":
                level = "normal"; break;
            // SEND_SMS returns "dangerous" here, while its description in GetPermissionDetail
            // talks about install-time restriction. The two tables are kept separately.
            case "android.permission.SEND_SMS":
                level = "dangerous"; break;
            case "android.permission.START_VIEW_PERMISSION_USAGE":
                level = "signature|installer"; break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                // Five flags, with "pre23" among them. The bar-joined form allows any number of
                // flags, so callers should not assume a fixed count.
                level = "signature|preinstalled|appop|pre23|development"; break;
            case "android.permission.TRANSMIT_IR":
                level = "normal"; break;
            case "android.permission.USE_BIOMETRIC":
                level = "normal"; break;
            case "android.permission.USE_FINGERPRINT":
                level = "normal"; break;
            case "android.permission.USE_FULL_SCREEN_INTENT":
                level = "normal"; break;
            case "android.permission.USE_SIP":
                level =  "dangerous"; break;
            case "android.permission.VIBRATE":
                level =  "normal"; break;
            case "android.permission.WAKE_LOCK":
                level =  "normal"; break;
            case "com.android.alarm.permission.SET_ALARM":
                level = "normal"; break;
            case "android.permission.SET_WALLPAPER":
                level = "normal"; break;
            case "android.permission.SET_WALLPAPER_HINTS":
                level = "normal"; break;
            case "android.permission.WRITE_CALENDAR":
                level =  "dangerous"; break;
            case "android.permission.WRITE_CALL_LOG":
                level =  "dangerous"; break;
            case "android.permission.WRITE_CONTACTS":
                level =  "dangerous"; break;
            case "android.permission.WRITE_SETTINGS":
                // WRITE_SETTINGS shares three flags with SYSTEM_ALERT_WINDOW above but has no
                // "development" flag, so it splits into four tokens rather than five.
                level = "signature|preinstalled|appop|pre23"; break;
            case "android.permission.WRITE_SYNC_SETTINGS":
                level = "normal"; break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                level =  "dangerous"; break;
            case "com.android.voicemail.permission.WRITE_VOICEMAIL":
                level = "signature|privileged"; break;

            // No protection level is reported for these
            case "android.permission.ACCESS_CHECKIN_PROPERTIES":
            // Every label from here down to WRITE_SECURE_SETTINGS shares the empty result with
            // default. Removing one of these labels would not change its output.
            case "android.permission.ACCOUNT_MANAGER":
            case "android.permission.BIND_APPWIDGET":
            case "android.permission.BIND_CARRIER_MESSAGING_SERVICE":
            case "android.permission.BIND_CONTROLS":
            case "android.permission.BIND_QUICK_SETTINGS_TILE":
            case "android.permission.BLUETOOTH_PRIVILEGED":
            case "android.permission.BROADCAST_PACKAGE_REMOVED":
            case "android.permission.BROADCAST_SMS":
            case "android.permission.BROADCAST_WAP_PUSH":
            case "android.permission.CALL_PRIVILEGED":
            case "android.permission.CAPTURE_AUDIO_OUTPUT":
            case "android.permission.CHANGE_COMPONENT_ENABLED_STATE":
            case "android.permission.CONTROL_LOCATION_UPDATES":
            case "android.permission.DELETE_PACKAGES":
            case "android.permission.DIAGNOSTIC":
            case "android.permission.DUMP":
            case "android.permission.FACTORY_TEST":
            case "android.permission.GET_TASKS":
            case "android.permission.INSTALL_LOCATION_PROVIDER":
            case "android.permission.INSTALL_PACKAGES":
            case "android.permission.INTERACT_ACROSS_PROFILES":
            case "android.permission.LOADER_USAGE_STATS":
            case "android.permission.LOCATION_HARDWARE":
            case "android.permission.MANAGE_DOCUMENTS":
            case "android.permission.MASTER_CLEAR":
            case "android.permission.MEDIA_CONTENT_CONTROL":
            case "android.permission.MODIFY_PHONE_STATE":
            case "android.permission.MOUNT_FORMAT_FILESYSTEMS":
            case "android.permission.MOUNT_UNMOUNT_FILESYSTEMS":
            case "android.permission.PERSISTENT_ACTIVITY":
            case "android.permission.QUERY_ALL_PACKAGES":
            case "android.permission.READ_INPUT_STATE":
            case "android.permission.READ_LOGS":
            case "android.permission.READ_PRECISE_PHONE_STATE":
            case "android.permission.REBOOT":
            case "android.permission.RESTART_PACKAGES":
            case "android.permission.SEND_RESPOND_VIA_MESSAGE":
            case "android.permission.SET_ALWAYS_FINISH":
            case "android.permission.SET_ANIMATION_SCALE":
            case "android.permission.SET_DEBUG_APP":
            case "android.permission.SET_PREFERRED_APPLICATIONS":
            case "android.permission.SET_PROCESS_LIMIT":
            case "android.permission.SET_TIME":
            case "android.permission.SET_TIME_ZONE":
            case "android.permission.SIGNAL_PERSISTENT_PROCESSES":
            case "android.permission.SMS_FINANCIAL_TRANSACTIONS":
            case "android.permission.STATUS_BAR":
            case "com.android.launcher.permission.UNINSTALL_SHORTCUT":
            case "android.permission.UPDATE_DEVICE_STATS":
            case "android.permission.WRITE_APN_SETTINGS":
            case "android.permission.WRITE_GSERVICES":
            case "android.permission.WRITE_SECURE_SETTINGS":
            // Because default shares this branch, an explicitly listed permission and an unknown
            // one both return "". A permission that has a detail and a name, such as
            // READ_PRIVILEGED_PHONE_STATE, is not listed anywhere in this table and so also gets
            // "". A caller cannot tell "no level known" from "not in the table".
            default:
                level = "";break;
        }
        // The level is always a non-null String, either a bar-joined flag list or "".
        return level;
    }

    /**
     * Maps a full permission string to a short display label. In every case but one, the label is
     * the part after the last dot with underscores replaced by spaces. For example,
     * "android.permission.ACCESS_FINE_LOCATION" gives "ACCESS FINE LOCATION", and
     * "com.android.voicemail.permission.ADD_VOICEMAIL" gives "ADD VOICEMAIL". Unlike the other two
     * tables, the default returns the input unchanged. So a non-null input never yields "", and an
     * unknown permission appears under its full raw name.
     */
    public String GetPermissionName(String permission){
        String name;
        // A null permission throws NullPointerException here, as in the other two tables. The
        // labels must match the input exactly, including case and prefix.
        switch (permission){

            case "android.permission.ACCEPT_HANDOVER":
                name = "ACCEPT HANDOVER"; break;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                name = "ACCESS BACKGROUND LOCATION"; break;
            case "android.permission.ACCESS_CHECKIN_PROPERTIES":
                name = "ACCESS CHECKIN PROPERTIES"; break;
            case "android.permission.ACCESS_COARSE_LOCATION":
                name = "ACCESS COARSE LOCATION"; break;
            case "android.permission.ACCESS_FINE_LOCATION":
                name = "ACCESS FINE LOCATION"; break;
            case "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS":
                name = "ACCESS LOCATION EXTRA COMMANDS"; break;
            case "android.permission.ACCESS_MEDIA_LOCATION":
                name = "ACCESS MEDIA LOCATION"; break;
            case "android.permission.ACCESS_NETWORK_STATE":
                name = "ACCESS NETWORK STATE"; break;
            case "android.permission.ACCESS_NOTIFICATION_POLICY":
                name = "ACCESS NOTIFICATION POLICY"; break;
            case "android.permission.ACCESS_WIFI_STATE":
                name = "ACCESS WIFI STATE"; break;
            case "android.permission.ACCOUNT_MANAGER":
                name = "ACCOUNT MANAGER"; break;
            case "android.permission.ACTIVITY_RECOGNITION":
                name = "ACTIVITY RECOGNITION"; break;
            // The package prefix is dropped from the label. Two permissions with the same suffix
            // under different prefixes would therefore show the same name.
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                name = "ADD VOICEMAIL"; break;
            case "android.permission.ANSWER_PHONE_CALLS":
                name = "ANSWER PHONE CALLS"; break;
            case "android.permission.BATTERY_STATS":
                name = "BATTERY STATS"; break;
            case "android.permission.BIND_ACCESSIBILITY_SERVICE":
                name = "BIND ACCESSIBILITY SERVICE"; break;
            case "android.permission.BIND_APPWIDGET":
                name = "BIND APPWIDGET"; break;
            case "android.permission.BIND_AUTOFILL_SERVICE":
                name = "BIND AUTOFILL SERVICE"; break;
            case "android.permission.BIND_CALL_REDIRECTION_SERVICE":
                name = "BIND CALL REDIRECTION SERVICE"; break;
            case "android.permission.BIND_CARRIER_MESSAGING_CLIENT_SERVICE":
                name = "BIND CARRIER MESSAGING CLIENT SERVICE"; break;
            case "android.permission.BIND_CARRIER_MESSAGING_SERVICE":
                name = "BIND CARRIER MESSAGING SERVICE"; break;
            case "android.permission.BIND_CARRIER_SERVICES":
                name = "BIND CARRIER SERVICES"; break;
            case "android.permission.BIND_CHOOSER_TARGET_SERVICE":
                name = "BIND CHOOSER TARGET SERVICE"; break;
            case "android.permission.BIND_CONDITION_PROVIDER_SERVICE":
                name = "BIND CONDITION PROVIDER SERVICE"; break;
            case "android.permission.BIND_CONTROLS":
                name = "BIND CONTROLS"; break;
            case "android.permission.BIND_DEVICE_ADMIN":
                name = "BIND DEVICE ADMIN"; break;
            case "android.permission.BIND_DREAM_SERVICE":
                name = "BIND DREAM SERVICE"; break;
            case "android.permission.BIND_INCALL_SERVICE":
                name = "BIND INCALL SERVICE"; break;
            case "android.permission.BIND_INPUT_METHOD":
                name = "BIND INPUT METHOD"; break;
            case "android.permission.BIND_MIDI_DEVICE_SERVICE":
                name = "BIND MIDI DEVICE SERVICE"; break;
            case "android.permission.BIND_NFC_SERVICE":
                name = "BIND NFC SERVICE"; break;
            case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                name = "BIND NOTIFICATION LISTENER SERVICE"; break;
            case "android.permission.BIND_PRINT_SERVICE":
                name = "BIND PRINT SERVICE"; break;
            case "android.permission.BIND_QUICK_ACCESS_WALLET_SERVICE":
                name = "BIND QUICK ACCESS WALLET SERVICE"; break;
            case "android.permission.BIND_QUICK_SETTINGS_TILE":
                name = "BIND QUICK SETTINGS TILE"; break;
            case "android.permission.BIND_REMOTEVIEWS":
                name = "BIND REMOTEVIEWS"; break;
            case "android.permission.BIND_SCREENING_SERVICE":
                name = "BIND SCREENING SERVICE"; break;
            case "android.permission.BIND_TELECOM_CONNECTION_SERVICE":
                name = "BIND TELECOM CONNECTION SERVICE"; break;
            case "android.permission.BIND_TEXT_SERVICE":
                name = "BIND TEXT SERVICE"; break;
            case "android.permission.BIND_TV_INPUT":
                name = "BIND TV INPUT"; break;
            case "android.permission.BIND_VISUAL_VOICEMAIL_SERVICE":
                name = "BIND VISUAL VOICEMAIL SERVICE"; break;
            case "android.permission.BIND_VOICE_INTERACTION":
                name = "BIND VOICE INTERACTION"; break;
            case "android.permission.BIND_VPN_SERVICE":
                name = "BIND VPN SERVICE"; break;
            case "android.permission.BIND_VR_LISTENER_SERVICE":
                name = "BIND VR LISTENER SERVICE"; break;
            case "android.permission.BIND_WALLPAPER":
                name = "BIND WALLPAPER"; break;
            // A single-word suffix has no underscore, so the label is just that word, for example
            // "BLUETOOTH".
            case "android.permission.BLUETOOTH":
                name = "BLUETOOTH"; break;
            case "android.permission.BLUETOOTH_ADMIN":
                name = "BLUETOOTH ADMIN"; break;
            case "android.permission.BLUETOOTH_PRIVILEGED":
                name = "BLUETOOTH PRIVILEGED"; break;
            case "android.permission.BODY_SENSORS":
                name = "BODY SENSORS"; break;
            case "android.permission.BROADCAST_PACKAGE_REMOVED":
                name = "BROADCAST PACKAGE REMOVED"; break;
            case "android.permission.BROADCAST_SMS":
                name = "BROADCAST SMS"; break;
            case "android.permission.BROADCAST_STICKY":
                name = "BROADCAST STICKY"; break;
            case "android.permission.BROADCAST_WAP_PUSH":
                name = "BROADCAST WAP PUSH"; break;
            case "android.permission.CALL_COMPANION_APP":
                name = "CALL COMPANION APP"; break;
            case "android.permission.CALL_PHONE":
                name = "CALL PHONE"; break;
            case "android.permission.CALL_PRIVILEGED":
                name = "CALL PRIVILEGED"; break;
            case "android.permission.CAMERA":
                name = "CAMERA"; break;
            case "android.permission.CAPTURE_AUDIO_OUTPUT":
                name = "CAPTURE AUDIO OUTPUT"; break;
            case "android.permission.CHANGE_COMPONENT_ENABLED_STATE":
                name = "CHANGE COMPONENT ENABLED STATE"; break;
            case "android.permission.CHANGE_CONFIGURATION":
                name = "CHANGE CONFIGURATION"; break;
            case "android.permission.CHANGE_NETWORK_STATE":
                name = "CHANGE NETWORK STATE"; break;
            case "android.permission.CHANGE_WIFI_MULTICAST_STATE":
                name = "CHANGE WIFI MULTICAST STATE"; break;
            case "android.permission.CHANGE_WIFI_STATE":
                name = "CHANGE WIFI STATE"; break;
            case "android.permission.CLEAR_APP_CACHE":
                name = "CLEAR APP CACHE"; break;
            case "android.permission.CONTROL_LOCATION_UPDATES":
                name = "CONTROL LOCATION UPDATES"; break;
            case "android.permission.DELETE_CACHE_FILES":
                name = "DELETE CACHE FILES"; break;
            case "android.permission.DELETE_PACKAGES":
                name = "DELETE PACKAGES"; break;
            case "android.permission.DIAGNOSTIC":
                name = "DIAGNOSTIC"; break;
            case "android.permission.DISABLE_KEYGUARD":
                name = "DISABLE KEYGUARD"; break;
            case "android.permission.DUMP":
                name = "DUMP"; break;
            case "android.permission.EXPAND_STATUS_BAR":
                name = "EXPAND STATUS BAR"; break;
            case "android.permission.FACTORY_TEST":
                name = "FACTORY TEST"; break;
            case "android.permission.FOREGROUND_SERVICE":
                name = "FOREGROUND SERVICE"; break;
            case "android.permission.GET_ACCOUNTS":
                name = "GET ACCOUNTS"; break;
            case "android.permission.GET_ACCOUNTS_PRIVILEGED":
                name = "GET ACCOUNTS PRIVILEGED"; break;
            case "android.permission.GET_PACKAGE_SIZE":
                name = "GET PACKAGE SIZE"; break;
            case "android.permission.GET_TASKS":
                name = "GET TASKS"; break;
            case "android.permission.GLOBAL_SEARCH":
                name = "GLOBAL SEARCH"; break;
            case "android.permission.INSTALL_LOCATION_PROVIDER":
                name = "INSTALL LOCATION PROVIDER"; break;
            case "android.permission.INSTALL_PACKAGES":
                name = "INSTALL PACKAGES"; break;
            // Like the voicemail entries, this launcher permission loses its com.android.launcher
            // prefix in the label and shows only "INSTALL SHORTCUT".
            case "com.android.launcher.permission.INSTALL_SHORTCUT":
                name = "INSTALL SHORTCUT"; break;
            case "android.permission.INSTANT_APP_FOREGROUND_SERVICE":
                name = "INSTANT APP FOREGROUND SERVICE"; break;
            case "android.permission.INTERACT_ACROSS_PROFILES":
                name = "INTERACT ACROSS PROFILES"; break;
            case "android.permission.INTERNET":
                name = "INTERNET"; break;
            case "android.permission.KILL_BACKGROUND_PROCESSES":
                name = "KILL BACKGROUND PROCESSES"; break;
            case "android.permission.LOADER_USAGE_STATS":
                name = "LOADER USAGE STATS"; break;
            case "android.permission.LOCATION_HARDWARE":
                name = "LOCATION HARDWARE"; break;
            case "android.permission.MANAGE_DOCUMENTS":
                name = "MANAGE DOCUMENTS"; break;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                name = "MANAGE EXTERNAL STORAGE"; break;
            case "android.permission.MANAGE_OWN_CALLS":
                name = "MANAGE OWN CALLS"; break;
            case "android.permission.MASTER_CLEAR":
                name = "MASTER CLEAR"; break;
            case "android.permission.MEDIA_CONTENT_CONTROL":
                name = "MEDIA CONTENT CONTROL"; break;
            case "android.permission.MODIFY_AUDIO_SETTINGS":
                name = "MODIFY AUDIO SETTINGS"; break;
            case "android.permission.MODIFY_PHONE_STATE":
                name = "MODIFY PHONE STATE"; break;
            case "android.permission.MOUNT_FORMAT_FILESYSTEMS":
                name = "MOUNT FORMAT FILESYSTEMS"; break;
            case "android.permission.MOUNT_UNMOUNT_FILESYSTEMS":
                name = "MOUNT UNMOUNT FILESYSTEMS"; break;
            case "android.permission.NFC":
                name = "NFC"; break;
            case "android.permission.NFC_PREFERRED_PAYMENT_INFO":
                name = "NFC PREFERRED PAYMENT INFO"; break;
            case "android.permission.NFC_TRANSACTION_EVENT":
                name = "NFC TRANSACTION EVENT"; break;
            case "android.permission.PACKAGE_USAGE_STATS":
                name = "PACKAGE USAGE STATS"; break;
            case "android.permission.PERSISTENT_ACTIVITY":
                name = "PERSISTENT ACTIVITY"; break;
            case "android.permission.PROCESS_OUTGOING_CALLS":
                name = "PROCESS OUTGOING CALLS"; break;
            case "android.permission.QUERY_ALL_PACKAGES":
                name = "QUERY ALL PACKAGES"; break;
            case "android.permission.READ_CALENDAR":
                name = "READ CALENDAR"; break;
            case "android.permission.READ_CALL_LOG":
                name = "READ CALL LOG"; break;
            case "android.permission.READ_CONTACTS":
                name = "READ CONTACTS"; break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                name = "READ EXTERNAL STORAGE"; break;
            case "android.permission.READ_INPUT_STATE":
                name = "READ INPUT STATE"; break;
            case "android.permission.READ_LOGS":
                name = "READ LOGS"; break;
            case "android.permission.READ_PHONE_NUMBERS":
                name = "READ PHONE NUMBERS"; break;
            case "android.permission.READ_PHONE_STATE":
                name = "READ PHONE STATE"; break;
            case "android.permission.READ_PRECISE_PHONE_STATE":
                name = "READ PRECISE PHONE STATE"; break;
            case "android.permission.READ_SMS":
                name = "READ SMS"; break;
            case "android.permission.READ_SYNC_SETTINGS":
                name = "READ SYNC SETTINGS"; break;
            case "android.permission.READ_SYNC_STATS":
                name = "READ SYNC STATS"; break;
            case "com.android.voicemail.permission.READ_VOICEMAIL":
                name = "READ VOICEMAIL"; break;
            case "android.permission.REBOOT":
                name = "REBOOT"; break;
            case "android.permission.RECEIVE_BOOT_COMPLETED":
                name = "RECEIVE BOOT COMPLETED"; break;
            case "android.permission.RECEIVE_MMS":
                name = "RECEIVE MMS"; break;
            case "android.permission.RECEIVE_SMS":
                name = "RECEIVE SMS"; break;
            case "android.permission.RECEIVE_WAP_PUSH":
                name = "RECEIVE WAP PUSH"; break;
            case "android.permission.RECORD_AUDIO":
                name = "RECORD AUDIO"; break;
            case "android.permission.REORDER_TASKS":
                name = "REORDER TASKS"; break;
            case "android.permission.REQUEST_COMPANION_RUN_IN_BACKGROUND":
                name = "REQUEST COMPANION RUN IN BACKGROUND"; break;
            case "android.permission.REQUEST_COMPANION_USE_DATA_IN_BACKGROUND":
                name = "REQUEST COMPANION USE DATA IN BACKGROUND"; break;
            case "android.permission.REQUEST_DELETE_PACKAGES":
                name = "REQUEST DELETE PACKAGES"; break;
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                name = "REQUEST IGNORE BATTERY OPTIMIZATIONS"; break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                name = "REQUEST INSTALL PACKAGES"; break;
            case "android.permission.REQUEST_PASSWORD_COMPLEXITY":
                name = "REQUEST PASSWORD COMPLEXITY"; break;
            case "android.permission.RESTART_PACKAGES":
                name = "RESTART PACKAGES"; break;
            case "android.permission.SEND_RESPOND_VIA_MESSAGE":
                name = "SEND RESPOND VIA MESSAGE"; break;
            case "android.permission.SEND_SMS":
                name = "SEND SMS"; break;
            case "com.android.alarm.permission.SET_ALARM":
                name = "SET ALARM"; break;
            case "android.permission.SET_ALWAYS_FINISH":
                name = "SET ALWAYS FINISH"; break;
            case "android.permission.SET_ANIMATION_SCALE":
                name = "SET ANIMATION SCALE"; break;
            case "android.permission.SET_DEBUG_APP":
                name = "SET DEBUG APP"; break;
            case "android.permission.SET_PREFERRED_APPLICATIONS":
                name = "SET PREFERRED APPLICATIONS"; break;
            case "android.permission.SET_PROCESS_LIMIT":
                name = "SET PROCESS LIMIT"; break;
            case "android.permission.SET_TIME":
                name = "SET TIME"; break;
            case "android.permission.SET_TIME_ZONE":
                name = "SET TIME ZONE"; break;
            case "android.permission.SET_WALLPAPER":
                name = "SET WALLPAPER"; break;
            case "android.permission.SET_WALLPAPER_HINTS":
                name = "SET WALLPAPER HINTS"; break;
            case "android.permission.SIGNAL_PERSISTENT_PROCESSES":
                name = "SIGNAL PERSISTENT PROCESSES"; break;
            case "android.permission.SMS_FINANCIAL_TRANSACTIONS":
                name = "SMS FINANCIAL TRANSACTIONS"; break;
            case "android.permission.START_VIEW_PERMISSION_USAGE":
                name = "START VIEW PERMISSION USAGE"; break;
            case "android.permission.STATUS_BAR":
                name = "STATUS BAR"; break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                name = "SYSTEM ALERT WINDOW"; break;
            case "android.permission.TRANSMIT_IR":
                name = "TRANSMIT IR"; break;
            case "com.android.launcher.permission.UNINSTALL_SHORTCUT":
                name = "UNINSTALL SHORTCUT"; break;
            case "android.permission.UPDATE_DEVICE_STATS":
                name = "UPDATE DEVICE STATS"; break;
            case "android.permission.USE_BIOMETRIC":
                name = "USE BIOMETRIC"; break;
            case "android.permission.USE_FINGERPRINT":
                name = "USE FINGERPRINT"; break;
            case "android.permission.USE_FULL_SCREEN_INTENT":
                name = "USE FULL SCREEN INTENT"; break;
            case "android.permission.USE_SIP":
                name = "USE SIP"; break;
            case "android.permission.VIBRATE":
                name = "VIBRATE"; break;
            case "android.permission.WAKE_LOCK":
                name = "WAKE LOCK"; break;
            case "android.permission.WRITE_APN_SETTINGS":
                name = "WRITE APN SETTINGS"; break;
            case "android.permission.WRITE_CALENDAR":
                name = "WRITE CALENDAR"; break;
            case "android.permission.WRITE_CALL_LOG":
                name = "WRITE CALL LOG"; break;
            case "android.permission.WRITE_CONTACTS":
                name = "WRITE CONTACTS"; break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                name = "WRITE EXTERNAL STORAGE"; break;
            case "android.permission.WRITE_GSERVICES":
                name = "WRITE GSERVICES"; break;
            case "android.permission.WRITE_SECURE_SETTINGS":
                name = "WRITE SECURE SETTINGS"; break;
            case "android.permission.WRITE_SETTINGS":
                name = "WRITE SETTINGS"; break;
            case "android.permission.WRITE_SYNC_SETTINGS":
                name = "WRITE SYNC SETTINGS"; break;
            case "com.android.voicemail.permission.WRITE_VOICEMAIL":
                name = "WRITE VOICEMAIL"; break;
            // These three entries were added after the sorted block. Their order does not matter
            // for matching, but a new entry should still be added in each table where it is
            // wanted.
            case "android.permission.READ_PRIVILEGED_PHONE_STATE":
                name = "READ PRIVILEGED PHONE STATE"; break;
            // This permission has a display name here, even though GetPermissionDetail returns ""
            // for it and GetPermissionProtectionLevel does not list it.
            case "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE":
                name = "BIND GET INSTALL REFERRER SERVICE"; break;
            // This is the one label that does not follow the suffix rule. The suffix alone would
            // give just "RECEIVE", so the stored label spells out a fuller name instead.
            case "com.google.android.c2dm.permission.RECEIVE":
                name = "CLOUD TO DEVICE MESSAGING RECEIVE"; break;
            // Unknown permissions are returned exactly as given. For example,
            // "com.example.permission.FOO" comes back as "com.example.permission.FOO", not as
            // "FOO". A caller can tell an unmapped name apart by comparing the result with the
            // input.
            default:
                name = permission; break;
        }
        // The returned name is never null for a non-null input, because the default branch passes
        // the input through.
        return name;
    }
}
