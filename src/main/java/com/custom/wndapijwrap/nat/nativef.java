/*
 * Declares the JNI entry points into the native printer library. Each method's body lives in the
 * library that PrinterApi's constructor loads, so any call made before that load fails with
 * UnsatisfiedLinkError. Calls that only report an outcome return an int status, and calls that
 * also produce data return a RetData with an error code and typed result slots. Device-level calls
 * take an int hDeviceHandle first, and enum-valued options arrive already reduced to int codes by
 * PrinterApi.
 */
package com.custom.wndapijwrap.nat;

import com.custom.wndapijwrap.ret.RetData;

/**
 * JNI binds each method to a native symbol built from the package, class and method names, so
 * renaming this class, its package or a method breaks linking unless the native side changes too.
 */
public class nativef {

    /**
     * logVerbosity is the numeric code of a CcwLogVerbosity constant, as converted in
     * PrinterApi.InitLibrary.
     */
    public static native int InitLibraryN(int logVerbosity, String logDirectory);

    public static native int DeInitLibraryN();

    public static native int CloseDeviceN(int hDeviceHandle);

    public static native int CloseAllDevicesN();

    public static native RetData GetAPIVersionN();

    public static native RetData GetVariableN(int VarType, String VarName);

    public static native int BinFileToPrintSpoolerN(String BinFilePath, String SpoolerPrinterName, String SpoolerDocumentName);

    public native static RetData EnumInstalledPrintersN();

    public native static RetData OpenInstalledPrinterN(String PrinterName);

    public native static RetData EnumUSBDevicesN();

    /**
     * Java short is signed, so an ID at or above 0x8000 looks negative here, yet its 16 bits reach
     * native code unchanged.
     */
    public native static RetData OpenPrinterUSBN(short VID, short PID, String SerialNumber);

    public native static RetData EnumETHDevicesN(int timeoutMSec);

    public native static RetData OpenPrinterETHN(String IPAddress, int IPPort);

    public native static RetData EnumCOMPortsN();

    /**
     * The five ints after the port name are COMPort's baud rate, parity, data bits, stop bits and
     * flow-control codes, in that order; OpenPrinterCOMN takes only the name.
     */
    public native static RetData OpenPrinterCOMFN(String ComPortName, int Baudrate, int Parity, int NBits, int StopBits, int FlowControl);

    public native static RetData OpenPrinterCOMN(String ComPortName);

    public native static RetData GetInfoPrinterIdN(int hDeviceHandle);

    public native static RetData GetInfoFirmwareVersionN(int hDeviceHandle);

    public native static RetData GetInfoDeviceModelN(int hDeviceHandle);

    public native static RetData GetCapCommPortTypeN(int hDeviceHandle);

    public native static RetData GetCapPrintAvailableN(int hDeviceHandle);

    public native static RetData GetCapPrinterResolutionN(int hDeviceHandle);

    public native static RetData GetCapPrintWidthN(int hDeviceHandle);

    public native static int SetCapPrintWidthN(int hDeviceHandle, int dynamicPrintWidth);

    public native static RetData GetCapCodepagesListN(int hDeviceHandle);

    public native static RetData PrinterIsReadyN(int hDeviceHandle);

    public native static RetData GetPrinterFullStatusN(int hDeviceHandle);

    public native static int PrintTextN(int hDeviceHandle, String Text, boolean newLine);

    /**
     * Fifteen parameters, many of them ints or booleans in a row, are read by position, so a
     * reordering here or in PrinterApi silently swaps settings without a compile error.
     */
    public native static int PrintTextExN(int hDeviceHandle, String Text, int Charwidth, int CharHeight, int Justification, int CharFontType, int InterCharSet, int LineSpacing, boolean Italic, boolean Emphasized, boolean Underline, short PrintWidth, short LeftMarginValue, int CodepageNumericType, boolean newLine);

    public native static int PrintImageFromPathN(int hDeviceHandle, String ImagePath, int ImageAlignMode, int LeftMarginValue, int PrintScaleWidthValue, int PrintScaleMode);

    /**
     * Width and height arrive as int because PrinterApi.PrintRawImage narrows its long arguments
     * before the call.
     */
    public native static int PrintRawImageN(int hDeviceHandle, int RawImageType, byte[] RawImage, int RawImageWidth, int RawImageHeight, int ImageAlignMode, int LeftMarginValue, int PrintScaleWidthValue, int PrintScaleMode);

    public native static int PrintBarcodeStringN(int hDeviceHandle, String BarcodeString, int LeftMarginValue, int BarcodeWidth, int BarcodeHeight, int AlignMode, int HRIPosition, int BType);

    /**
     * Takes the same settings as PrintBarcodeStringN; only the data form differs, a byte array
     * here and a String there.
     */
    public native static int PrintBarcodeBufferN(int hDeviceHandle, byte[] BarcodeBuffer, int LeftMarginValue, int BarcodeWidth, int BarcodeHeight, int AlignMode, int HRIPosition, int BType);

    public native static int SetIgnoreWhiteImagesN(int hDeviceHandle, boolean ignoreWhite);

    public native static int SetGrModeToBlackWhiteN(int hDeviceHandle, int blackWhiteMode, int greyscaleThreshold);

    public native static int SetPageModeToRollN(int hDeviceHandle, boolean isPageModeRoll);

    public native static int SetGraphicsTopMarginN(int hDeviceHandle, int topMargin);

    public native static RetData GetGraphicsTopMarginN(int hDeviceHandle);

    public native static RetData CommGetReadTimeoutN(int hDeviceHandle);

    public native static int CommSetReadTimeoutN(int hDeviceHandle, int timeoutMsec);

    public native static RetData CommGetWriteTimeoutN(int hDeviceHandle);

    public native static int CommSetWriteTimeoutN(int hDeviceHandle, int timeoutMsec);

    public native static int CommClearReadBufferN(int hDeviceHandle);

    public native static int CommClearWriteBufferN(int hDeviceHandle);

    public native static RetData CommReadN(int hDeviceHandle);

    public native static RetData CommWriteN(int hDeviceHandle, byte[] CommWriteBuffer);

    public native static int TransactionPrintN(int hDeviceHandle, int TransactionPrintMode);

    public native static int FeedN(int hDeviceHandle, int Lines);

    public native static int CutN(int hDeviceHandle, int CutType);

    public native static int EjectN(int hDeviceHandle, int id);

    public native static int EjectWithTimeoutN(int hDeviceHandle, int id, int flags);

    public native static int PresentN(int hDeviceHandle, int id);

    public native static int AlignN(int hDeviceHandle, int id);

    public native static int OpenCashDrawerN(int hDeviceHandle, int mode, int onTimeSec, int offTimeSec);

    public native static RetData RegistryReadDWORD(String Key, String Subkey, String ValueName);

    public native static RetData RegistryReadSTRING(String Key, String Subkey, String ValueName);

    public native static RetData GetPathMYDOCUMENTS();

}
