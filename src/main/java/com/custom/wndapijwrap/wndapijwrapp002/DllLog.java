/*
 * Writes timestamped, tagged text lines to a log file under the user's documents folder or a
 * caller-set directory, filtering by a numeric verbosity. log checks the switches and the level,
 * lazily calls initialize to build the path and write a banner, then hands the line to
 * writeLogLine. writeLogLine moves an oversized file aside to a .lob copy and appends the line.
 * All state is static and shared by every caller, each line opens and closes the file, and write
 * failures are swallowed.
 */
package com.custom.wndapijwrap.wndapijwrapp002;

import com.custom.wndapijwrap.CuCustomWndAPIJWrap;
import com.custom.wndapijwrap.wndapijwrapp003.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DllLog
{
    /**
     * Path pieces that begin with backslashes, so the default layout is
     * <documents>\CUSTOM\CuCustomWndAPI\Log.
     */
    public static final String DIR_CUSTOM = "\\CUSTOM";

    public static final String DIR_CUSTOM_WND_API = "\\CuCustomWndAPI";

    public static final String DIR_LOG = "\\Log";

    public static final String LOG_FILE_NAME = "CuCustomWndAPIJWrap" + ".log";

    /**
     * Suffix for rotated-out logs; writeLogLine prefixes it with a timestamp and an underscore.
     */
    public static final String LOB_FILE_NAME = "CuCustomWndAPIJWrap" + ".lob";

    public static final int MODE_NONE = 0;

    public static final int MODE_FIRST = 1;

    public static final int MODE_SECOND = 2;

    /**
     * Numeric levels read from CcwLogVerbosity; a message passes only when its level is less than
     * or equal to verbosity.
     */
    public static int levelDisabled   = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_DISABLED.getNumericType();

    public static int levelError      = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_ERROR.getNumericType();

    public static int levelInfo       = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_INFO.getNumericType();

    public static int levelInfoAlt    = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_INFO.getNumericType();

    public static int levelDebug      = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_DEBUG.getNumericType();

    public static int levelFunctions  = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_FUNCTIONS.getNumericType();

    public static int levelDeepDebug  = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_DEEP_DEBUG.getNumericType();

    public static int levelInfoExtra  = CuCustomWndAPIJWrap.CcwLogVerbosity.CCW_LOG_INFO.getNumericType();



    public static int defaultVerbosity = levelDisabled;

    /**
     * initialize returns at once when this is 0, and log returns at once when it equals
     * levelDisabled.
     */
    public static int loggingEnabled = 1;

    public static int verbosity = defaultVerbosity;

    /**
     * When useCustomPath is true, this must be set before the first log call, because initialize
     * then uses it as is.
     */
    public static String logDirectory = null;

    private static String logFilePath = null;

    /**
     * Rotation threshold: 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    public static int maxLogSize = 1024 * 1024 * 20;

    static boolean initialized = false;

    public static boolean useCustomPath = false;



    public static void initialize()
    {
        if (loggingEnabled == 0)
        {
            return;
        }

        if (initialized != false)
        {
            return;
        }

        if (useCustomPath == false)
        {
            logDirectory = Utils.getMyDocumentsPath();
            logDirectory = logDirectory + DIR_CUSTOM;
            logDirectory = logDirectory + DIR_CUSTOM_WND_API;
            logDirectory = logDirectory + DIR_LOG;
        }

        Utils.createDirectories(logDirectory);

        logFilePath = logDirectory + File.separator + LOG_FILE_NAME;

        // Set before the banner lines below, because log calls initialize while this is false and
        // would otherwise recurse.
        initialized = true;

        log("", levelInfo, "*****************************************");

        log("", levelInfo, String.format("DLL Log Initialize. Verbosity: " + verbosity) );

        log("", levelInfo, "*****************************************");

        // An empty path made absolute gives the process's current working directory.
        Path path = Paths.get("");
        String workingDirectory = path.toAbsolutePath().toString();

        log("", levelInfo, "DLL Path: " + workingDirectory );
        log("", levelInfo, String.format("DLL Version: 1.04") );
    }



    public static String getCallerMethodName()
    {
        try
        {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();

            // Index 0 is getStackTrace and index 1 is this method, so index 2 is the method that
            // called it, as long as the JVM keeps those frames.
            String callerMethodName = ste[2].getMethodName();

            return callerMethodName;
        }
        catch (Exception ex)
        {
            return "";
        }
    }



    public static void log(String tag, int level, String message)
    {
        if (loggingEnabled == levelDisabled)
        {
            return;
        }

        // Larger level numbers are dropped; for example, with verbosity 3 a level-4 message
        // returns here.
        if (level <= verbosity)
        {}
        else
        {
            return;
        }

        // Lazy setup, so callers need not call initialize first.
        if (initialized != true)
        {
            initialize();
        }

        // writeLogLine prepends the time with no separator, so the line reads time, then [tag],
        // then the message; a tag "X" with text "go" gives <time>[X]go.
        message = "[" + tag + "]" + message;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss.0SSS");

        String logTime = sdf.format( new Date() );

        writeLogLine(logTime, message);
    }



    private static void writeLogLine(String time, String message)
    {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String decoratedTimeSimple = sdf.format(date);

        // getFileSize gives -1 when the file is missing and the byte length otherwise, so 0 means
        // an empty existing file, which is appended to without a header.
        int fileSize = -1;

        fileSize = Utils.getFileSize(logFilePath);

        // Move a full log aside to a timestamped .lob file and start a new one
        if (fileSize > 0)
        {
            // For example, a 20,971,520-byte log is renamed to
            // <logDirectory>\<yyyy-MM-dd_HH-mm-ss>_CuCustomWndAPIJWrap.lob, and fileSize is reset
            // so a fresh file is started.
            if (fileSize >= maxLogSize)
            {
                String lobFileName = logDirectory + File.separator + decoratedTimeSimple + "_" + LOB_FILE_NAME;
                Utils.renameFile(logFilePath, lobFileName);
                fileSize = -1;
            }
        }

        // -1 means there is no log file yet, so create it with a header line
        if (fileSize == -1)
        {
            try
            {
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss.0SSS");
                String decoratedTime = sdf2.format(date);
                // Opened without append, so this creates the file or truncates whatever is at the
                // path, then writes only the header.
                try (FileWriter fw = new FileWriter(logFilePath))
                {
                    String msg="=====================Log file succesfully created=====================\n";
                    fw.write(msg);
                }
            }
            catch (Exception ex)
            {
            }
        }

        try
        {
            // Opened in append mode for each line and closed right after, so no handle stays open
            // between calls; exceptions are ignored so logging never throws to the caller.
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(logFilePath, true)));
            writer.println(time + message);
            writer.close();
        }
        catch (Exception ex)
        {
        }
    }



}
