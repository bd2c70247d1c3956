package com.priridex.professional.human.translation;

import com.sun.net.httpserver.HttpsServer;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import standin.StandIn;

/**
 * Surefire listener: starts the outside servers' stand-in once per test JVM, before any
 * Robolectric sandbox.
 */
public class StandInListener extends RunListener {
    private HttpsServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = StandIn.start(System.getProperty("standin.keystore"), "changeit", 443);
    }

    @Override
    public void testRunFinished(Result result) {
        if (server != null)
            server.stop(0);
    }
}
