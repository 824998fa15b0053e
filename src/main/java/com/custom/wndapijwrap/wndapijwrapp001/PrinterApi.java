/*
 * Gives each native entry point in nativef an instance method, after the constructor has loaded
 * the native library on Windows and refused other systems. Most methods forward their arguments
 * unchanged. Settings objects are flattened into the enum numeric codes and primitive fields that
 * the native signatures expect. Int status codes come back widened to long, which keeps negative
 * codes negative. A PrinterApi must be constructed before any nativef call, because the natives
 * link only once the library is loaded.
 */
package com.custom.wndapijwrap.wndapijwrapp001;

import com.custom.wndapijwrap.COMPort;
import com.custom.wndapijwrap.CuCustomWndAPIJWrap;
import com.custom.wndapijwrap.CuCustomWndAPIJWrapException;
import com.custom.wndapijwrap.PrintBarcodeSettings;
import com.custom.wndapijwrap.PrintFontSettings;
import com.custom.wndapijwrap.PrintImageSettings;
import com.custom.wndapijwrap.USBDevice;
import com.custom.wndapijwrap.nat.nativef;
import com.custom.wndapijwrap.ret.RetData;
import com.custom.wndapijwrap.wndapijwrapp002.DllLog;

@SuppressWarnings("unused")
public class PrinterApi
{

    /**
     * Base constructor.
     *
     * @throws CuCustomWndAPIJWrapException exception while loading API
     */
    public PrinterApi() throws CuCustomWndAPIJWrapException {

        // Lowercased so the substring check below matches whatever capitalisation the JVM reports.
        String strV = System.getProperty("os.name");
        String os = strV.toLowerCase();
        DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "O.S. : " + os);

        // sun.arch.data.model is "32" or "64" on HotSpot JVMs; the parsed value is only logged
        // here.
        strV = System.getProperty("sun.arch.data.model");
        int ArchInt = Integer.parseInt(strV);
        DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "Arch : " + ArchInt);

        // Only OS names containing "window" try the load; every other system gets
        // ERR_LIBRARY_NOT_LOADED with "Unsupported OS".
        if (os.indexOf("window") != -1) {
            try {
                DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "Loading " + libraryName + " ...");
                // loadLibrary turns libraryName into a platform file name (a .dll on Windows) and
                // searches java.library.path for it. libraryName is already set here because
                // instance field initializers run before the constructor body. A repeated load in
                // the same class loader is ignored, so a second PrinterApi does not load the
                // library again.
                System.loadLibrary(libraryName);
                DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "Load OK!");
            } catch (UnsatisfiedLinkError e) {
                DllLog.log(DllLog.getCallerMethodName(), DllLog.levelError, "Exception " + e.toString());
                throw new CuCustomWndAPIJWrapException(CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.ERR_LIBRARY_NOT_LOADED, "Load library error");
            }
        } else {
            DllLog.log(DllLog.getCallerMethodName(), DllLog.levelError, "OS " + os + " not supported");
            throw new CuCustomWndAPIJWrapException(CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.ERR_LIBRARY_NOT_LOADED, "Unsupported OS");
        }

    }


    /**
     * The enum is reduced to its numeric code here; a null logVerbosity throws
     * NullPointerException before the native call.
     */
    public long InitLibrary(CuCustomWndAPIJWrap.CcwLogVerbosity logVerbosity, String logDirectory) throws Exception
    {
            return nativef.InitLibraryN(logVerbosity.getNumericType(), logDirectory);
    }

    /**
     * The native int status is widened to long, so a negative code such as -1 stays -1.
     */
    public long DeInitLibrary()
    {
        return nativef.DeInitLibraryN();
    }

    public long CloseDevice(int hDeviceHandle)
    {
        return nativef.CloseDeviceN(hDeviceHandle);
    }

    public long CloseAllDevices()
    {
        return nativef.CloseAllDevicesN();
    }

    public RetData GetAPIVersion()
    {
        return nativef.GetAPIVersionN();
    }

    public RetData GetVariable(int VarType, String VarName)
    {
        return nativef.GetVariableN(VarType, VarName);
    }

    public long BinFileToPrintSpooler(String BinFilePath, String SpoolerPrinterName, String SpoolerDocumentName)
    {
        return nativef.BinFileToPrintSpoolerN(BinFilePath, SpoolerPrinterName, SpoolerDocumentName);
    }

    public RetData EnumInstalledPrinters()
    {
        return nativef.EnumInstalledPrintersN();
    }

    public RetData OpenInstalledPrinter(String PrinterName)
    {
        return nativef.OpenInstalledPrinterN(PrinterName);
    }

    public RetData EnumUSBDevices()
    {
        return nativef.EnumUSBDevicesN();
    }

    /**
     * Only VID, PID and SerialNumber are passed; PrinterName and IntType do not reach the native
     * open.
     */
    public RetData OpenUSBPrinter(USBDevice OpenPrinterParameter)
    {
        return nativef.OpenPrinterUSBN(OpenPrinterParameter.VID, OpenPrinterParameter.PID, OpenPrinterParameter.SerialNumber);
    }

    public RetData EnumETHDevices(int timeoutMSec)
    {
        return nativef.EnumETHDevicesN(timeoutMSec);
    }

    public RetData OpenETHPrinter(String IPAddress, int IPPort)
    {
        return nativef.OpenPrinterETHN(IPAddress, IPPort);
    }

    public RetData EnumCOMPorts()
    {
        return nativef.EnumCOMPortsN();
    }

    /**
     * Each COMPort setting is converted through getNumericType, so a null enum field throws
     * NullPointerException before any port is touched.
     */
    public RetData OpenCOMPrinter(COMPort OpenPrinterParameter)
    {
        return nativef.OpenPrinterCOMFN(OpenPrinterParameter.Port, OpenPrinterParameter.Baudrate.getNumericType(), OpenPrinterParameter.Parity.getNumericType(), OpenPrinterParameter.NBits.getNumericType(), OpenPrinterParameter.StopBits.getNumericType(), OpenPrinterParameter.FlowControl.getNumericType());
    }

    /**
     * Passes the port name alone, with no line settings.
     */
    public RetData OpenCOMPrinter(String ComPortName)
    {
        return nativef.OpenPrinterCOMN(ComPortName);
    }

    public RetData GetInfoPrinterId(int hDeviceHandle)
    {
        return nativef.GetInfoPrinterIdN(hDeviceHandle);
    }

    public RetData GetInfoFirmwareVersion(int hDeviceHandle)
    {
        return nativef.GetInfoFirmwareVersionN(hDeviceHandle);
    }

    public RetData GetInfoDeviceModel(int hDeviceHandle)
    {
        return nativef.GetInfoDeviceModelN(hDeviceHandle);
    }

    public RetData GetCapCommPortType(int hDeviceHandle)
    {
        return nativef.GetCapCommPortTypeN(hDeviceHandle);
    }

    public RetData GetCapPrintAvailable(int hDeviceHandle)
    {
        return nativef.GetCapPrintAvailableN(hDeviceHandle);
    }

    public RetData GetCapPrinterResolution(int hDeviceHandle)
    {
        return nativef.GetCapPrinterResolutionN(hDeviceHandle);
    }

    public RetData GetCapPrintWidth(int hDeviceHandle)
    {
        return nativef.GetCapPrintWidthN(hDeviceHandle);
    }

    public long SetCapPrintWidth(int hDeviceHandle, int dynamicPrintWidth)
    {
        return nativef.SetCapPrintWidthN(hDeviceHandle, dynamicPrintWidth);
    }

    public RetData GetCapCodepagesList(int hDeviceHandle)
    {
        return nativef.GetCapCodepagesListN(hDeviceHandle);
    }

    public RetData PrinterIsReady(int hDeviceHandle)
    {
        return nativef.PrinterIsReadyN(hDeviceHandle);
    }

    public RetData GetPrinterFullStatus(int hDeviceHandle)
    {
        return nativef.GetPrinterFullStatusN(hDeviceHandle);
    }

    public long PrintText(int hDeviceHandle, String Text, boolean newLine)
    {
        return nativef.PrintTextN(hDeviceHandle, Text, newLine);
    }

    /**
     * Enum font fields become codes, while LineSpacing, the three style flags, PrintWidth,
     * LeftMarginValue and Codepage pass through as stored. The argument order must match
     * PrintTextExN exactly, because adjacent ints can swap without a compile error.
     */
    public long PrintText(int hDeviceHandle, String Text, PrintFontSettings FontSettings, boolean newLine)
    {
        return nativef.PrintTextExN(hDeviceHandle, Text, FontSettings.CharWidth.getNumericType(), FontSettings.CharHeight.getNumericType(), FontSettings.Justification.getNumericType(), FontSettings.CharFontType.getNumericType(), FontSettings.InterCharSet.getNumericType(), FontSettings.LineSpacing, FontSettings.Italic, FontSettings.Emphasized, FontSettings.Underline, FontSettings.PrintWidth, FontSettings.LeftMarginValue, FontSettings.Codepage, newLine);
    }

    public long PrintImageFromPath(int hDeviceHandle, String ImagePath, PrintImageSettings ImageSettings)
    {
        // ImageAlignMode and PrintScaleMode become codes; LeftMarginValue and PrintScaleWidthValue
        // pass through as stored.
        return nativef.PrintImageFromPathN(hDeviceHandle, ImagePath, ImageSettings.ImageAlignMode.getNumericType(), ImageSettings.LeftMarginValue, ImageSettings.PrintScaleWidthValue, ImageSettings.PrintScaleMode.getNumericType());
    }

    /**
     * Width and height are narrowed with (int), which keeps the low 32 bits, so a width of
     * 0x100000280 reaches native code as 0x280 (640).
     */
    public long PrintRawImage(int hDeviceHandle, int RawImageType, byte[] RawImage, long RawImageWidth, long RawImageHeight, PrintImageSettings ImageSettings)
    {
        return nativef.PrintRawImageN(hDeviceHandle, RawImageType, RawImage, (int) RawImageWidth, (int) RawImageHeight, ImageSettings.ImageAlignMode.getNumericType(), ImageSettings.LeftMarginValue, ImageSettings.PrintScaleWidthValue, ImageSettings.PrintScaleMode.getNumericType());
    }

    /**
     * Alignment, HRI position and barcode type become codes; margin, width and height pass through
     * as stored.
     */
    public long PrintBarcodeString(int hDeviceHandle, String BarcodeString, PrintBarcodeSettings BarcodeSettings)
    {
        return nativef.PrintBarcodeStringN(hDeviceHandle, BarcodeString, BarcodeSettings.LeftMarginValue, BarcodeSettings.BarcodeWidth, BarcodeSettings.BarcodeHeight, BarcodeSettings.AlignMode.getNumericType(), BarcodeSettings.HRIPosition.getNumericType(), BarcodeSettings.BType.getNumericType());
    }

    /**
     * Uses the same settings mapping as PrintBarcodeString; only the data form differs.
     */
    public long PrintBarcodeBuffer(int hDeviceHandle, byte[] BarcodeBuffer, PrintBarcodeSettings BarcodeSettings)
    {
        return nativef.PrintBarcodeBufferN(hDeviceHandle, BarcodeBuffer, BarcodeSettings.LeftMarginValue, BarcodeSettings.BarcodeWidth, BarcodeSettings.BarcodeHeight, BarcodeSettings.AlignMode.getNumericType(), BarcodeSettings.HRIPosition.getNumericType(), BarcodeSettings.BType.getNumericType());
    }

    public long SetIgnoreWhiteImages(int hDeviceHandle, boolean ignoreWhite)
    {
        return nativef.SetIgnoreWhiteImagesN(hDeviceHandle, ignoreWhite);
    }

    public long SetGrModeToBlackWhite(int hDeviceHandle, int blackWhiteMode, int greyscaleThreshold)
    {
        return nativef.SetGrModeToBlackWhiteN(hDeviceHandle, blackWhiteMode, greyscaleThreshold);
    }

    public long SetPageModeToRoll(int hDeviceHandle, boolean isPageModeRoll)
    {
        return nativef.SetPageModeToRollN(hDeviceHandle, isPageModeRoll);
    }

    /**
     * The (int) cast keeps the low 32 bits, so values outside the int range wrap before reaching
     * native code.
     */
    public long SetGraphicsTopMargin(int hDeviceHandle, long topMargin)
    {
        return nativef.SetGraphicsTopMarginN(hDeviceHandle, (int) topMargin);
    }

    public RetData GetGraphicsTopMargin(int hDeviceHandle)
    {
        return nativef.GetGraphicsTopMarginN(hDeviceHandle);
    }

    public RetData CommGetReadTimeout(int hDeviceHandle)
    {
        return nativef.CommGetReadTimeoutN(hDeviceHandle);
    }

    /**
     * The millisecond value is narrowed to int with the same wraparound as SetGraphicsTopMargin.
     */
    public long CommSetReadTimeout(int hDeviceHandle, long timeoutMsec)
    {
        return nativef.CommSetReadTimeoutN(hDeviceHandle, (int) timeoutMsec);
    }

    public RetData CommGetWriteTimeout(int hDeviceHandle)
    {
        return nativef.CommGetWriteTimeoutN(hDeviceHandle);
    }

    public long CommSetWriteTimeout(int hDeviceHandle, long timeoutMsec)
    {
        return nativef.CommSetWriteTimeoutN(hDeviceHandle, (int) timeoutMsec);
    }

    public long CommClearReadBuffer(int hDeviceHandle)
    {
        return nativef.CommClearReadBufferN(hDeviceHandle);
    }

    public long CommClearWriteBuffer(int hDeviceHandle)
    {
        return nativef.CommClearWriteBufferN(hDeviceHandle);
    }

    public RetData CommRead(int hDeviceHandle)
    {
        return nativef.CommReadN(hDeviceHandle);
    }

    public RetData CommWrite(int hDeviceHandle, byte[] CommWriteBuffer)
    {
        return nativef.CommWriteN(hDeviceHandle, CommWriteBuffer);
    }

    public long TransactionPrint(int hDeviceHandle, int TransactionPrintMode)
    {
        return nativef.TransactionPrintN(hDeviceHandle, TransactionPrintMode);
    }

    /**
     * Lines is narrowed to int, so for example 4294967297 (2^32 + 1) arrives as 1.
     */
    public long Feed(int hDeviceHandle, long Lines)
    {
        return nativef.FeedN(hDeviceHandle, (int) Lines);
    }

    public long Cut(int hDeviceHandle, int CutType)
    {
        return nativef.CutN(hDeviceHandle, CutType);
    }

    public long Eject(int hDeviceHandle, int id)
    {
        return nativef.EjectN(hDeviceHandle, id);
    }

    public long EjectWithTimeout(int hDeviceHandle, int id, int flags)
    {
        return nativef.EjectWithTimeoutN(hDeviceHandle, id, flags);
    }

    public long Present(int hDeviceHandle, int id)
    {
        return nativef.PresentN(hDeviceHandle, id);
    }

    public long Align(int hDeviceHandle, int id)
    {
        return nativef.AlignN(hDeviceHandle, id);
    }

    public long OpenCashDrawer(int hDeviceHandle, int mode, int onTimeSec, int offTimeSec)
    {
        return nativef.OpenCashDrawerN(hDeviceHandle, mode, onTimeSec, offTimeSec);
    }

    /**
     * Bare library name with no prefix or extension, because System.loadLibrary adds the
     * platform-specific parts.
     */
    private final String libraryName = "CuCustomWndAPI";

}
