/*
 * Describes one USB printer for PrinterApi.OpenUSBPrinter through public fields that callers set
 * directly. OpenUSBPrinter reads only VID, PID and SerialNumber, so an instance left at its
 * defaults asks for vendor 0x0DD4, product 0 and a null serial number.
 */
package com.custom.wndapijwrap;

import com.custom.wndapijwrap.wndapijwrapp003.Utils;

public class USBDevice {

    public USBDevice() {

    }

    public short VID      = 0x0DD4;
    public short PID      = 0x0000;
    public String SerialNumber = null;
    public String PrinterName = null;
    public UsbInterfaceType IntType = UsbInterfaceType.USB_INT_PRINTER;

    /**
     * An unknown code makes GetValue throw, which is caught here, so IntType keeps its previous
     * value instead of becoming null.
     */
    public void SetIntType(int _IntType) {
        try {
            this.IntType = UsbInterfaceType.GetValue(_IntType);
        } catch ( Exception e ) {
            /* Do nothing */
        }
    }

    @Override
    public String toString()
    {
        return "<VID>:"+ Utils.toHex(VID,4) + "<PID>:"+ Utils.toHex(PID,4) +
                "<SerialNumber>:"+ SerialNumber + "<PrinterName>:" + PrinterName + "<IntType>:" + IntType;
    }

    public enum UsbInterfaceType {
        USB_INT_PRINTER(0x00000000);

        private int numericType;

        UsbInterfaceType(int numericType)
        {
            this.numericType = numericType;
        }

        /**
         * Linear scan over the constants: with only USB_INT_PRINTER (0) defined, GetValue(0)
         * returns it and any other id throws a plain Exception.
         */
        public static UsbInterfaceType GetValue(int _id) throws Exception {
            UsbInterfaceType[] _IntType = values();
            for ( int i = 0; i < _IntType.length; i++ )
            {
                if ( _IntType[i].getNumericType() == _id )
                {
                    return _IntType[i];
                }
            }
            throw new Exception();
        }

        public int getNumericType()
        {
            return numericType;
        }

    }

}
