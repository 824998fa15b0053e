/*
 * Tests the calls on an opened printer. Each test opens printer P from a device line, drives it,
 * and compares what P recorded after opening with the expected text, so any change to a record's
 * format or to a settings default fails here. Raw reads come from the file P.in in the test
 * folder. The last test checks that calls with bad arguments throw RESULT_INVALIDPARAMETER before
 * P records anything.
 */
package com.custom.wndapijwrap;

import static com.custom.wndapijwrap.CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DeviceTest extends StandInTest {

    static final String P = "printer P online=1 model=RECEIPT-80 firmware=1.02 id=0x01A5 dpi=203 print=1 width=576"
            + " codepages=437,850 status=NOPAPER,NOCOVER,EEPROMERROR";

    @Test
    void terminateClosesTheDevice() throws Exception {
        CuCustomWndDevice printer = open(P);
        // A second Terminate must not throw. After the first one, device calls fail with
        // RESULT_INVALIDDEVICEID and P can be opened again, so Terminate gives the printer back.
        printer.Terminate();
        printer.Terminate();
        fails(RESULT_INVALIDDEVICEID, () -> printer.Feed(1));
        api.OpenInstalledPrinter("P");
    }

    @Test
    void readsPrinterInformation() throws Exception {
        CuCustomWndDevice printer = open(P);
        assertEquals(0x01A5, printer.GetInfoPrinterId());
        assertEquals("1.02", printer.GetInfoFirmwareVersion());
        assertEquals("RECEIPT-80", printer.GetInfoDeviceModel());
    }

    @Test
    void readsAndSetsCapabilities() throws Exception {
        CuCustomWndDevice printer = open(P);
        // Only the setter shows up in P's record. The getters return what the device line gave,
        // and an installed printer reports COMMTYPE_OTHER.
        assertEquals(CuCustomWndDevice.CommunicationPortType.COMMTYPE_OTHER, printer.GetCapCommPortType());
        assertTrue(printer.GetCapPrintAvailable());
        assertEquals(203, printer.GetCapPrinterResolution());
        assertEquals(576, printer.GetCapPrintWidth());
        printer.SetCapPrintWidth(512);
        assertEquals(512, printer.GetCapPrintWidth());
        assertArrayEquals(new String[] { "437", "850" }, printer.GetCapCodepagesList());
        assertEquals(Arrays.asList("SetCapPrintWidth width=512"), printed());
    }

    @Test
    void readsPrinterStatus() throws Exception {
        // P carries three error flags and READY carries none, so only READY reports itself ready.
        CuCustomWndDevice printer = open(P, "printer READY online=1");
        assertFalse(printer.PrinterIsReady());
        assertTrue(api.OpenInstalledPrinter("READY").PrinterIsReady());

        PrinterStatus status = printer.GetPrinterFullStatus();
        assertTrue(status.StsNOPAPER && status.StsNOCOVER && status.StsEEPROMERROR);
        assertFalse(status.StsNEARENDPAP || status.StsPAPERJAM);
        // The buffer holds the status low byte first, so bytes 0x11 and 0x40 read as the word
        // 0x4011. In LogTest a printer with only NOPAPER and NOCOVER logs 00000011.
        assertEquals(0x4011, status.StatusDWORD);
        assertArrayEquals(new int[] { 0x11, 0x40, 0, 0 }, status.StatusBuffer);
    }

    @Test
    void printsText() throws Exception {
        CuCustomWndDevice printer = open(P);
        PrintFontSettings font = new PrintFontSettings();
        font.Justification = PrintFontSettings.FontJustification.FONT_JUSTIFICATION_CENTER;
        font.CharWidth = PrintFontSettings.FontSize.FONT_SIZE_X2;
        font.Codepage = 858;

        // The overloads without font settings record PrintText with a newline flag that is 0 by
        // default. Those with settings record PrintTextEx with every font field.
        printer.PrintText("10% off");
        printer.PrintText("Total", true);
        printer.PrintText("TITLE", font);
        printer.PrintText("Bold", font, true);

        // Unset font fields keep their defaults, such as linespacing=64. FONT_SIZE_X2 is recorded
        // as width=1 and centre justification as 1, and the percent sign in the text must arrive
        // unchanged.
        String ex = " width=1 height=0 justification=1 font=0 charset=0 linespacing=64 italic=0 emphasized=0"
                + " underline=0 printwidth=0 leftmargin=0 codepage=858 newline=";
        assertEquals(Arrays.asList("PrintText \"10% off\" newline=0", "PrintText \"Total\" newline=1",
                "PrintTextEx \"TITLE\"" + ex + "0", "PrintTextEx \"Bold\"" + ex + "1"), printed());
    }

    @Test
    void printsImages() throws Exception {
        CuCustomWndDevice printer = open(P);
        Path logo = Files.write(folder.resolve("logo.bmp"), new byte[10]);
        PrintImageSettings settings = new PrintImageSettings();
        settings.ImageAlignMode = PrintImageSettings.ImageAlign.IMAGE_ALIGN_TO_CENTER;
        BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFF0000);
        image.setRGB(1, 0, 0x0000FF);

        // The file is recorded by its byte count: ten zero bytes give size=10.
        printer.PrintImageFromPath(logo.toString(), settings);
        // Nine one-bit pixels fill two bytes, so the two values 0xFF and 0x81 suffice and are
        // recorded as FF81.
        printer.PrintRawImage(PrintImageSettings.RAWBitDepth.MONOCHROMATIC_1BIT, new int[] { 0xFF, 0x81 }, 9, 1, settings);
        printer.PrintRawImage(PrintImageSettings.RAWBitDepth.GREYSCALE_8BIT, new byte[] { 0, (byte) 0xC8 }, 2, 1, settings);
        // The 2 by 1 bitmap goes out as type 2, in blue, green, red order per pixel. Red 0xFF0000
        // becomes 00 00 FF and blue 0x0000FF becomes FF 00 00, giving 0000FFFF0000.
        printer.PrintBitmapImage(image, settings);

        String args = " align=1 leftmargin=0 scalewidth=0 scale=0";
        assertEquals(Arrays.asList("PrintImageFromPath path=\"" + logo + "\" size=10" + args,
                "PrintRawImage type=0 width=9 height=1" + args + " data=FF81",
                "PrintRawImage type=1 width=2 height=1" + args + " data=00C8",
                "PrintRawImage type=2 width=2 height=1" + args + " data=0000FFFF0000"), printed());
    }

    @Test
    void printsBarcodes() throws Exception {
        CuCustomWndDevice printer = open(P);
        PrintBarcodeSettings settings = new PrintBarcodeSettings();
        settings.BType = PrintBarcodeSettings.BarcodeType.BARCODE_TYPE_CODE39;
        settings.BarcodeWidth = 2;
        settings.BarcodeHeight = 80;

        // A string is recorded as PrintBarcodeString, and an int or byte array as
        // PrintBarcodeBuffer with each int sent as one byte, so 0x41 and 0xC8 become 41C8. CODE39
        // is recorded as type 6 and QRCODE as 1001.
        printer.PrintBarcode("50%", settings);
        settings.BType = PrintBarcodeSettings.BarcodeType.BARCODE_TYPE_QRCODE;
        printer.PrintBarcode(new int[] { 0x41, 0xC8 }, settings);
        printer.PrintBarcode(new byte[] { 0x42 }, settings);

        String args = " leftmargin=0 width=2 height=80 align=0 hri=0 type=";
        assertEquals(Arrays.asList("PrintBarcodeString \"50%\"" + args + "6",
                "PrintBarcodeBuffer data=41C8" + args + "1001", "PrintBarcodeBuffer data=42" + args + "1001"), printed());
    }

    @Test
    void setsGraphicsModes() throws Exception {
        CuCustomWndDevice printer = open(P);
        printer.SetIgnoreWhiteImages(true);
        // IMAGE_GRMODE_THRESHOLD is recorded as mode=1 and booleans as 1 or 0.
        // GetGraphicsTopMargin reads back the margin set here.
        printer.SetGrModeToBlackWhite(PrintImageSettings.ImageGRMode.IMAGE_GRMODE_THRESHOLD, 128);
        printer.SetPageModeToRoll(false);
        printer.SetGraphicsTopMargin(24);

        assertEquals(24, printer.GetGraphicsTopMargin());
        assertEquals(Arrays.asList("SetIgnoreWhiteImages ignore=1", "SetGrModeToBlackWhite mode=1 threshold=128",
                "SetPageModeToRoll roll=0", "SetGraphicsTopMargin margin=24"), printed());
    }

    @Test
    void exchangesRawBytes() throws Exception {
        CuCustomWndDevice printer = open(P);
        Path in = folder.resolve("P.in");
        // The timeouts read back as set and do not appear in P's record.
        printer.CommSetReadTimeout(500);
        printer.CommSetWriteTimeout(800);
        assertEquals(500, printer.CommGetReadTimeout());
        assertEquals(800, printer.CommGetWriteTimeout());

        // CommWrite returns the number of bytes written. Clearing the write buffer afterwards
        // leaves the recorded writes in place.
        assertEquals(2, printer.CommWrite(new int[] { 0x1B, 0xFF }));
        assertEquals(1, printer.CommWrite(new byte[] { (byte) 0x80 }));
        printer.CommClearWriteBuffer();
        assertEquals(Arrays.asList("CommWrite data=1BFF", "CommWrite data=80"), printed());

        Files.write(in, new byte[] { 0x06, (byte) 0xC8 });
        // A read takes what P.in holds and consumes it, so the next read is empty. CommReadI gives
        // unsigned values, so 0xC8 comes back as 200, where CommReadB gives the signed byte.
        assertArrayEquals(new byte[] { 0x06, (byte) 0xC8 }, printer.CommReadB());
        assertArrayEquals(new byte[0], printer.CommReadB());
        Files.write(in, new byte[] { 0x06, (byte) 0xC8 });
        assertArrayEquals(new int[] { 0x06, 0xC8 }, printer.CommReadI());
        Files.write(in, new byte[] { 0x15 });
        // Clearing the read buffer drops the pending 0x15 byte before it can be read.
        printer.CommClearReadBuffer();
        assertArrayEquals(new byte[0], printer.CommReadB());
    }

    @Test
    void handlesPaperAndDrawer() throws Exception {
        CuCustomWndDevice printer = open(P);
        // Each enum goes out as its numeric code: TP_TRANSACTION_PRINT as 2, CUT_PARTIAL as 1,
        // EJ_RETRACT as 1, EJ_EJECT as 0, PALIGN_CUT as 1 and CASH_DRAWER_2 as 1. The eject
        // timeout is recorded as flags and the Present argument as id.
        printer.TransactionPrint(CuCustomWndDevice.TrPrintMode.TP_TRANSACTION_PRINT);
        printer.Feed(3);
        printer.Cut(CuCustomWndDevice.CutType.CUT_PARTIAL);
        printer.Eject(CuCustomWndDevice.EjectType.EJ_RETRACT);
        printer.EjectWithTimeout(CuCustomWndDevice.EjectType.EJ_EJECT, 2000);
        printer.Present(40);
        printer.Align(CuCustomWndDevice.PaperAlignType.PALIGN_CUT);
        printer.OpenCashDrawer(CuCustomWndDevice.CashDrawerType.CASH_DRAWER_2, 1, 2);

        assertEquals(Arrays.asList("TransactionPrint mode=2", "Feed lines=3", "Cut type=1", "Eject id=1",
                "EjectWithTimeout id=0 flags=2000", "Present id=40", "Align id=1", "OpenCashDrawer mode=1 on=1 off=2"),
                printed());
    }

    @Test
    void checksTheArgumentsOfTheDeviceCalls() throws Exception {
        // Each of these calls throws RESULT_INVALIDPARAMETER, and P records nothing after being
        // opened. The cases are empty text, data or paths, a missing image file, null settings or
        // image, zero width, height or print width, no raw bytes for a 1 by 1 image, and a null
        // mode with a threshold of 256 or -1.
        CuCustomWndDevice printer = open(P);
        PrintImageSettings image = new PrintImageSettings();
        PrintBarcodeSettings barcode = new PrintBarcodeSettings();
        PrintImageSettings.RAWBitDepth grey = PrintImageSettings.RAWBitDepth.GREYSCALE_8BIT;
        Path logo = Files.write(folder.resolve("logo.bmp"), new byte[10]);

        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintText(""));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintText("", new PrintFontSettings()));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintText("x", (PrintFontSettings) null));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintImageFromPath("", image));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintImageFromPath(folder.resolve("none").toString(), image));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintImageFromPath(logo.toString(), null));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintRawImage(grey, new byte[0], 1, 1, image));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintRawImage(grey, new int[1], 0, 1, image));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintRawImage(grey, new int[1], 1, 0, image));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintRawImage(grey, new int[1], 1, 1, null));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintBitmapImage(null, image));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintBitmapImage(new BufferedImage(1, 1, 1), null));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintBarcode("", barcode));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintBarcode("1", null));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintBarcode(new int[0], barcode));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintBarcode(new byte[1], null));
        fails(RESULT_INVALIDPARAMETER, () -> printer.SetCapPrintWidth(0));
        fails(RESULT_INVALIDPARAMETER, () -> printer.SetGrModeToBlackWhite(null, 256));
        fails(RESULT_INVALIDPARAMETER, () -> printer.SetGrModeToBlackWhite(null, -1));
        fails(RESULT_INVALIDPARAMETER, () -> printer.CommWrite(new byte[0]));
        assertEquals(Arrays.asList(), printed());
    }
}
