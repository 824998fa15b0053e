/*
 * Static helpers used by the logging and native-wrapper code. They cover image-to-BGR byte
 * conversion, small file operations that report failure by return value instead of throwing,
 * signed/unsigned byte conversion, uppercase hex formatting, an IPv4 literal check, and the
 * documents folder from a native call. The methods are independent of each other; the file and
 * path helpers back DllLog's setup and rotation.
 */
package com.custom.wndapijwrap.wndapijwrapp003;

import com.custom.wndapijwrap.CuCustomWndAPIJWrapException;
import com.custom.wndapijwrap.nat.nativef;
import com.custom.wndapijwrap.ret.RetData;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils
{
    /**
     * Redraws the image into a 3-byte BGR image and returns a copy of its raster: 3 bytes per
     * pixel in blue, green, red order, row by row, so a 2x2 image gives 12 bytes. The new target
     * starts black, so fully transparent pixels come out black, and the copy keeps callers from
     * writing into the image's buffer.
     */
    public static byte[] imageToBytes(BufferedImage image)
    {
        int width = image.getWidth(), height = image.getHeight();

        BufferedImage imageBGR = null;

        imageBGR = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);

        Graphics g = imageBGR.getGraphics();

        g.drawImage(image, 0, 0, null);
        g.dispose();

        byte[] pixelsBuffer = ((DataBufferByte) imageBGR.getRaster().getDataBuffer()).getData();

        byte[] bytes =  Arrays.copyOf(pixelsBuffer, pixelsBuffer.length);

        return bytes;
    }



    /**
     * Any exception, such as one from an invalid path string, is caught and reported as false.
     */
    public static boolean fileExists(String filePath)
    {
        boolean bExists = false;

        try
        {
            Path path = Paths.get(filePath);

            if (Files.exists(path)) {}
            else
            {
                return bExists;
            }

            bExists = true;
        }
        catch (Exception ex) {}

        return bExists;
    }



    public static boolean isNullOrEmpty(String str)
    {
        if (str == null || str.length() == 0)
        {
            return true;
        }

        return false;
    }



    /**
     * Keeps only the lines from startIdx on: a 5-line file with startIdx 2 ends up with its last 3
     * lines, and a startIdx at or past the end leaves an empty file. Lines are read fully before
     * the delete, then rewritten in US-ASCII with platform line endings, where unmappable
     * characters become '?'.
     */
    public static void rewriteFileFrom(String fileName, int startIdx)
    {
        File file = null;

        PrintWriter writer;

        String[] linesBuffer = Utils.readAllLines(fileName);

        file = new File(fileName);
        file.delete();

        try
        {
        writer = new PrintWriter(fileName, "US-ASCII");

        for (int i = startIdx; i < linesBuffer.length; i++)
        {
            writer.println(linesBuffer[i]);
        }

        writer.close();
        }
        catch (Exception ex)
        {

        }
    }



    /**
     * Returns the lines without terminators, or an empty array if the file is missing or reading
     * fails.
     */
    public static String[] readAllLines(String fileName)
    {
        String[] retVal = {};

        try
        (
            BufferedReader reader = new BufferedReader
                    (
                            new FileReader(fileName)
                    )
        )
        {
            List<String> array = new ArrayList<String>();

            String line;

            while ((line = reader.readLine()) != null)
            {
                array.add(line);
            }

            retVal = array.toArray(new String[array.size()]);

        }
        catch (Exception ex)
        {

        }

        return retVal;
    }



    public static final boolean isIpv4Address(String ipAddress)
    {
        boolean result = false;

        try
        {
            InetAddress inet = InetAddress.getByName(ipAddress);

            result = inet.getHostAddress().equals(ipAddress) && inet instanceof Inet4Address;
        }
        catch (UnknownHostException e)
        {
            result = false;
        }
        return result;
    }




    /**
     * Maps 0..255 to a byte: 200 becomes 200 - 256 = -56, and values below 128 pass through
     * unchanged.
     */
    public static byte toSignedByte(int i)
    {
        if (i < 128)
        {
            return (byte) i;
        }

        return (byte)  (i - 256);
    }



    /**
     * Inverse of toSignedByte: -56 becomes -56 + 256 = 200.
     */
    public static int toUnsignedInt(byte b)
    {
        if (b >= 0)
        {
            return b;
        }

        return b + 256;
    }



    public static int toUnsignedInt(char c)
    {
        if (c >= 0)
        {
            return c;
        }

        return c + 256;
    }



    /**
     * Converts each element with toUnsignedInt, giving values from 0 to 255.
     */
    public static int[] toUnsignedIntArray(byte[] bytes)
    {
        int[] retVal = new int[bytes.length];

        for (int i = 0; i < bytes.length; i++)
        {
            retVal[i] = toUnsignedInt(bytes[i]);
        }

        return retVal;
    }



    public static byte[] toSignedByteArray(int[] ints)
    {
        byte[] retVal = new byte[ints.length];

        for (int i = 0; i < ints.length; i++)
        {
            retVal[i] = toSignedByte(ints[i]);
        }

        return retVal;
    }



    /**
     * Left-pads the hex digits with zeros to hexSign characters, then uppercases; toHex(10, 2)
     * gives "a", padded to "0A". Longer results are not cut, so -1 gives "FFFFFFFF".
     */
    public static String toHex(int c, int hexSign)
    {
        String retVal = Integer.toHexString(c);

        int cnt = hexSign - retVal.length() ;

        if (cnt > 0 )
        {
            for (int i = 0; i < cnt; i++)
            {
                retVal = "0" + retVal;
            }
        }

        retVal = retVal.toUpperCase();

        return retVal;
    }



    /**
     * Gives two-digit bracketed hex for each element: {10, 255} gives "[0A][FF]", and an empty
     * array gives "".
     */
    public static String arrayToHexString(int[] c)
    {
        String retVal  = "";

        for (int i = 0 ; i < c.length; i++)
        {
            retVal = retVal + "[" + toHex(c[i], 2) + "]";
        }

        return retVal;
    }



    /**
     * Same padding and uppercasing as the int version, applied to Long.toHexString.
     */
    public static String toHex(long c, int hexSign)
    {
        String retVal = Long.toHexString(c);

        int cnt = hexSign - retVal.length() ;

        if (cnt > 0 )
        {
            for (int i = 0; i < cnt; i++)
            {
                retVal = "0" + retVal;
            }
        }

        retVal = retVal.toUpperCase();

        return retVal;
    }



    /**
     * Falls back to the drive root c:\ when the native call reports an error; otherwise returns
     * strData1.
     */
    public static String getMyDocumentsPath()
    {
        String retVal = "";

        RetData resultN = nativef.GetPathMYDOCUMENTS();

        if (CuCustomWndAPIJWrapException.IsSuccess(resultN.iErrorCode) == true)
        {}
        else
        {
            return "c:\\";
        }

        retVal = resultN.strData1;

        return retVal;
    }



    /**
     * Creates any missing parent directories too; an existing directory and any failure are both
     * silently accepted.
     */
    public static void createDirectories(String directory)
    {
        Path path = Paths.get(directory);

        try
        {
            Files.createDirectories(path);
        }
        catch (Exception ex)
        {

        }
    }



    /**
     * Returns -1 for a missing file or an error, otherwise the length cast to int.
     */
    public static int getFileSize(String filePath)
    {
        if (fileExists(filePath) != true)
        {
            return -1;
        }

        try
        {
            File file = new File(filePath);
            long length = file.length();
            return (int)length;
        }
        catch (Exception ex)
        {}

        return -1;
    }



    /**
     * Returns false instead of throwing when File.renameTo fails or raises an exception.
     */
    public static boolean renameFile(String sourceFilePath, String destinationFilePath)
    {
        try
        {
            File fileToBeRenamed = new File(sourceFilePath);

            File newFileName = new File(destinationFilePath);

            boolean isRenamed = fileToBeRenamed.renameTo(newFileName);

            return isRenamed;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

}
