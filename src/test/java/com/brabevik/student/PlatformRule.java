package com.brabevik.student;

import com.brabevik.stubs.PlatformServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the stand-in for the school platform's server (stubs/server/data) around each test and
 * points the app's hosts at it; the calls it received can be read back.
 */
public class PlatformRule extends ExternalResource {

    private PlatformServer server;

    @Override
    protected void before() throws Throwable {
        server = new PlatformServer(new File("stubs/server/data"));
        server.start();
    }

    @Override
    protected void after() {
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
