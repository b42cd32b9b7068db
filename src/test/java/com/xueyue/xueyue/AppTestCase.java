package com.xueyue.xueyue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activity.LoginAty;
import activity.MainActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/**
 * Base of the app's tests: one backend for the whole run, reset before each test, and helpers to
 * wait for the app's asynchronous calls while idling the main looper.
 */
@RunWith(AppTestCase.Runner.class)
public abstract class AppTestCase {
    public static final String PARENT = "13800000000";
    public static final String PASSWORD = "123456";

    protected Backend backend;
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** Keeps the backend out of Robolectric's sandboxes, so tests of every configuration share one. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("server.").build();
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        backend.reset();
        CONTROLLERS.clear();
        // the app's singletons outlive Robolectric's per-test application
        clearStatic(utils.SPUtils.class, "spUtils");
        clearStatic(utils.Utils.class, "instance");
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
    }

    @After
    public void idleAfter() {
        idle();
    }

    protected static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while the app's HTTP calls run. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no HTTP call of the app is running and their answers have been handled. */
    protected static void settle() {
        waitUntil(() -> {
            try {
                Field client = com.lzy.okgo.request.PostRequest.class.getDeclaredField("CLIENT");
                client.setAccessible(true);
                return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0
                        && shadowOf(Looper.getMainLooper()).isIdle();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** RegisterAty, opened by 注册 on the login screen. */
    protected static activity.RegisterAty openRegister() {
        LoginAty login = launch().get();
        click(login, R.id.tv_login_reister);
        return next(login, activity.RegisterAty.class);
    }

    /** Registers a parent through RegisterAty, reached from the login screen. */
    protected static void registerParent(String phone) {
        activity.RegisterAty register = openRegister();
        type(register, R.id.et_register_username, phone);
        type(register, R.id.et_register_password, PASSWORD);
        type(register, R.id.et_register_password2, PASSWORD);
        type(register, R.id.et_register_realname, "新家长");
        click(register, R.id.bt_register_register);
        waitForToast("注册成功");
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colour of a bitmap's centre pixel. */
    protected static int centre(android.graphics.Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row view at the position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drag down (pull to refresh) or up (pull to load more) across the view. */
    protected static void pull(View view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float from = down ? 10 : 400;
        float to = down ? 400 : 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, from + (to - from) / 10, to, to};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * Runs the step with the backend stopped, so the app's calls fail, then starts a fresh backend
     * and logs the seeded parent in again on the app's shared session.
     */
    protected void whileDown(Runnable step) throws IOException {
        backend.stop();
        step.run();
        settle();
        backend = Backend.start();
        boolean[] in = {false};
        OkGo.<String>post("http://server.example:50129/xy/userApp/login").params("userName", PARENT)
                .params("pwd", PASSWORD).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        in[0] = true;
                    }
                });
        waitUntil(() -> in[0]);
    }

    /** A pull down that fails empties the list at once and ends, so the next pull down reloads it. */
    protected void failedRefresh(View layout, RecyclerView list, int rows) throws IOException {
        list.scrollToPosition(0);
        idle();
        whileDown(() -> {
            pull(layout, true);
            waitUntil(() -> list.getChildCount() == 0);
        });
        pull(layout, true);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /**
     * Ten of twelve rows: a pull up at the end that fails ends and keeps the page, so the next one
     * appends the last two; then a failed and a working pull down reload the first ten.
     */
    protected void pullDownAndUp(View layout, RecyclerView list) throws IOException {
        list.scrollToPosition(9);
        idle();
        whileDown(() -> pull(layout, false));
        pull(layout, false);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        failedRefresh(layout, list, 10);
    }

    /** The activity the given one started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to the screen (it pauses and resumes), opened by next(). */
    protected static void comeBack(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        idle();
    }

    protected static ActivityController<LoginAty> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LoginAty.class, intent).setup();
    }

    /** Fills LoginAty's fields and clicks its button. */
    protected static LoginAty submitLogin(String account, String password) {
        LoginAty login = launch().get();
        type(login, R.id.et_login_username, account);
        type(login, R.id.et_login_password, password);
        click(login, R.id.bt_login_login);
        return login;
    }

    /** Logs in through LoginAty's own fields and button and returns the MainActivity it opens. */
    protected static MainActivity login(String account, String password) {
        LoginAty login = submitLogin(account, password);
        waitUntil(login::isFinishing);
        return next(login, MainActivity.class);
    }
}
