package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for an Android device, with Robolectric as the host. main starts the server and store
 * stand-ins, points the address settings at them, installs the apps of stubs/installed-apps.json as
 * user apps, gives the device an id and runs the app as Android would: the launcher activity
 * first, then each activity that the app starts, results handed back when one finishes, and the
 * system's part for outside intents. It prints the screen each time it settles and reads commands:
 * tap ID | row ID N | scroll ID [up] | back | launch | quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Device {
    private static final String SYSTEM = "com.android.system";

    public static void main(String[] args) throws Exception {
        AppServer server = startServer();
        PlayStore store = startStore();
        System.out.println("server stand-in at " + System.getProperty("appcountryfinder.server")
                + ", store stand-in at " + System.getProperty("appcountryfinder.playstore"));
        Result result = JUnitCore.runClasses(Device.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        store.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the server stand-in with its seed data and points the address setting at it. */
    public static AppServer startServer() throws IOException {
        AppServer server = new AppServer(Paths.get("stubs/server-seed.json"));
        System.setProperty("appcountryfinder.server", server.start(0));
        return server;
    }

    /** Starts the store stand-in with its catalogue and points the address setting at it. */
    public static PlayStore startStore() throws IOException {
        PlayStore store = new PlayStore(Paths.get("stubs/store-catalogue.json"), Paths.get("stubs/icon.png"));
        System.setProperty("appcountryfinder.playstore", store.start(0));
        return store;
    }

    /**
     * Sets the device up: the user apps of stubs/installed-apps.json (label, package, permissions),
     * the system's activities for outside intents (chooser, settings, uninstaller and browser, but
     * no store app) and a device id.
     */
    public static void prepare() throws IOException {
        for (JsonElement element : JsonParser.parseString(Files.readString(Path.of("stubs/installed-apps.json"))).getAsJsonArray()) {
            JsonObject app = element.getAsJsonObject();
            List<String> permissions = new ArrayList<>();
            app.getAsJsonArray("permissions").forEach(p -> permissions.add(p.getAsString()));
            install(app.get("label").getAsString(), app.get("package").getAsString(), permissions.toArray(new String[0]));
        }
        installSystemApp(SYSTEM);
        addSystemActivity("Chooser", new IntentFilter(Intent.ACTION_CHOOSER), null);
        addSystemActivity("AppSettings", new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), "package");
        addSystemActivity("Uninstaller", new IntentFilter(Intent.ACTION_UNINSTALL_PACKAGE), "package");
        addSystemActivity("Browser", new IntentFilter(Intent.ACTION_VIEW), "https");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-0001");
    }

    /** Installs a user app with the given label and requested permissions. */
    public static void install(String label, String packageName, String... permissions) {
        packageManager().installPackage(packageInfo(label, packageName, 0, permissions));
    }

    public static void installSystemApp(String packageName) {
        packageManager().installPackage(packageInfo(packageName, packageName, ApplicationInfo.FLAG_SYSTEM));
    }

    private static PackageInfo packageInfo(String label, String packageName, int flags, String... permissions) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.flags = flags;
        packageInfo.requestedPermissions = permissions.length == 0 ? null : permissions;
        return packageInfo;
    }

    /** Adds an activity of the system's that takes intents with this filter (and data scheme). */
    public static void addSystemActivity(String name, IntentFilter filter, String scheme) {
        ComponentName component = new ComponentName(SYSTEM, SYSTEM + "." + name);
        packageManager().addActivityIfNotPresent(component);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null)
            filter.addDataScheme(scheme);
        packageManager().addIntentFilterForActivity(component, filter);
    }

    private static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** One started activity of the app, with who started it and for which request code. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final BlockingQueue<String> commands = new LinkedBlockingQueue<>();
    private long clock = System.nanoTime();
    /** Any activity will do to read the started intents, which the instrumentation keeps for all. */
    private Activity lastCreated;

    @Test
    public void run() throws Exception {
        prepare();
        // As on a user build, no CloseGuard reports.
        ReflectionHelpers.callStaticMethod(Class.forName("dalvik.system.CloseGuard"), "setEnabled", ReflectionHelpers.ClassParameter.from(boolean.class, false));

        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine())
                    commands.add(line.trim());
            } catch (Exception ignored) {
            }
            commands.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        launch();
        String printed = null;
        String last = null;
        long stableSince = System.nanoTime();
        while (true) {
            // A worker that was running before the pump may have posted its message and ended since.
            boolean busy = workersBusy();
            pump();
            String screen = render();
            if (!screen.equals(last)) {
                last = screen;
                stableSince = System.nanoTime();
            }
            boolean stable = System.nanoTime() - stableSince > 300_000_000L;
            if (stable && !screen.equals(printed)) {
                System.out.print(screen);
                printed = screen;
            }
            if (!stable || busy || workersBusy()) {
                Thread.sleep(20);
                continue;
            }
            String command = commands.poll(20, TimeUnit.MILLISECONDS);
            if (command == null || command.isEmpty())
                continue;
            System.out.println("> " + command);
            if (command.equals("quit"))
                break;
            try {
                execute(command.split("\\s+"));
            } catch (RuntimeException ex) {
                System.out.println("! " + ex);
            }
            printed = null;
        }
    }

    /** The app's own worker threads (Thread-N) still running: the screen may change again. */
    private static boolean workersBusy() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && t.getName().matches("Thread-\\d+"));
    }

    private void launch() {
        // While an activity is open, launch does nothing. Android's launcher would instead bring
        // the app's task back to the front.
        if (!stack.isEmpty())
            return;
        // The launcher starts the activity that the manifest names for MAIN and LAUNCHER.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(Robolectric.buildActivity(activityClass(intent), intent), null, -1);
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private void open(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
        stack.add(new Entry(controller, caller, requestCode));
        lastCreated = controller.setup().get();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Lets the looper run with the real time that passed, then starts and finishes activities. */
    private void pump() {
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
        clock = now;
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult started = shadowOf(lastCreated).getNextStartedActivityForResult();
            if (started != null) {
                start(top(), started.intent, started.requestCode);
                changed = true;
            }
            for (Entry entry : new ArrayList<>(stack)) {
                if (entry.activity().isFinishing()) {
                    finish(entry);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void start(Activity caller, Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            Entry previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (previous != null)
                previous.controller.pause();
            open(Robolectric.buildActivity(activityClass(intent), intent), caller, requestCode);
            if (previous != null && !previous.activity().isFinishing()) {
                previous.controller.stop();
                previous.stopped = true;
            }
            return;
        }
        Intent shared = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        // Outside intents other than uninstall, including the chooser, settings and browser, are
        // only printed. On Android their activity would open over the app and pause and stop it,
        // but here the app's top activity stays resumed.
        System.out.println("[system] started " + intent.toUri(0) + (shared == null ? "" : " sharing " + shared.toUri(0)));
        // The package is removed at once. Android's uninstaller first asks the user to confirm,
        // and the user may cancel.
        if (Intent.ACTION_UNINSTALL_PACKAGE.equals(intent.getAction())) {
            packageManager().deletePackage(intent.getData().getSchemeSpecificPart());
            System.out.println("[system] uninstalled " + intent.getData().getSchemeSpecificPart());
            if (requestCode >= 0)
                shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        }
    }

    /**
     * The finished activity is stopped and destroyed before the one below restarts and resumes.
     * Android resumes the activity below first and stops and destroys the finished one afterwards.
     */
    private void finish(Entry entry) {
        boolean wasTop = entry.activity() == top();
        if (wasTop)
            entry.controller.pause();
        if (!entry.stopped)
            entry.controller.stop();
        entry.controller.destroy();
        stack.remove(entry);
        Activity top = top();
        if (!wasTop || top == null)
            return;
        Entry next = stack.get(stack.size() - 1);
        if (next.stopped) {
            next.controller.restart();
            next.stopped = false;
        }
        if (entry.caller == top && entry.requestCode >= 0) {
            ShadowActivity finished = shadowOf(entry.activity());
            shadowOf(top).callOnActivityResult(entry.requestCode, finished.getResultCode(), finished.getResultIntent());
        }
        next.controller.resume();
    }

    private void execute(String[] command) {
        Activity top = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top == null ? null : top.getWindow().getDecorView();
        switch (command[0]) {
            case "launch":
                launch();
                return;
            case "back":
                if (dialog != null && dialog.isShowing())
                    dialog.cancel();
                else if (top != null)
                    top.onBackPressed();
                return;
            case "tap":
                touch(find(root, command[1]), command[1]);
                return;
            case "row": {
                RecyclerView list = (RecyclerView) find(root, command[1]);
                int position = Integer.parseInt(command[2]);
                if (!touchable(list, command[1]))
                    return;
                list.scrollToPosition(position);
                pump();
                touch(list.findViewHolderForAdapterPosition(position).itemView, command[1] + " row " + position);
                return;
            }
            case "scroll": {
                View view = find(root, command[1]);
                boolean up = command.length > 2 && command[2].equals("up");
                if (view instanceof RecyclerView)
                    view.scrollBy(0, up ? -100000 : 100000);
                else
                    view.scrollTo(0, up ? 0 : Math.max(0, ((ViewGroup) view).getChildAt(0).getBottom() - view.getHeight()));
                // The next frame tells the view tree's scroll listeners, as Android's does.
                ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
                return;
            }
            default:
                System.out.println("! commands: tap ID | row ID N | scroll ID [up] | back | launch | quit");
        }
    }

    /** A touch: a view that is disabled or not shown takes none. */
    private static void touch(View view, String name) {
        if (touchable(view, name))
            view.performClick();
    }

    private static boolean touchable(View view, String name) {
        if (view.isShown() && view.isEnabled())
            return true;
        System.out.println("! " + name + " is " + (view.isShown() ? "disabled" : "not shown") + ": the touch does nothing");
        return false;
    }

    private static View find(View root, String id) {
        View view = root == null ? null : root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        if (view == null && root != null)
            view = root.findViewById(root.getResources().getIdentifier(id, "id", "android"));
        if (view == null)
            throw new IllegalArgumentException("no view " + id + " on this screen");
        return view;
    }

    private String render() {
        Activity top = top();
        StringBuilder screen = new StringBuilder();
        if (top == null)
            return "=== home screen (the app is not running: launch, or quit) ===\n";
        screen.append("=== ").append(top.getClass().getSimpleName()).append(" ===\n");
        render(top.findViewById(android.R.id.content), screen, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("--- dialog ---\n");
            render(dialog.findViewById(android.R.id.content), screen, "");
        }
        return screen.toString();
    }

    private static void render(View view, StringBuilder screen, String indent) {
        String id = view.getId() > 0 ? entryName(view) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            screen.append(indent).append(id).append(": list of ").append(count).append(" rows").append(state(view)).append('\n');
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                StringBuilder texts = new StringBuilder();
                rowTexts(row, texts);
                screen.append(indent).append("  row ").append(list.getChildAdapterPosition(row)).append(':').append(texts).append('\n');
            }
            return;
        }
        if (id != null || !text.isEmpty()) {
            screen.append(indent).append(id == null ? "-" : id).append(':');
            if (!text.isEmpty())
                screen.append(" \"").append(text).append('"');
            if (view instanceof WebView)
                screen.append(" page=").append(shadowOf((WebView) view).getLastLoadedUrl());
            if (view instanceof CircularProgressBar)
                screen.append(" progress=").append(((CircularProgressBar) view).getProgress());
            if (view instanceof ShimmerFrameLayout)
                screen.append(((ShimmerFrameLayout) view).isShimmerVisible() ? " shimmering" : " still");
            if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == 0xFFDDDDDD)
                screen.append(" grey placeholder");
            if (view.getContentDescription() != null && text.isEmpty())
                screen.append(" (").append(view.getContentDescription()).append(')');
            screen.append(state(view)).append('\n');
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                render(((ViewGroup) view).getChildAt(i), screen, id == null ? indent : indent + "  ");
        }
    }

    private static void rowTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText().toString().replace('\n', ' ')).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                rowTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    private static String state(View view) {
        return (view.isEnabled() ? "" : " [disabled]") + (view.isShown() ? "" : " [hidden]");
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
