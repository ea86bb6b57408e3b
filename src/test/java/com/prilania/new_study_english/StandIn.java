/*
 * Runs the local HTTP server used by the tests over a temporary copy of stubs/data, and publishes
 * its base address as the api.base system property. start has to run before the screen under test
 * is created, so that its requests reach the new server. waitFor pumps the Robolectric main looper
 * while background replies arrive. withText finds a view by its exact text.
 */
package com.prilania.new_study_english;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.StandInServer;

/** Test helper: the stand-in server on a free port over a copy of stubs/data, and waiting for replies. */
public final class StandIn {
    public static Path data;
    private static StandInServer server;

    /** Starts a fresh server over a fresh copy of the data and points the app at it. */
    public static void start() throws IOException {
        // Stops the previous test's server before making a new one, so servers do not pile up
        // across tests.
        if (server != null) server.stop();
        data = Files.createTempDirectory("standin");
        // Files.walk yields each directory before its contents, so copy creates a directory before
        // any file is copied into it.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
            files.forEach(f -> copy(f, data.resolve(Paths.get("stubs/data").relativize(f).toString())));
        }
        // Port 0 lets the system choose a free port, and base() reports the address that results.
        server = new StandInServer(0, data);
        System.setProperty("api.base", server.base());
    }

    private static void copy(Path from, Path to) {
        try {
            if (Files.isDirectory(from)) Files.createDirectories(to);
            else Files.copy(from, to);
        } catch (IOException e) {
            // The forEach lambda cannot throw IOException, so the exception is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of the 500 rounds sleeps 10 ms so server threads can reply, then runs all due
        // main-looper tasks so callbacks posted to the main thread are delivered. That adds up to
        // roughly five seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the final round, so one met during the last
        // idle still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        // The search is depth-first in child order, so the first match in layout order wins.
        // Buttons match too, because they are TextViews.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
