package com.custom.wndapijwrap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LibraryTest extends StandInTest {

    @Test
    void enumeratesInstalledPrinters() throws Exception {
        start("printer KIOSK online=1 default=1", "printer BACKOFFICE", "usb TG2480 vid=0x0DD4 pid=0x0195");

        assertEquals("CuCustomWndAPI stand-in 1.0", api.GetAPIVersionHwLibrary());
        PrinterInfo[] printers = api.EnumInstalledPrinters();
        assertEquals(2, printers.length);
        assertEquals("KIOSK", printers[0].PrinterName);
        assertTrue(printers[0].PrinterOnline && printers[0].DefaultPrinter);
        assertEquals("BACKOFFICE", printers[1].PrinterName);
        assertFalse(printers[1].PrinterOnline || printers[1].DefaultPrinter);
    }
}
