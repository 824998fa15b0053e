/*
 * Wraps one open device handle and turns its query, setup, printing, paper-handling and raw
 * read/write operations into calls on a PrinterApi object, always passing the stored device ID. A
 * typical method logs Begin, rejects bad arguments with a RESULT_INVALIDPARAMETER exception, calls
 * the library inside a block synchronized on this object, turns a failing result code into
 * CuCustomWndAPIJWrapException, copies the needed field out of the returned RetData, logs that
 * value and logs End. Terminate closes the handle and zeroes the ID; later Terminate calls and
 * finalize see the zero and only log. Nested enums turn caller choices into the integer codes the
 * library receives.
 */
package com.custom.wndapijwrap;

import com.custom.wndapijwrap.ret.RetData;
import com.custom.wndapijwrap.wndapijwrapp001.PrinterApi;
import com.custom.wndapijwrap.wndapijwrapp002.DllLog;

import java.awt.image.BufferedImage;

/**
 * Each instance pairs one device ID with the library that serves it; methods that wrap a library
 * call generally hold this object's monitor only around that call, so argument checks and logging
 * run outside the synchronized block.
 */
public class CuCustomWndDevice {
    /*
     * PRIVATE FIELDS
     * */
    private int deviceId = 0;

    /**
     * Object that carries out every device operation; each wrapper reads its result either as a
     * returned long code or from RetData.iErrorCode.
     */
    private PrinterApi library;

    /*
     * PROTECTED CONSTRUCTOR
     * */
    protected CuCustomWndDevice(int _deviceID, PrinterApi _llLibrary) {
        // The constructor is protected, so only code in this package or a subclass can create an
        // instance, supplying both the ID and the library it belongs to.
        this.deviceId = _deviceID;
        this.library = _llLibrary;
    }

    /*
     * FINALIZE
     * */
    @Override
    protected void finalize() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Delegates to Terminate, so after an explicit Terminate this only logs "Device already
        // closed"; if CloseDevice fails here, the exception propagates out of finalize.
        Terminate();

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    /*
     * PUBLIC METHODS
     * */

    //Destructor
    public void Terminate() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Zero means closed, so repeated calls only log and return without calling the library
        // again.
        if (this.deviceId == 0) {
            DllLog.log(DllLog.getCallerMethodName(),
                    DllLog.levelInfo,
                    String.format("Device already closed"));
            return;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Closing device with ID:" + com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex(this.deviceId, 8)));

        long result = 0;

        // The ID is cleared only after CloseDevice reports success; on failure it keeps its value,
        // so a later Terminate or finalize tries the close again, and the thrown exception carries
        // the library's result code.
        if (CuCustomWndAPIJWrapException.IsSuccess(result = this.library.CloseDevice(this.deviceId))) {
            this.deviceId = 0;
            DllLog.log(DllLog.getCallerMethodName(),
                    DllLog.levelFunctions, "End");
        } else {
            throw new CuCustomWndAPIJWrapException(result);
        }
    }

    //Get Printer ID
    public short GetInfoPrinterId() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        short printerID = 0;

        long errorCode = 0;

        synchronized (this) {
            // RetData bundles the result code with typed payload fields; iErrorCode is checked
            // first, so payload fields are read only after a successful call.
            RetData ret = this.library.GetInfoPrinterId(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // The narrowing cast keeps only the low 16 bits of the returned value; a payload of
            // 0x12345 would come back as 0x2345.
            printerID = (short) ret.intData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("PrinterId:" + com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex(printerID, 4)));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return printerID;
    }

    //Get Firmware Version
    public String GetInfoFirmwareVersion() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        String strVersion = "";

        long errorCode = 0;

        synchronized (this) {
            // The version text is returned exactly as the library supplies it in strData1, with no
            // parsing or trimming.
            RetData ret = this.library.GetInfoFirmwareVersion(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode))
                throw new CuCustomWndAPIJWrapException(errorCode);

            strVersion = ret.strData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Firmware Version:" + strVersion));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return strVersion;
    }

    //Get Printer Model
    public String GetInfoDeviceModel() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        String strModel = "";

        long errorCode = 0;

        synchronized (this) {
            // Same shape as the firmware query: the model text comes back in strData1 and is
            // returned unchanged.
            RetData ret = this.library.GetInfoDeviceModel(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode))
                throw new CuCustomWndAPIJWrapException(errorCode);

            strModel = ret.strData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Device Model:" + strModel));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return strModel;
    }

    //Get Communication Port Type
    public CommunicationPortType GetCapCommPortType() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // This default is always overwritten on success; a code with no matching constant makes
        // GetValue throw a plain Exception instead of leaving COMMTYPE_OTHER in place.
        CommunicationPortType cptType = CommunicationPortType.COMMTYPE_OTHER;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.GetCapCommPortType(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // Maps the raw code to a constant by value, so 2 gives COMMTYPE_COM and 0xFF gives
            // COMMTYPE_OTHER.
            cptType = CommunicationPortType.GetValue(ret.intData1);
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Cap Communication Port Type:" + cptType));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return cptType;
    }

    //Get Print Available
    public Boolean GetCapPrintAvailable() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Declared as the boxed Boolean to match the return type; it starts as false and is
        // replaced by ret.bData1 on success.
        Boolean isAvailable = false;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.GetCapPrintAvailable(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            isAvailable = ret.bData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Cap Print Available:" + isAvailable));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return isAvailable;
    }

    //Get Printer Resolution
    public long GetCapPrinterResolution() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long resolution = 0;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.GetCapPrinterResolution(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // The payload is widened into a long for the caller; no unit conversion is applied
            // here.
            resolution = ret.intData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Cap Printer Resolution:" + resolution));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return resolution;
    }

    //Get Print Width
    public long GetCapPrintWidth() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long printWidth = 0;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.GetCapPrintWidth(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            printWidth = ret.intData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Cap Print Width:" + printWidth));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return printWidth;
    }

    //Set Print Width
    public void SetCapPrintWidth(long uiNewPrintWidth) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Only zero is rejected before the library call; every other value is left to the library,
        // which answers through its result code.
        if (uiNewPrintWidth == 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<New Print Width> must be > 0");
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("New Print Width:" + uiNewPrintWidth));

        long result = 0;

        synchronized (this) {
            // The width is narrowed to int for the call, keeping only its low 32 bits.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.SetCapPrintWidth(this.deviceId,
                    (int) uiNewPrintWidth))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Get Codepages List
    public String[] GetCapCodepagesList() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        String strCodes = "";

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.GetCapCodepagesList(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            strCodes = ret.strData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Codepages List:" + strCodes));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        // Splits the comma-separated list, so "437,850" becomes {"437","850"}; an empty string
        // yields a one-element array holding an empty string, not an empty array.
        return strCodes.split(",");
    }

    //Printer Ready
    public boolean PrinterIsReady() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        boolean is_Ready = false;

        long errorCode = 0;

        synchronized (this) {
            // A failing result code throws here rather than being reported as "not ready", so
            // callers must tell query errors apart from a false answer.
            RetData ret = this.library.PrinterIsReady(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            is_Ready = ret.bData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Printer Is Ready:" + is_Ready));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return is_Ready;
    }

    //Get Printer Full Status
    public PrinterStatus GetPrinterFullStatus() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long errorCode = 0;

        // The whole status arrives as a PrinterStatus object in RetData.stsPrinter and is returned
        // to the caller as received.
        RetData ret = this.library.GetPrinterFullStatus(this.deviceId);

        if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode))
            throw new CuCustomWndAPIJWrapException(errorCode);

        PrinterStatus stsPrinter = ret.stsPrinter;

        // Logs the raw StatusDWORD through Utils.toHex and then the object's toString on the next
        // entry, so both forms appear in the log.
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Printer Full Status:" + com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex(stsPrinter.StatusDWORD, 8)));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Printer Full Status:" + stsPrinter));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return stsPrinter;
    }

    //Print Text
    public void PrintText(String strText) throws Exception {
        // Defaults to no line feed after the text.
        this.PrintText(strText, false);
    }

    //Print Text
    public void PrintText(String strText, boolean bAddLF) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Validation comes before any logging and before the library call, so a null or empty
        // string never reaches the device.
        if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strText)) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<String> null or empty");
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                "<Text to Print>:" + strText);

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Add LF>:" + bAddLF));

        long result = 0;

        synchronized (this) {
            // bAddLF is handed to the library, which adds the line feed itself; this method
            // appends nothing to the text.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.PrintText(this.deviceId,
                    strText, bAddLF))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Print Text
    public void PrintText(String strText, PrintFontSettings printFont) throws Exception {
        // Same default as the plain overload: no trailing line feed.
        this.PrintText(strText, printFont, false);
    }

    //Print Text
    public void PrintText(String strText, PrintFontSettings printFont, boolean bAddLF) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strText)) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<String> null or empty");
        }

        // Font settings are required here; callers without settings use the overloads that omit
        // them.
        if (printFont == null) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<PrintFontSettings> null");
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                "<Text to Print>:" + strText);

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<PrintFontSettings>:" + printFont));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Add LF>:" + bAddLF));

        long result = 0;

        synchronized (this) {
            // The settings object itself goes to the library; its string form is used only for the
            // log entry above.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.PrintText(this.deviceId,
                    strText, printFont, bAddLF))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Print Image From Path
    public void PrintImageFromPath(String strImageFilePath, PrintImageSettings printImage) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Checks run in the order empty path, missing file, missing settings, so an empty path
        // reports the first message even when the settings are also null.
        if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strImageFilePath)) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Image File Path> null or empty");
        }

        // Existence is checked before the library is called, so a missing file fails with
        // RESULT_INVALIDPARAMETER and this message.
        if (!com.custom.wndapijwrap.wndapijwrapp003.Utils.fileExists(strImageFilePath)) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Image File Path> doesn't exist");
        }

        if (printImage == null) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<PrintImageSettings> null");
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                "<Image File Path>:" + strImageFilePath);

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<PrintImageSettings>:" + printImage));

        long result = 0;

        synchronized (this) {
            // The path string, not the file contents, is passed to the library, which does the
            // reading.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.PrintImageFromPath(this.deviceId,
                    strImageFilePath, printImage))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Print RAW Image
    public void PrintRawImage(PrintImageSettings.RAWBitDepth bits,
                              int[] pRawBuffer, int dwWidth, int dwHeight, PrintImageSettings printImage) throws Exception {
        // Converts the int buffer with Utils.toSignedByteArray and delegates, so every check and
        // log entry happens in the byte[] overload.
        PrintRawImage(bits, com.custom.wndapijwrap.wndapijwrapp003.Utils.toSignedByteArray(pRawBuffer),
                dwWidth, dwHeight, printImage);
    }

    //Print RAW Image
    public void PrintRawImage(PrintImageSettings.RAWBitDepth bits,
                              byte[] pRawBuffer, int dwWidth, int dwHeight, PrintImageSettings printImage) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // An empty buffer is rejected like a null one; width and height must both be strictly
        // positive, so a 0-by-N image fails here.
        if (pRawBuffer == null || pRawBuffer.length == 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<RawBuffer> null or empty");
        }

        if (dwWidth <= 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Width> The value must be > 0");
        }

        if (dwHeight <= 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Height> The value must be > 0");
        }

        if (printImage == null) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<PrintImageSettings> null");
        }

        // Only the parameters describing the buffer are logged, never its contents.
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<RAWBitDepth>:" + bits));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Width>:" + dwWidth));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Height>:" + dwHeight));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<PrintImageSettings>:" + printImage));

        long result = 0;

        synchronized (this) {
            // bits is sent as its numeric code from getNumericType; the buffer, dimensions and
            // settings go through unchanged.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.PrintRawImage(this.deviceId,
                    bits.getNumericType(), pRawBuffer, dwWidth, dwHeight, printImage))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Print Bitmap Image
    public void PrintBitmapImage(BufferedImage bmpImage, PrintImageSettings printImage) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // The null check has to come first because the next two checks read the image's
        // dimensions.
        if (bmpImage == null) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Bitmap> null");
        }

        if (bmpImage.getWidth() <= 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Width> The value must be > 0");
        }

        if (bmpImage.getHeight() <= 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Height> The value must be > 0");
        }

        if (printImage == null) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<PrintImageSettings> null");
        }

        // Dimensions are kept as longs and passed in that form to the library call below.
        long dwWidth = bmpImage.getWidth();
        long dwHeight = bmpImage.getHeight();

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Extracting 24bit RAW buffer from Bitmap..."));

        // The buffer from Utils.imageToBytes is declared to the library as RGB_24BIT whatever the
        // BufferedImage's own type is, matching the log entry above.
        byte[] rawBuffer = com.custom.wndapijwrap.wndapijwrapp003.Utils.imageToBytes(bmpImage);

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Width>:" + dwWidth));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Height>:" + dwHeight));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<PrintImageSettings>:" + printImage));

        long result = 0;

        synchronized (this) {
            // Reuses the library's raw-image entry point with the fixed 24-bit depth code rather
            // than a separate bitmap call.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.PrintRawImage(this.deviceId,
                    PrintImageSettings.RAWBitDepth.RGB_24BIT.getNumericType(), rawBuffer, dwWidth,
                    dwHeight, printImage))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Print Barcode
    public void PrintBarcode(String strBrcText, PrintBarcodeSettings printBarcode) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Text and settings are both required; the text is logged in full before it is sent.
        if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strBrcText)) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Brc Text> null or empty");
        }

        if (printBarcode == null) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<PrintBarcodeSettings> null");
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                "<Brc Text>:" + strBrcText);

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<PrintBarcodeSettings>:" + printBarcode));

        long result = 0;

        synchronized (this) {
            // String input goes to PrintBarcodeString, while the byte[] overload uses
            // PrintBarcodeBuffer.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.PrintBarcodeString(this.deviceId,
                    strBrcText, printBarcode))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Print Barcode
    public void PrintBarcode(int[] bBrcBuffer, PrintBarcodeSettings printBarcode) throws Exception {
        // Converts with Utils.toSignedByteArray and delegates, so the byte[] overload performs all
        // validation.
        PrintBarcode(com.custom.wndapijwrap.wndapijwrapp003.Utils.toSignedByteArray(bBrcBuffer), printBarcode);
    }

    //Print Barcode
    public void PrintBarcode(byte[] bBrcBuffer, PrintBarcodeSettings printBarcode) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        if (bBrcBuffer == null || bBrcBuffer.length == 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Brc Buffer> null or empty");
        }

        if (printBarcode == null) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<PrintBarcodeSettings> null");
        }

        // Unlike the string overload, the barcode data is not logged here, only the settings.
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<PrintBarcodeSettings>:" + printBarcode));

        long result = 0;

        synchronized (this) {
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.PrintBarcodeBuffer(this.deviceId,
                    bBrcBuffer, printBarcode))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Set Ignore White Images
    public void SetIgnoreWhiteImages(boolean bIgnore) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Ignore>:" + bIgnore));

        long result = 0;

        synchronized (this) {
            // The flag is applied per device ID through the library; this object keeps no copy of
            // it.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.SetIgnoreWhiteImages(this.deviceId,
                    bIgnore))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Set Graphics color mode
    public void SetGrModeToBlackWhite(PrintImageSettings.ImageGRMode imgGrModeType, int bThreshold) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // Accepts 0 to 255 inclusive: 128 passes, while -1 or 256 throws before the library is
        // called.
        if (!(bThreshold <= 255 && bThreshold >= 0)) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Threshold> must be in the range 0-255");
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<ImageGRMode>:" + imgGrModeType));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Threshold>:" + bThreshold));

        long result = 0;

        synchronized (this) {
            // The mode is sent as its numeric code from getNumericType.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.SetGrModeToBlackWhite(this.deviceId,
                    imgGrModeType.getNumericType(), bThreshold))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Set Page Mode by Roll
    public void SetPageModeToRoll(boolean bRollMode) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Roll Mode>:" + bRollMode));

        long result = 0;

        synchronized (this) {
            // Forwarded unchanged; as with the other setters, nothing is stored on this object.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.SetPageModeToRoll(this.deviceId,
                    bRollMode))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Set Graphics Top Margin
    public void SetGraphicsTopMargin(long uiTopMargin) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("<Top Margin>:" + uiTopMargin));

        long result = 0;

        synchronized (this) {
            // The margin is passed as a long with no range check; GetGraphicsTopMargin reads the
            // value back from the library.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.SetGraphicsTopMargin(this.deviceId,
                    uiTopMargin))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Get Graphics Top Margin
    public long GetGraphicsTopMargin() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long topMargin = 0;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.GetGraphicsTopMargin(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // Read from the library on every call, since no copy of the value passed to
            // SetGraphicsTopMargin is kept here.
            topMargin = ret.intData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Top Margin:" + topMargin));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return topMargin;
    }

    //Get Read Timeout
    public long CommGetReadTimeout() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long readTimeout = 0;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.CommGetReadTimeout(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // Timeout as reported by the library; CommSetReadTimeout below forwards its argument
            // without checks.
            readTimeout = ret.intData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Read Timeout:" + readTimeout));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return readTimeout;
    }

    //Set Read Timeout
    public void CommSetReadTimeout(long uiRTimeout) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("New Read Timeout:" + uiRTimeout));

        long result = 0;

        synchronized (this) {
            // No range check here; the library's result code decides whether the value is
            // accepted.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.CommSetReadTimeout(this.deviceId,
                    uiRTimeout))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Get Write Timeout
    public long CommGetWriteTimeout() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long writeTimeout = 0;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.CommGetWriteTimeout(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // Read back from the library, like the read timeout, rather than from any stored
            // setting.
            writeTimeout = ret.intData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Write Timeout:" + writeTimeout));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return writeTimeout;
    }

    //Set Write Timeout
    public void CommSetWriteTimeout(long uiWTimeout) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("New Write Timeout:" + uiWTimeout));

        long result = 0;

        synchronized (this) {
            // Forwarded unchecked; only a failing result code stops the call.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.CommSetWriteTimeout(this.deviceId,
                    uiWTimeout))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Clear Read Buffer
    public void CommClearReadBuffer() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long result = 0;

        synchronized (this) {
            // Only a result code comes back; there is no payload to read.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.CommClearReadBuffer(this.deviceId))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Clear Write Buffer
    public void CommClearWriteBuffer() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        long result = 0;

        synchronized (this) {
            // Same pattern as CommClearReadBuffer: result code only, no payload.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.CommClearWriteBuffer(this.deviceId))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Comm Read (int)
    public int[] CommReadI() throws Exception {
        // Reading, locking and error handling all happen in CommReadB; this overload only converts
        // the bytes with Utils.toUnsignedIntArray.
        byte[] bytes = CommReadB();

        int[] buffer = com.custom.wndapijwrap.wndapijwrapp003.Utils.toUnsignedIntArray(bytes);

        return buffer;
    }

    //Comm Read (byte)
    public byte[] CommReadB() throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        byte[] readBuffer = null;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.CommRead(this.deviceId);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // The array is ret.bByteArray as provided by the library; its contents are not logged.
            readBuffer = ret.bByteArray;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        return readBuffer;
    }

    //Comm Write (int)
    public int CommWrite(int[] bDataToWrite) throws Exception {
        // Converts with Utils.toSignedByteArray, then the byte[] overload validates and writes.
        return CommWrite(com.custom.wndapijwrap.wndapijwrapp003.Utils.toSignedByteArray(bDataToWrite));
    }

    //Comm Write (byte)
    public int CommWrite(byte[] bDataToWrite) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        // An empty array is rejected like null, so the library is never asked to write zero bytes.
        if (bDataToWrite == null || bDataToWrite.length == 0) {
            throw new CuCustomWndAPIJWrapException(
                    CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Write Buffer> null or empty");
        }

        long written = 0;

        long errorCode = 0;

        synchronized (this) {
            RetData ret = this.library.CommWrite(this.deviceId, bDataToWrite);

            if (!CuCustomWndAPIJWrapException.IsSuccess(errorCode = ret.iErrorCode)) {
                throw new CuCustomWndAPIJWrapException(errorCode);
            }

            // A short write does not throw: the count is logged against the requested length, such
            // as "Written 5 bytes of 8", and returned, so the caller must compare it with the
            // array length.
            written = ret.intData1;
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Written " + written + " bytes of " + bDataToWrite.length));

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");

        // Narrowed back to int for the return value.
        return (int) written;
    }

    //Print Transaction Data
    public void TransactionPrint(TrPrintMode tpMode) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("TrPrintMode:" + tpMode));

        long result = 0;

        synchronized (this) {
            // The mode reaches the library as its code from TrPrintMode, 0 through 3.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.TransactionPrint(this.deviceId,
                    tpMode.getNumericType()))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Feed paper
    public void Feed(long nFeeds) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("NFeeds:" + nFeeds));

        long result = 0;

        synchronized (this) {
            // nFeeds is forwarded as a long with no validation.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.Feed(this.deviceId,
                    nFeeds))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Cut paper
    public void Cut(CutType cuttype) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("CutType:" + cuttype));

        long result = 0;

        synchronized (this) {
            // CUT_TOTAL is sent as 0 and CUT_PARTIAL as 1.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.Cut(this.deviceId,
                    cuttype.getNumericType()))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Eject paper
    public void Eject(EjectType ejtype) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("EjectType:" + ejtype));

        long result = 0;

        synchronized (this) {
            // EJ_EJECT is sent as 0 and EJ_RETRACT as 1.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.Eject(this.deviceId,
                    ejtype.getNumericType()))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Eject Timeout
    public void EjectWithTimeout(EjectType ejtype, int timeOutms) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("EjectType:" + timeOutms));

        long result = 0;

        synchronized (this) {
            // The millisecond timeout is forwarded unchecked alongside the eject code.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.EjectWithTimeout(this.deviceId,
                    ejtype.getNumericType(), timeOutms))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Present paper
    public void Present(long presentMM) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("Present(mm):" + presentMM));

        long result = 0;

        synchronized (this) {
            // The length in millimetres is narrowed to int for the library call.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.Present(this.deviceId,
                    (int) presentMM))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Align paper
    public void Align(PaperAlignType aligntype) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("PaperAlignType:" + aligntype));

        long result = 0;

        synchronized (this) {
            // PALIGN_PRINT is sent as 0 and PALIGN_CUT as 1.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.Align(this.deviceId,
                    aligntype.getNumericType()))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "End");
    }

    //Open cash drawer
    public void OpenCashDrawer(CashDrawerType drawertype, int timeOn, int timeOff) throws Exception {
        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelFunctions, "Begin");

        DllLog.log(DllLog.getCallerMethodName(),
                DllLog.levelInfo,
                String.format("CashDrawerType:" + drawertype));

        long result = 0;

        synchronized (this) {
            // timeOn and timeOff go to the library unchanged, together with drawer code 0 or 1.
            if (!CuCustomWndAPIJWrapException.IsSuccess(result = this.library.OpenCashDrawer(this.deviceId,
                    drawertype.getNumericType(), timeOn, timeOff))) {
                throw new CuCustomWndAPIJWrapException(result);
            }
        }
    }

    //toString
    @Override
    public String toString() {
        // After a successful Terminate the ID is zero, so the text then shows a zero ID.
        return "<deviceID>:" + com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex(deviceId, 8);
    }


    /*
     * ENUMERATIONS
     * */
    public enum TrPrintMode {//TransactionPrint
        /**
         * Each code is stored explicitly rather than taken from ordinal(), so reordering the
         * constants does not change what TransactionPrint sends.
         */
        TP_TRANSACTION_REC(0),
        TP_TRANSACTION_STOP(1),
        TP_TRANSACTION_PRINT(2),
        TP_TRANSACTION_CLEAN(3);

        private int numericType;

        TrPrintMode(int value) {
            this.numericType = value;
        }

        public int getNumericType() {
            return numericType;
        }

        /**
         * Reverse lookup by linear scan over values(); an unknown code throws a plain Exception
         * with no message, so GetValue(4) throws.
         */
        public static TrPrintMode GetValue(int _id) throws Exception {
            TrPrintMode[] vals = TrPrintMode.values();
            for (int i = 0; i < vals.length; i++) {
                if (vals[i].getNumericType() == _id)
                    return vals[i];
            }
            throw new Exception();
        }
    }

    /**
     * Codes sent by Cut; GetValue maps 0 and 1 back and throws for any other number.
     */
    public enum CutType {//Cut
        CUT_TOTAL(0),
        CUT_PARTIAL(1);

        private int numericType;

        CutType(int value) {
            this.numericType = value;
        }

        public int getNumericType() {
            return numericType;
        }

        public static CutType GetValue(int _id) throws Exception {
            CutType[] vals = CutType.values();
            for (int i = 0; i < vals.length; i++) {
                if (vals[i].getNumericType() == _id)
                    return vals[i];
            }
            throw new Exception();
        }
    }

    /**
     * Codes sent by Eject and EjectWithTimeout; the lookup below throws for anything but 0 or 1.
     */
    public enum EjectType {//Eject
        EJ_EJECT(0),
        EJ_RETRACT(1);

        private int numericType;

        EjectType(int value) {
            this.numericType = value;
        }

        public int getNumericType() {
            return numericType;
        }

        public static EjectType GetValue(int _id) throws Exception {
            EjectType[] vals = EjectType.values();
            for (int i = 0; i < vals.length; i++) {
                if (vals[i].getNumericType() == _id)
                    return vals[i];
            }
            throw new Exception();
        }
    }

    /**
     * Codes sent by Align; the same scan-and-throw lookup as the other enums.
     */
    public enum PaperAlignType {//Align
        PALIGN_PRINT(0),
        PALIGN_CUT(1);

        private int numericType;

        PaperAlignType(int value) {
            this.numericType = value;
        }

        public int getNumericType() {
            return numericType;
        }

        public static PaperAlignType GetValue(int _id) throws Exception {
            PaperAlignType[] vals = PaperAlignType.values();
            for (int i = 0; i < vals.length; i++) {
                if (vals[i].getNumericType() == _id)
                    return vals[i];
            }
            throw new Exception();
        }
    }

    /**
     * Codes sent by OpenCashDrawer to pick the drawer; GetValue throws for any value outside 0 and
     * 1.
     */
    public enum CashDrawerType {//OpenCashDrawer
        CASH_DRAWER_1(0),
        CASH_DRAWER_2(1);

        private int numericType;

        CashDrawerType(int value) {
            this.numericType = value;
        }

        public int getNumericType() {
            return numericType;
        }

        public static CashDrawerType GetValue(int _id) throws Exception {
            CashDrawerType[] vals = CashDrawerType.values();
            for (int i = 0; i < vals.length; i++) {
                if (vals[i].getNumericType() == _id)
                    return vals[i];
            }
            throw new Exception();
        }
    }

    /**
     * Values come back from GetCapCommPortType and are the codes 1, 2, 3 and 0xFF rather than a
     * zero-based sequence.
     */
    public enum CommunicationPortType {//GetCapCommPortType
        COMMTYPE_USB(0x01),
        COMMTYPE_COM(0x02),
        COMMTYPE_NET(0x03),
        COMMTYPE_OTHER(0xFF);

        private int numericType;

        CommunicationPortType(int value) {
            this.numericType = value;
        }

        public int getNumericType() {
            return numericType;
        }

        /**
         * Takes a long so GetCapCommPortType can pass the payload directly; each int code is
         * widened for the comparison, so 255L matches COMMTYPE_OTHER.
         */
        public static CommunicationPortType GetValue(long _id) throws Exception {
            CommunicationPortType[] vals = CommunicationPortType.values();
            for (int i = 0; i < vals.length; i++) {
                if (vals[i].getNumericType() == _id)
                    return vals[i];
            }
            throw new Exception();
        }
    }
}
