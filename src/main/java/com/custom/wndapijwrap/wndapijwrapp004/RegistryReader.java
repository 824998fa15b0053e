/*
 * Reads single registry values through native calls, turning a non-success error code into a
 * CuCustomWndAPIJWrapException that carries that code.
 */
package com.custom.wndapijwrap.wndapijwrapp004;

import com.custom.wndapijwrap.CuCustomWndAPIJWrapException;
import com.custom.wndapijwrap.nat.nativef;
import com.custom.wndapijwrap.ret.RetData;

public class RegistryReader
{
    /**
     * Shared default hive name; RegistrySettings copies it into each instance when the instance is
     * constructed.
     */
    public static String hiveName = "HKEY_LOCAL_MACHINE";

    public long readDword(String hive, String keyPath, String valueName) throws Exception
    {
        RetData result = nativef.RegistryReadDWORD(hive, keyPath, valueName);

        if (CuCustomWndAPIJWrapException.IsSuccess(result.iErrorCode) == true)
        {}
        else
        {
            throw new CuCustomWndAPIJWrapException(result.iErrorCode);
        }

        return result.intData1;
    }



    /**
     * Same error handling as readDword, but returns strData1 from the native result.
     */
    public String readString(String hive, String keyPath, String valueName) throws Exception
    {
        RetData result = nativef.RegistryReadSTRING(hive, keyPath, valueName);

        if (CuCustomWndAPIJWrapException.IsSuccess(result.iErrorCode) == true)
        {}
        else
        {
            throw new CuCustomWndAPIJWrapException(result.iErrorCode);
        }

        return result.strData1;
    }
}
