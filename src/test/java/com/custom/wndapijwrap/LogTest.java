/*
 * Tests the log file CuCustomWndAPIJWrap.log. Its level comes either from the constructor or from
 * registry lines written to a file. A log that outgrows its maximum size is moved to a timestamped
 * .lob file. The helper logged runs one call and keeps only the new lines tagged with the given
 * method, with their time stripped.
 */
package com.custom.wndapijwrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.custom.wndapijwrap.CuCustomWndAPIJWrap.CcwLogVerbosity;
import com.custom.wndapijwrap.wndapijwrapp002.DllLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** The log keeps its file for the life of the JVM once it starts, so these tests share one folder */
class LogTest extends StandInTest {

    @TempDir
    static Path log;

    static final List<String> VERSION_LINES = Arrays.asList("[GetAPIVersion]Begin", "[GetAPIVersion]API rel 1.04",
            "[GetAPIVersion]End");

    List<String> logLines() throws Exception {
        Path file = log.resolve("CuCustomWndAPIJWrap.log");
        return Files.exists(file) ? Files.readAllLines(file) : new ArrayList<String>();
    }

    /** The lines that the call logged from the method, without their time (finalizers may log in between) */
    List<String> logged(String method, Executable call) throws Throwable {
        int before = logLines().size();
        call.execute();
        List<String> lines = logLines();
        // Each line is cut at its first '[' to drop the time. Math.max keeps a line without '['
        // whole, since indexOf then returns -1.
        return lines.subList(before, lines.size()).stream().map(line -> line.substring(Math.max(0, line.indexOf('['))))
                .filter(line -> line.startsWith("[" + method + "]")).collect(Collectors.toList());
    }

    @Test
    void logsAsTheConstructorSays() throws Throwable {
        devices("printer P online=1 status=NOPAPER,NOCOVER");
        api = new CuCustomWndAPIJWrap(CcwLogVerbosity.CCW_LOG_INFO, log.toString());
        api.InitLibrary();
        CuCustomWndDevice printer = api.OpenInstalledPrinter("P");
        PrintBarcodeSettings barcode = new PrintBarcodeSettings();
        barcode.BType = PrintBarcodeSettings.BarcodeType.BARCODE_TYPE_CODE39;
        barcode.BarcodeWidth = 2;

        // Logged values keep their exact form: the percent signs stay, and the status appears as
        // eight hex digits, 00000011 for NOPAPER and NOCOVER.
        assertTrue(logged("PrintText", () -> printer.PrintText("10% off")).contains("[PrintText]<Text to Print>:10% off"));
        assertTrue(logged("PrintBarcode", () -> printer.PrintBarcode("50%", barcode)).contains("[PrintBarcode]<Brc Text>:50%"));
        assertTrue(logged("GetPrinterFullStatus", printer::GetPrinterFullStatus)
                .contains("[GetPrinterFullStatus]Printer Full Status:00000011"));
        assertEquals(Arrays.asList("PrintText \"10% off\" newline=0",
                "PrintBarcodeString \"50%\" leftmargin=0 width=2 height=0 align=0 hri=0 type=6"), printed());
    }

    @Test
    void logsAsTheRegistrySaysKeepingTheLowFourBitsUpToDeepDebug() throws Throwable {
        devices();
        Path registry = folder.resolve("registry");
        String key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Custom\\CuCustomWndAPI\\";
        // With 0x14 only the middle line, the API version, is logged. 0x15 and 0x1A add the Begin
        // and End lines, and the last value leaves DllLog.verbosity at CCW_LOG_DEEP_DEBUG.
        int[] verbosity = { 0x14, 0x15, 0x1A };
        List<?>[] expected = { VERSION_LINES.subList(1, 2), VERSION_LINES, VERSION_LINES };
        for (int i = 0; i < verbosity.length; i++) {
            Files.write(registry, Arrays.asList(key + "Verbosity=" + verbosity[i], key + "LogPath=" + log));
            // Each wrapper built without arguments reads the registry file again, and
            // GetAPIVersion logs without InitLibrary.
            CuCustomWndAPIJWrap registryLogged = new CuCustomWndAPIJWrap();
            assertEquals(expected[i], logged("GetAPIVersion", registryLogged::GetAPIVersion));
        }
        assertEquals(CcwLogVerbosity.CCW_LOG_DEEP_DEBUG.getNumericType(), DllLog.verbosity);
    }

    @Test
    void rollsTheFullLogOver() throws Throwable {
        devices();
        CuCustomWndAPIJWrap logging = new CuCustomWndAPIJWrap(CcwLogVerbosity.CCW_LOG_FUNCTIONS, log.toString());
        logging.GetAPIVersion();
        String full = new String(Files.readAllBytes(log.resolve("CuCustomWndAPIJWrap.log")));
        int maxLogSize = DllLog.maxLogSize;
        // Setting the static maximum to the current length makes the next call's lines overflow
        // it. It is restored in finally because the whole JVM shares it.
        DllLog.maxLogSize = full.length();
        try {
            logging.GetAPIVersion();
        } finally {
            DllLog.maxLogSize = maxLogSize;
        }

        List<Path> lobs;
        try (Stream<Path> files = Files.list(log)) {
            lobs = files.filter(file -> file.toString().endsWith(".lob")).collect(Collectors.toList());
        }
        // Exactly one .lob file appears, named by date and time and starting with the old log. The
        // new log opens with the created banner and still gets the call's End line.
        assertEquals(1, lobs.size());
        assertTrue(lobs.get(0).getFileName().toString().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d_CuCustomWndAPIJWrap\\.lob"));
        assertTrue(new String(Files.readAllBytes(lobs.get(0))).startsWith(full));
        List<String> lines = logLines();
        assertEquals("=====================Log file succesfully created=====================", lines.get(0));
        assertTrue(lines.stream().anyMatch(line -> line.endsWith("[GetAPIVersion]End")));
    }
}
