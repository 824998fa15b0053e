package com.custom.wndapijwrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.custom.wndapijwrap.CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test describes its printers in a folder of its own for the native stand-in, drives the
 * library as a user would and ends with DeInitLibrary, since the stand-in's state is one per process.
 */
abstract class StandInTest {

    @TempDir
    Path folder;

    CuCustomWndAPIJWrap api;

    void devices(String... lines) throws IOException {
        Files.write(folder.resolve("devices"), Arrays.asList(lines));
        // The property points the native side at this test's own folder, so tests never see each
        // other's devices.
        System.setProperty("cucustomwndapi.stub", folder.toString());
    }

    CuCustomWndAPIJWrap start(String... lines) throws Exception {
        devices(lines);
        api = new CuCustomWndAPIJWrap();
        api.InitLibrary();
        return api;
    }

    /** Starts the library and opens the installed printer P, which the lines describe */
    CuCustomWndDevice open(String... lines) throws Exception {
        return start(lines).OpenInstalledPrinter("P");
    }

    List<String> out(String name) throws IOException {
        Path file = folder.resolve(name + ".out");
        // No file means the device was never opened or written to.
        return Files.exists(file) ? Files.readAllLines(file) : Arrays.<String>asList();
    }

    /** What printer P received after it was opened */
    List<String> printed() throws IOException {
        List<String> lines = out("P");
        // This drops the OPEN line. P must have been opened, since on an empty list subList
        // throws.
        return lines.subList(1, lines.size());
    }

    static void fails(CuCustomWndAPIWrapError code, Executable call) {
        assertEquals(code, assertThrows(CuCustomWndAPIJWrapException.class, call).getResultCode());
    }

    @AfterEach
    void deInit() throws Exception {
        if (api != null) {
            // DeInitLibrary resets the single per-process state before the next test.
            api.DeInitLibrary();
        }
    }
}
