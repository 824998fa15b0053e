/*
 * Loads three optional values (Settings, Verbosity, LogPath) from one registry key. Each value is
 * read on its own, so a missing value leaves only that field null.
 */
package com.custom.wndapijwrap.wndapijwrapp004;

public class RegistrySettings
{
    /**
     * Copied from RegistryReader.hiveName when the object is built, so later changes to that
     * static field do not affect this instance.
     */
    final String hive = RegistryReader.hiveName;
    final String keyPath = "SOFTWARE\\Custom\\CuCustomWndAPI";
    final String settingsValueName = "Settings";
    final String verbosityValueName = "Verbosity";
    final String logPathValueName = "LogPath";

    public Long settingsValue = null;
    public Long verbosityValue = null;
    public String logPath = null;

    /**
     * True once at least one of the three reads has succeeded.
     */
    public boolean loaded = false;

    public RegistrySettings()
    {
        reset();
    }



    public void reset()
    {
        settingsValue = null;
        verbosityValue = null;
        logPath = null;

        loaded = false;
    }



    public void load()
    {
        // Clears the results of any earlier load, so failed reads leave null rather than stale
        // values.
        reset();

        RegistryReader Obj = new RegistryReader();

        try
        {
            settingsValue = Obj.readDword(hive, keyPath, settingsValueName);
            loaded = true;
        }catch (Exception ex){}

        try
        {
            verbosityValue = Obj.readDword(hive, keyPath, verbosityValueName);
            loaded = true;
        }catch (Exception ex){}

        try
        {
            logPath = Obj.readString(hive, keyPath, logPathValueName);
            loaded = true;
        }catch (Exception ex){}
    }
}
