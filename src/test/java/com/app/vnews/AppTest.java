package com.app.vnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the tests share: one local server on loopback that the app's setting points at, answering
 * each path with what the test routed to it (404 otherwise), and the steps of a user.
 */
public abstract class AppTest {

    static final Map<String, MockResponse> ROUTES = new HashMap<>();
    static final Map<String, String> REQUESTS = new HashMap<>();
    static final MockWebServer SERVER = new MockWebServer();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                synchronized (ROUTES) {
                    REQUESTS.put(path, request.getPath());
                    MockResponse response = ROUTES.get(path);
                    return response != null ? response : new MockResponse().setResponseCode(404);
                }
            }
        });
        try {
            SERVER.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("vnews.api.url", SERVER.url("/api/").toString());
        System.setProperty("vnews.youtube.url", SERVER.url("/youtube/").toString());
    }

    @Before
    public void clearRoutes() {
        synchronized (ROUTES) {
            ROUTES.clear();
            REQUESTS.clear();
        }
    }

    /** Answers GET /api/{file} (or /youtube/{file}) with status and body. */
    static void route(String path, int status, String body) {
        synchronized (ROUTES) {
            ROUTES.put(path, new MockResponse().setResponseCode(status).setBody(body));
        }
    }

    static String requested(String path) {
        synchronized (ROUTES) {
            return REQUESTS.get(path);
        }
    }

    /** Runs the main looper until done says so, the network answering meanwhile. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Starts the app as the launcher does and follows it to HomeActivity. */
    static HomeActivity launchHome() throws Exception {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        return (HomeActivity) start(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the activity an intent names, as the system would. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger's tap on the row at position. */
    static void tap(RecyclerView list, int position) {
        layOut(list);
        list.scrollToPosition(position);
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Starts the app with one stored category and taps its row of the side menu. */
    static HomeActivity openCategory(String id, String type) throws Exception {
        route("/api/categories.php", 200, "[{\"id\":\"" + id + "\",\"name\":\"C\",\"type\":\"" + type + "\"}]");
        HomeActivity home = launchHome();
        tap((RecyclerView) home.findViewById(R.id.menu_recyclerview), 1);
        return home;
    }

    /** Waits until the list of that id holds count rows. */
    static RecyclerView listOnceFilled(Activity screen, int id, int count) throws Exception {
        idleUntil(() -> {
            RecyclerView list = screen.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return screen.findViewById(id);
    }

    /** A holder made for the row at first and bound to it, then bound to then, as scrolling recycles it. */
    static View rebound(RecyclerView list, int first, int then) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    /** What the pull-to-refresh gesture ends in: the refresh listener the screen set. */
    static void pull(Activity screen) {
        SwipeRefreshLayout layout = screen.findViewById(R.id.swipeRefreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }
}
