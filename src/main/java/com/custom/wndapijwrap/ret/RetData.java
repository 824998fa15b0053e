/*
 * Carries the result of a native call: an error code, an optional description, and one slot per
 * kind of payload. Callers read whichever slot matches the call they made. The Set_ methods fill
 * single slots, and Set_stsPrinter also unpacks two 16-bit status words into the given
 * PrinterStatus.
 */
package com.custom.wndapijwrap.ret;

import com.custom.wndapijwrap.COMPort;
import com.custom.wndapijwrap.ETHDevice;
import com.custom.wndapijwrap.PrinterInfo;
import com.custom.wndapijwrap.PrinterStatus;
import com.custom.wndapijwrap.USBDevice;

public class RetData {

    /**
     * Field initializers run before this body despite appearing below it, so the code set here is
     * not overwritten by the 0 default.
     */
    public RetData(int iErrorCode) {
        this.iErrorCode = iErrorCode;
    }

    public RetData(int iErrorCode, String strErrorDescription) {
        this.iErrorCode = iErrorCode;
        this.strErrorDescription = strErrorDescription;
    }

    public int iErrorCode   = 0;
    public String strErrorDescription = null;

    public String strData1 = null;
    public int intData1 = 0;
    public boolean bData1 = false;
    public PrinterStatus stsPrinter = null;
    public byte[] bByteArray = null;
    public PrinterInfo[] printerInfoArray = null;
    public USBDevice[] usbDeviceArray = null;
    public ETHDevice[] ethDeviceArray = null;
    public COMPort[] comPortArray = null;

    public void Set_strData1(String _strData1) {
        this.strData1 = _strData1;
    }

    public void Set_intData1(int _intData1) {
        this.intData1 = _intData1;
    }

    public void Set_bData1(boolean _bData1) {
        this.bData1 = _bData1;
    }

    public void Set_printerInfoArray(PrinterInfo[] _printerInfoArray) {
        this.printerInfoArray = _printerInfoArray;
    }

    public void Set_usbDeviceArray(USBDevice[] _usbDeviceArray) {
        this.usbDeviceArray = _usbDeviceArray;
    }

    public void Set_ethDeviceArray(ETHDevice[] _ethDeviceArray) {
        this.ethDeviceArray = _ethDeviceArray;
    }

    public void Set_comPortArray(COMPort[] _comPortArray) {
        this.comPortArray = _comPortArray;
    }

    /**
     * Uses only the low 16 bits of each word. For example, istsL 0x1234 and istsH 0x00AB give
     * StatusDWORD 0x00AB1234 and StatusBuffer {0x34, 0x12, 0xAB, 0x00}. _stsPrinter must be
     * non-null; the same object is stored and changed in place.
     */
    public void Set_stsPrinter(int istsL, int istsH, PrinterStatus _stsPrinter) {
        stsPrinter = _stsPrinter;
        // The cast to long before shifting keeps a high word with bit 15 set positive; as an int,
        // 0x8000 << 16 would turn negative.
        stsPrinter.StatusDWORD = ( ( (long) (istsH & 0x0000FFFF) << 16 ) | (istsL & 0x0000FFFF) );
        stsPrinter.StatusBuffer = new int[4];
        stsPrinter.StatusBuffer[0] = istsL & 0x000000FF;
        stsPrinter.StatusBuffer[1] = ( istsL >> 8 ) & 0x000000FF;
        stsPrinter.StatusBuffer[2] = istsH & 0x000000FF;
        stsPrinter.StatusBuffer[3] = ( istsH >> 8 ) & 0x000000FF;
    }

    public void Set_bByteArray(byte[] _bByteArray) {
        this.bByteArray = _bByteArray;
    }

}
