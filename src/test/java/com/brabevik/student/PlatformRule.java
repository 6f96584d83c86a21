package com.brabevik.student;

import com.brabevik.stubs.PlatformServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the stand-in for the school platform's server (stubs/server/data) around each test and
 * points the app's hosts at it; the calls it received can be read back.
 */
public class PlatformRule extends ExternalResource {

    private final File[] data;
    private PlatformServer server;

    /**
     * @param overrides folders under src/test/resources/platform whose files answer before the
     *                  stand-in's own data (e.g. a failed login)
     */
    public PlatformRule(String... overrides) {
        data = new File[overrides.length + 1];
        for (int i = 0; i < overrides.length; i++) {
            data[i] = new File("src/test/resources/platform", overrides[i]);
        }
        data[overrides.length] = new File("stubs/server/data");
    }

    @Override
    protected void before() throws Throwable {
        butterknife.internal.Taps.allow();
        server = new PlatformServer(data);
        server.start();
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife re-arming its click debouncer, which
        // would otherwise stay off for the following tests in this JVM.
        ShadowLooper.idleMainLooper();
        try {
            server.close();
        } catch (Exception ignored) {
        }
    }

    /** The calls whose URL contains the given part, in order. */
    public List<PlatformServer.Call> calls(String urlPart) {
        List<PlatformServer.Call> found = new ArrayList<>();
        for (PlatformServer.Call call : server.calls()) {
            if (call.url.contains(urlPart)) {
                found.add(call);
            }
        }
        return found;
    }
}
