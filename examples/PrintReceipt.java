/*
 * Prints a titled receipt with three item lines and a Code 128 barcode, then feeds and cuts the
 * paper. It initialises the library, lists the installed printers, opens one by name, and prints
 * its model and full status. It then sends the print calls and closes the device before
 * de-initialising the library. Any library exception ends the program with exit status 1.
 */
import com.custom.wndapijwrap.CuCustomWndAPIJWrap;
import com.custom.wndapijwrap.CuCustomWndAPIJWrapException;
import com.custom.wndapijwrap.CuCustomWndDevice;
import com.custom.wndapijwrap.PrintBarcodeSettings;
import com.custom.wndapijwrap.PrintFontSettings;
import com.custom.wndapijwrap.PrinterInfo;

/**
 * Prints a short receipt on an installed printer.
 * Arguments: the log folder, and optionally the printer's name (else the first one listed).
 */
public class PrintReceipt {

    public static void main(String[] args) throws Exception {
        try {
            CuCustomWndAPIJWrap api = new CuCustomWndAPIJWrap(CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_INFO, args[0]);
            // InitLibrary must come before listing or opening printers, which otherwise fail with
            // ERR_LIBRARY_NOTINIZIALIZED.
            api.InitLibrary();
            System.out.println("API " + api.GetAPIVersion() + ", hardware library " + api.GetAPIVersionHwLibrary());

            PrinterInfo[] printers = api.EnumInstalledPrinters();
            for (PrinterInfo info : printers) {
                System.out.println(info);
            }
            // With no name given, the first listed printer is used. An empty list makes
            // printers[0] throw an ArrayIndexOutOfBoundsException, which the catch below does not
            // handle.
            CuCustomWndDevice printer = api.OpenInstalledPrinter(args.length > 1 ? args[1] : printers[0].PrinterName);
            System.out.println("Model " + printer.GetInfoDeviceModel());
            System.out.println(printer.GetPrinterFullStatus());

            PrintFontSettings title = new PrintFontSettings();
            title.Justification = PrintFontSettings.FontJustification.FONT_JUSTIFICATION_CENTER;
            title.CharWidth = PrintFontSettings.FontSize.FONT_SIZE_X2;
            // Only the title gets the centred, double-width font; the item lines use the overload
            // without font settings.
            printer.PrintText("RECEIPT", title, true);
            printer.PrintText("Coffee           2.50", true);
            printer.PrintText("Croissant        1.80", true);
            printer.PrintText("Total            4.30", true);

            PrintBarcodeSettings barcode = new PrintBarcodeSettings();
            barcode.BType = PrintBarcodeSettings.BarcodeType.BARCODE_TYPE_CODE128;
            barcode.BarcodeWidth = 2;
            barcode.BarcodeHeight = 80;
            barcode.HRIPosition = PrintBarcodeSettings.BarcodeHRIPosition.BARCODE_HRI_BOTTOM;
            printer.PrintBarcode("R-000123", barcode);
            printer.Feed(3);
            printer.Cut(CuCustomWndDevice.CutType.CUT_TOTAL);

            printer.Terminate();
            api.DeInitLibrary();
        } catch (CuCustomWndAPIJWrapException e) {
            System.out.println(e);
            System.exit(1);
        }
    }
}
