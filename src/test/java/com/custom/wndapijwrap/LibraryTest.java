/*
 * Tests the library-level calls: initialising and de-initialising, both version strings,
 * variables, spooling a file, and listing and opening installed, USB, Ethernet and COM printers.
 * Each test writes device lines, and a device's .out record shows its OPEN line followed by what
 * it received. Further tests check that the initialisation check runs before argument checks, how
 * native result codes become exception codes, and how enums handle unknown numeric codes.
 */
package com.custom.wndapijwrap;

import static com.custom.wndapijwrap.CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.custom.wndapijwrap.wndapijwrapp001.ApiConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LibraryTest extends StandInTest {

    @Test
    void initialisesOnceAndDeInitialises() throws Exception {
        CuCustomWndDevice printer = open("printer P online=1");
        // A second InitLibrary on an initialised library does not fail even with a changed value,
        // so it skips the check that refusesALibraryOfAnotherSignature makes. The static value is
        // restored in finally because later tests in the same JVM read it.
        ApiConstants.defaultValue = 0x102;
        try {
            api.InitLibrary();
        } finally {
            ApiConstants.defaultValue = 0x101;
        }
        printer.Feed(1);

        // After DeInitLibrary, library calls fail with ERR_LIBRARY_NOTINIZIALIZED, while calls on
        // a device opened earlier fail with RESULT_NOTINIZIALIZED. Neither reaches the printer.
        api.DeInitLibrary();
        fails(ERR_LIBRARY_NOTINIZIALIZED, api::EnumInstalledPrinters);
        fails(RESULT_NOTINIZIALIZED, () -> printer.Feed(1));
        assertEquals(Arrays.asList("Feed lines=1"), printed());
    }

    @Test
    void reportsBothVersions() throws Exception {
        start();
        // GetAPIVersion also works on a wrapper that was never initialised (see LogTest), whereas
        // GetAPIVersionHwLibrary then fails with ERR_LIBRARY_NOTINIZIALIZED.
        assertEquals("1.04", api.GetAPIVersion());
        assertEquals("CuCustomWndAPI stand-in 1.0", api.GetAPIVersionHwLibrary());
    }

    @Test
    void getsAndSetsVariablesAsDocumented() throws Exception {
        CuCustomWndDevice printer = open("printer P online=1");
        // GetVariable returns null for any name, and SetVariable accepts any name without error.
        assertNull(api.GetVariable(printer, "anything"));
        api.SetVariable(printer, "anything", 1);
    }

    @Test
    void sendsBinFileToPrintSpooler() throws Exception {
        // P is neither online nor opened, yet it receives the file's bytes under the document
        // name. The space and percent sign in the file name do no harm.
        start("printer P");
        Path file = Files.write(folder.resolve("ticket 100%.prn"), new byte[] { 0x1B, 0x40, (byte) 0xC8 });

        api.BinFileToPrintSpooler("P", file.toString(), "Doc 1");

        assertEquals(Arrays.asList("BinFileToPrintSpooler doc=\"Doc 1\" data=1B40C8"), out("P"));
    }

    @Test
    void enumeratesAndOpensInstalledPrinters() throws Exception {
        // Only printer lines are listed as installed printers, in the order written, so USB device
        // U is left out. default=1 marks the default printer.
        start("printer KIOSK online=1 default=1", "printer P online=1", "usb U vid=0x0DD4 pid=0x0195");

        PrinterInfo[] printers = api.EnumInstalledPrinters();
        assertEquals(2, printers.length);
        assertEquals("KIOSK", printers[0].PrinterName);
        assertTrue(printers[0].PrinterOnline && printers[0].DefaultPrinter);
        assertEquals("P", printers[1].PrinterName);
        assertTrue(printers[1].PrinterOnline);
        assertFalse(printers[1].DefaultPrinter);

        api.OpenInstalledPrinter("P").Feed(2);
        assertEquals(Arrays.asList("OPEN OpenInstalledPrinter name=P", "Feed lines=2"), out("P"));
    }

    @Test
    void enumeratesAndOpensUsbPrinters() throws Exception {
        start("usb U vid=0x0DD4 pid=0x8195 serial=SN1");

        USBDevice[] usb = api.EnumUSBDevices();
        assertEquals(1, usb.length);
        assertEquals("U", usb[0].PrinterName);
        // PID is a short, so 0x8195, with its top bit set, is stored as a negative value. The open
        // record still shows it as pid=0x8195.
        assertEquals((short) 0x8195, usb[0].PID);
        assertEquals("SN1", usb[0].SerialNumber);

        api.OpenPrinterUSB(usb[0]);
        assertEquals(Arrays.asList("OPEN OpenPrinterUSB vid=0x0DD4 pid=0x8195 serial=SN1"), out("U"));
    }

    @Test
    void enumeratesAndOpensEthernetPrinters() throws Exception {
        // All three devices share one address and differ only by port. Opening by address alone
        // reaches A on port 9100, an explicit port reaches B, and an ETHDevice uses its own port
        // to reach C.
        start("eth A ip=127.0.0.1", "eth B ip=127.0.0.1 port=9101", "eth C ip=127.0.0.1 port=9102 mac=00:00:00:00:00:01");

        ETHDevice[] eth = api.EnumETHDevices(100);
        assertEquals(3, eth.length);
        assertEquals("C", eth[2].DeviceName);
        assertEquals(9102, eth[2].IPPort);
        assertEquals("00:00:00:00:00:01", eth[2].MACAddress);

        api.OpenPrinterETH("127.0.0.1");
        api.OpenPrinterETH("127.0.0.1", 9101);
        api.OpenPrinterETH(eth[2]);
        assertEquals(Arrays.asList("OPEN OpenPrinterETH ip=127.0.0.1 port=9100"), out("A"));
        assertEquals(Arrays.asList("OPEN OpenPrinterETH ip=127.0.0.1 port=9101"), out("B"));
        assertEquals(Arrays.asList("OPEN OpenPrinterETH ip=127.0.0.1 port=9102"), out("C"));
    }

    @Test
    void enumeratesAndOpensComPrinters() throws Exception {
        // A has only a port name, so it lists with 115200 baud. Opening by name records
        // OpenPrinterCOM with the port alone, while opening a COMPort records OpenPrinterCOMF with
        // all its settings; flow=1 is hardware flow control.
        start("com A port=COM1", "com B port=COM2 baud=9600 parity=2 bits=7 stop=2 flow=1");

        COMPort[] ports = api.EnumCOMPorts();
        assertEquals(2, ports.length);
        assertEquals(COMPort.Com_Settings_Baudrate.COM_SETT_BAUDRATE_115200, ports[0].Baudrate);
        assertEquals(COMPort.Com_Settings_Baudrate.COM_SETT_BAUDRATE_9600, ports[1].Baudrate);
        assertEquals(COMPort.Com_Settings_FlowControl.COM_SETT_FLOW_CONTROL_HW, ports[1].FlowControl);

        api.OpenPrinterCOM("COM1");
        api.OpenPrinterCOM(ports[1]);
        assertEquals(Arrays.asList("OPEN OpenPrinterCOM port=COM1"), out("A"));
        assertEquals(Arrays.asList("OPEN OpenPrinterCOMF port=COM2 baud=9600 parity=2 bits=7 stop=2 flow=1"), out("B"));
    }

    @Test
    void refusesEveryCallBeforeInitLibrary() throws Exception {
        // The wrapper is created but not initialised, and that check comes first. GetVariable with
        // a null device and spooling a missing file fail with ERR_LIBRARY_NOTINIZIALIZED, not
        // RESULT_INVALIDPARAMETER.
        devices("printer P online=1");
        api = new CuCustomWndAPIJWrap();
        fails(ERR_LIBRARY_NOTINIZIALIZED, api::GetAPIVersionHwLibrary);
        fails(ERR_LIBRARY_NOTINIZIALIZED, () -> api.GetVariable(null, "x"));
        fails(ERR_LIBRARY_NOTINIZIALIZED, () -> api.BinFileToPrintSpooler("P", "f", "d"));
        fails(ERR_LIBRARY_NOTINIZIALIZED, api::EnumCOMPorts);
        fails(ERR_LIBRARY_NOTINIZIALIZED, () -> api.OpenInstalledPrinter("P"));
        assertEquals(Arrays.asList(), out("P"));
    }

    @Test
    void refusesALibraryOfAnotherSignature() throws Exception {
        devices("printer P online=1");
        api = new CuCustomWndAPIJWrap();
        // A failed InitLibrary leaves the library uninitialised, so later calls still fail with
        // ERR_LIBRARY_NOTINIZIALIZED.
        ApiConstants.defaultValue = 0x102;
        try {
            fails(ERR_LIBRARY_INCOMPATIBLE_DLL, api::InitLibrary);
        } finally {
            ApiConstants.defaultValue = 0x101;
        }
        fails(ERR_LIBRARY_NOTINIZIALIZED, () -> api.OpenInstalledPrinter("P"));
    }

    @Test
    void turnsNativeErrorsIntoExceptions() throws Exception {
        // OFF lacks online=1, NONE is not listed, and P is already open, which gives three
        // different open errors.
        CuCustomWndDevice printer = open("printer P online=1", "printer OFF");
        fails(RESULT_PRINTERNOTEXISTERROR, () -> api.OpenInstalledPrinter("NONE"));
        fails(RESULT_OPENDEVICEERROR, () -> api.OpenInstalledPrinter("OFF"));
        fails(RESULT_DEVICEALREADYOPENERROR, () -> api.OpenInstalledPrinter("P"));
        fails(RESULT_UNSUPPORTEDFUNCTION, printer::GetInfoDeviceModel);
        fails(RESULT_UNSUPPORTEDFUNCTION, printer::GetGraphicsTopMargin);
        // Settings with the barcode type left unset fail as unsupported. A 2 by 2 greyscale image
        // needs four bytes, so three fail.
        PrintBarcodeSettings none = new PrintBarcodeSettings();
        none.BarcodeWidth = 2;
        fails(RESULT_BARCODEUNSUPPORTEDERROR, () -> printer.PrintBarcode("1", none));
        fails(RESULT_INVALIDPARAMETER, () -> printer.PrintRawImage(PrintImageSettings.RAWBitDepth.GREYSCALE_8BIT,
                new byte[3], 2, 2, new PrintImageSettings()));
        assertEquals(Arrays.asList(), printed());
        // Building the exception from 0x13, a code that CuCustomWndAPIWrapError.GetValue does not
        // map, throws some other exception instead of yielding a CuCustomWndAPIJWrapException.
        assertFalse(assertThrows(Exception.class, () -> new CuCustomWndAPIJWrapException(0x13))
                instanceof CuCustomWndAPIJWrapException);
    }

    @Test
    void checksTheArgumentsOfTheLibraryCalls() throws Exception {
        // Every kind of device has one named P, yet each call here fails with
        // RESULT_INVALIDPARAMETER. The cases are empty names, a missing file, null objects, a VID
        // or PID of 0, an ETHDevice without an address or with port 0, and a fresh COMPort.
        start("printer P online=1", "usb P vid=0x0DD4 pid=0x0001", "eth P ip=127.0.0.1", "com P port=COM1");
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenInstalledPrinter(""));
        fails(RESULT_INVALIDPARAMETER, () -> api.BinFileToPrintSpooler("", "f", "d"));
        fails(RESULT_INVALIDPARAMETER, () -> api.BinFileToPrintSpooler("P", "", "d"));
        fails(RESULT_INVALIDPARAMETER, () -> api.BinFileToPrintSpooler("P", folder.resolve("none").toString(), "d"));
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterUSB(null));
        USBDevice usb = new USBDevice();
        usb.PID = 0x0001;
        usb.VID = 0;
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterUSB(usb));
        usb.VID = 0x0DD4;
        usb.PID = 0;
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterUSB(usb));
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterETH(""));
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterETH((ETHDevice) null));
        ETHDevice eth = new ETHDevice();
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterETH(eth));
        eth.IPAddress = "127.0.0.1";
        eth.IPPort = 0;
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterETH(eth));
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterCOM(""));
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterCOM((COMPort) null));
        fails(RESULT_INVALIDPARAMETER, () -> api.OpenPrinterCOM(new COMPort()));
        assertEquals(Arrays.asList(), out("P"));
    }

    @Test
    void keepsSettingsOnUnknownCodes() throws Exception {
        COMPort port = new COMPort();
        // After these five setters the port still prints like a fresh COMPort, so the given codes
        // leave its settings unchanged. By contrast, an enum's GetValue throws for a code it lacks
        // rather than falling back.
        port.SetBaudrate(9601);
        port.SetParity(3);
        port.SetNBits(9);
        port.SetStopBits(1);
        port.SetFlowControl(3);
        assertEquals(new COMPort().toString(), port.toString());
        USBDevice usb = new USBDevice();
        usb.SetIntType(1);
        assertEquals(USBDevice.UsbInterfaceType.USB_INT_PRINTER, usb.IntType);

        assertThrows(Exception.class, () -> CuCustomWndDevice.CutType.GetValue(2));
        assertThrows(Exception.class, () -> PrintBarcodeSettings.BarcodeType.GetValue(0x0C));
        assertThrows(Exception.class, () -> CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.GetValue(0x13));
        assertEquals(COMPort.Com_Settings_StopBits.COM_SETT_STOPBITS_2, COMPort.Com_Settings_StopBits.GetValue(2));
    }
}
