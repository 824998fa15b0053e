package com.custom.wndapijwrap;

import com.custom.wndapijwrap.CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError;
import com.custom.wndapijwrap.ret.RetData;
import com.custom.wndapijwrap.wndapijwrapp001.PrinterApi;
import com.custom.wndapijwrap.wndapijwrapp001.ApiConstants;
import com.custom.wndapijwrap.wndapijwrapp002.DllLog;

public class CuCustomWndAPIJWrap {

	private PrinterApi						wrapper = null;				// Reference to internal wrapper for C methods
	/**
	 * This is a boxed Boolean, so each test auto-unboxes. It starts false, and only InitLibrary
	 * sets it true.
	 */
	private Boolean							libraryInitialized = false;	// Current initialization state of library
	private com.custom.wndapijwrap.wndapijwrapp004.RegistrySettings	logConfig;
	/**
	 * This is set only from a loaded config file; otherwise it stays 0.
	 */
	private long								configLongValue;	
	private String								logFolderPath = null;
	private CcwLogVerbosity						logVerbosity = CcwLogVerbosity.CCW_LOG_DISABLED;

	// Application variables
	private static String						apiVersion = "1.04";		// JAVA API Library version

	/****************************************************
	 * 
	 * @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) Init log parameters with logging disabled
	 * @attention InitLibrary must be called before using the device functions.
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndAPIJWrap() throws Exception {
		try {
			// An exception from creating the wrapper propagates unchanged, so initLogging never
			// runs and no object is returned.
			wrapper = new PrinterApi();
		}
		catch (CuCustomWndAPIJWrapException ccwex) {
			throw ccwex;
		}

		// Logging starts disabled, but a loaded config file can still enable it through
		// initLogging.
		initLogging(CcwLogVerbosity.CCW_LOG_DISABLED, null);
	}

	/****************************************************
	 * 
	 * @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) Init log parameters
	 *
	 * @attention InitLibrary must be called before using the device functions.
	 * 
	 * @param logVerbosity
	 * @param strLogFolderPath
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndAPIJWrap(CcwLogVerbosity	logVerbosity, String strLogFolderPath) throws Exception {
		try {
			wrapper = new PrinterApi();
		}
		catch (CuCustomWndAPIJWrapException ccwex) {
			throw ccwex;
		}

		initLogging(logVerbosity, strLogFolderPath);
	}

	/****************************************************
	 * @description	Destroy CustomWndAPI and free resources
	 * 
	 *  Deinitializes the internal wrapped library if it is still initialized.
	 * 
	 * @throws Exception <CCW Exception>
	 */
	@Override
	protected void finalize() throws Exception {
		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");  			

		// The wrapper is released only while the flag is set, so calling DeInitLibrary first makes
		// this a no-op apart from the Begin/End calls.
		if (libraryInitialized) {
			long	result;

			// Destroy internal wrapped library
			if (!CuCustomWndAPIJWrapException.IsSuccess(result = wrapper.DeInitLibrary())) {
				throw new CuCustomWndAPIJWrapException(result);
			}	

			// Reset library initialization flag
			libraryInitialized = false;

		}
		else {
			DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "Library not initialized");
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
	}

	/****************************************************
	 * 
	 * @param logVerbosity
	 * @param strLogFolderPath
	 */
	private void initLogging(CcwLogVerbosity	logVerbosity, String strLogFolderPath) {
		int numericVerbosity = 0;

		// Both fields keep the caller's values only until a loaded config file overrides them.
		// InitLibrary later passes these fields, not the raw constructor arguments, to the
		// wrapper.
		this.logVerbosity = logVerbosity;
		logFolderPath = strLogFolderPath;

		// Convert verbosity to numeric representation
		numericVerbosity = this.logVerbosity.getNumericType();

		// Instance Log config.
		logConfig = new com.custom.wndapijwrap.wndapijwrapp004.RegistrySettings();
		logConfig.load();		

		// Check if log configuration file has been loaded
		if (logConfig.loaded) {

			// Get log configuration
			if (logConfig.settingsValue != null) {
				configLongValue = logConfig.settingsValue;
			}

			if (logConfig.verbosityValue != null) {
				numericVerbosity = (int) logConfig.verbosityValue.longValue();
			}

			if (logConfig.logPath != null) {
				logFolderPath = logConfig.logPath;
			}
		}

		// Get logging verbosity (low 4 bits only)
		int verbParsed;
		// The config file value replaces the constructor argument. Only the low four bits are
		// kept, so 0x15 (21) becomes 5 and 0x1A (26) becomes 10.
		if ( (verbParsed = numericVerbosity & 0xf ) < 0) {
			verbParsed = DllLog.levelDisabled;
		}

		// Check upper limit
		if (verbParsed > DllLog.levelDeepDebug) {
			verbParsed = DllLog.levelDeepDebug;
		}

		// Set newly computed log config.
		DllLog.verbosity = verbParsed;
		this.logVerbosity = CcwLogVerbosity.GetValue(verbParsed);

		// Enable logging to file when a log folder is configured
		if (!com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(logFolderPath))  {

			// Set logging option
			DllLog.logDirectory = logFolderPath;
			DllLog.useCustomPath = true;
		}	
	}

	/****************************************************
	 * @description	Initialize the hardware library and check its signature
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public void InitLibrary() throws Exception {
		RetData					retData;
		// The expected signature is the starting value. If the signature query below fails, the
		// comparison still matches and initialization goes ahead.
		long					iSignatureID = ApiConstants.defaultValue;

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		// A repeated call returns here before the "End" call, so the Begin/End calls are not
		// paired on this path.
		if (libraryInitialized) {
			return;
		}

		// Initialize internal wrapped library
		long initLibraryResult = 0;
		// Only a result of exactly 0 marks the library initialized. A non-zero result that
		// IsSuccess accepts neither throws nor sets the flag, so later calls still fail with
		// ERR_LIBRARY_NOTINIZIALIZED.
		if ((initLibraryResult = wrapper.InitLibrary(logVerbosity, logFolderPath))  ==  0) {

			// Get library Sig. ID
			if (CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.GetVariable(0, "library_signature_id")).iErrorCode)) {
				// The signature is taken from intData1 and widened to long before the comparison.
				iSignatureID = (long) retData.intData1;
			}

			// Both signatures are passed through Utils.toHex with width 8 before the
			// comparison, so a mismatch can be traced from these two entries.
			DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("Library SignID:"+com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex(iSignatureID, 8)));					
			DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("Current SignID:"+com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex(ApiConstants.defaultValue, 8)));					

			// Compare signatures
			if (iSignatureID != ApiConstants.defaultValue) {
				throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_INCOMPATIBLE_DLL);
			}

			// Set library initialization flag
			libraryInitialized = true;
		}
		else if (!CuCustomWndAPIJWrapException.IsSuccess(initLibraryResult)) {
			throw new CuCustomWndAPIJWrapException(initLibraryResult);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
	}

	/****************************************************
	 * @description	Deinitialize the hardware library.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public void DeInitLibrary() throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");

		// If the library is not initialized, this is a no-op and returns without the "End" call.
		if (!libraryInitialized) {
			return;
		}

		// Deinitialize internal wrapped library
		long resultDeInitLibrary = 0;
		// As with init, only 0 clears the flag. A non-zero result that IsSuccess accepts leaves
		// the library marked initialized and throws nothing.
		if ((resultDeInitLibrary = wrapper.DeInitLibrary())  ==  0) {

			// Reset library initialization flag
			libraryInitialized = false;
		}
		else if (!CuCustomWndAPIJWrapException.IsSuccess(resultDeInitLibrary)) {
			throw new CuCustomWndAPIJWrapException(resultDeInitLibrary);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
	}

	/****************************************************
	 * @description	Gets current API release.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 * 
	 * @return String Release API version
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public String GetAPIVersion() throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("API rel "+ apiVersion));

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

		return apiVersion;
	}

	/****************************************************
	 * @description	Returns release of hardware library (C-library).
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) Call InitLibrary
	 * 
	 * @return String Release hardware library (C-library).
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public String GetAPIVersionHwLibrary() throws Exception {
		RetData					retData;
		String					libraryRelease = "";

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		// This requires InitLibrary, unlike GetAPIVersion, which works on a new object.
		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Get library release version
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.GetAPIVersion()).iErrorCode)) {
			DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "Impossible to get C library release");

			if (!CuCustomWndAPIJWrapException.IsSuccess(retData.iErrorCode)) {
				throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
			}
		}
		else {
			libraryRelease = retData.strData1;
			DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("Down level library (C-library) release: "+libraryRelease));
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("API rel for hardware library (C-library) "+ libraryRelease));

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
		return libraryRelease;
	}

	/****************************************************
	 * @description	Get device parameter value. Only checks that the library is initialized.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) OpenPrinter
	 *  
	 * @param device
	 * @param var
	 * @return Always null
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public Object GetVariable(CuCustomWndDevice	device, String var) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		// Only the initialization state is checked. The device and var arguments are not used, and
		// the result is always null.
		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

		return null;
	}

	/****************************************************
	 * @description	Set device parameter value. Only checks that the library is initialized.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) OpenPrinter
	 * 
	 * @param device
	 * @param var
	 * @param value
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public void SetVariable(Object	device, String var, Object value) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		// Only the initialization state is checked. No value is stored or forwarded.
		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

	}

	/****************************************************
	 * @description	Send file from binary format (PRN) to printer spooler.
	 *
	 * @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 * 
	 * @param strPrinterName
	 * @param strFilePath
	 * @param strDocName
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public void BinFileToPrintSpooler(String strPrinterName, String strFilePath, String strDocName) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Check input parameters
		if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strPrinterName)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Printer name> null or empty");
		}

		if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strFilePath)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<File path> null or empty");
		}

		if (!com.custom.wndapijwrap.wndapijwrapp003.Utils.fileExists(strFilePath)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<File path> doesn't exist");
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "<Printer Name>:"+ strPrinterName);

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "<File path>:"+ strFilePath);

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "<Doc name>:"+ strDocName);			

		long result01;
		// Send bin file to printer driver
		if (!CuCustomWndAPIJWrapException.IsSuccess(result01 = wrapper.BinFileToPrintSpooler(strFilePath, strPrinterName, strDocName))) {
			throw new CuCustomWndAPIJWrapException(result01);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
	}
	// ===========================================================================================================================================================================================	
	// ===========================================================================================================================================================================================
	// @subsection USB 
	/****************************************************
	 * @description	Enumerate printers installed in the system
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 * 
	 * @return Array of installed PrinterInfo objects
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public PrinterInfo[] EnumInstalledPrinters() throws Exception {			

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Execute driver
		RetData	retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.EnumInstalledPrinters()).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("Found " + retData.printerInfoArray.length + " printers"));			

		int								index;		
		// The result is a new array of the same length, filled with the same element references as
		// retData. An empty enumeration returns a zero-length array rather than null.
		PrinterInfo[]					EnumPrinterInstalled = new PrinterInfo[retData.printerInfoArray.length];

		//collect printer infomation
		for (index = 0; index < retData.printerInfoArray.length; index++) {
			EnumPrinterInstalled[index] = retData.printerInfoArray[index];
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

		return EnumPrinterInstalled;
	}

	/****************************************************
	 * @description	Connect to specified installed printer and get device handle.
	 *
	 * @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) EnumInstalledPrinters
	 * 
	 * @param strPrinterName Installed printer name.
	 * 
	 * @return Device handle of allocated printer
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndDevice OpenInstalledPrinter(String strPrinterName) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Check input parameters
		if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strPrinterName)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Printer name> null or empty");
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, "<Printer Name>:"+ strPrinterName);			

		// Allocate printer
		RetData retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.OpenInstalledPrinter(strPrinterName)).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		// intData1 is read only after IsSuccess has accepted the error code, so a failed open
		// never yields a device.
		int iDeviceID = retData.intData1;		

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("New device ID:"+ com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex((long)iDeviceID, 8)));					

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

		// Each returned device shares this object's wrapper. Its use relies on the library staying
		// initialized, so it should be used before DeInitLibrary is called.
		return new CuCustomWndDevice(iDeviceID , wrapper);
	}

	/****************************************************
	 * @description	Enumerate available USB device int the system
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 * 
	 * @return Array of detected USB devices
	 * 
	 * @throws Exception <CCW Exception>
	 */				
	public USBDevice[] EnumUSBDevices() throws Exception {		

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Execute driver
		RetData	retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.EnumUSBDevices()).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("Found " + retData.usbDeviceArray.length + " USB Devices"));			

		int							index;		
		// The array is copied element by element, as for printers. Zero devices give an empty
		// array.
		USBDevice					EnumUSB[] = new USBDevice[retData.usbDeviceArray.length];

		// Collect USB device parameters
		for (index = 0; index < retData.usbDeviceArray.length; index++) {				

			EnumUSB[index] = retData.usbDeviceArray[index];
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

		return EnumUSB;
	}


	/****************************************************
	 * @description	Connect to specified USB-printer on system and get device handle.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) EnumUSBDevices
	 *  
	 * @param udevice
	 * 
	 * @return Device handle of allocated USB printer.
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndDevice	OpenPrinterUSB(USBDevice udevice) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Check input parameters		
		if (udevice == null) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<USBDevice> null");
		}

		// Zero is treated as "not set" for both VID and PID, so a device with either ID at 0
		// cannot be opened through this method.
		if (udevice.VID == 0) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<VID> not set");
		}

		if (udevice.PID == 0) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<PID> not set");
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("<USBDevice>:"+ udevice.toString()));			

		// Allocate printer
		RetData retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.OpenUSBPrinter(udevice)).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		int iDeviceID = retData.intData1;

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("New device ID:"+ com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex((long)iDeviceID, 8)));			

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");			

		return new CuCustomWndDevice(iDeviceID , wrapper);
	}

	// ===========================================================================================================================================================================================	
	// ===========================================================================================================================================================================================	
	// @subsection ETH 
	/****************************************************
	 * @description	Enumerate available IP network devices.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 * 
	 * @param dwSearchTimeout
	 * @return Array of detected ETH devices
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public ETHDevice[] EnumETHDevices(long dwSearchTimeout) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("<Search Timeout>:"+ dwSearchTimeout));			

		// Execute driver
		RetData	retData;
		// The timeout is narrowed to int. Values beyond the int range wrap, for example
		// 4294967296L becomes 0 and 2147483648L becomes -2147483648.
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.EnumETHDevices( (int)dwSearchTimeout)).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("Found " + retData.ethDeviceArray.length + " ETH Devices"));			

		int						index;		
		// The array is copied the same way. The search timeout affects only what the wrapper
		// returns, not this copy.
		ETHDevice					EnumETH[] = new ETHDevice[retData.ethDeviceArray.length];

		// Collect IP printer parameters					
		for (index = 0; index < retData.ethDeviceArray.length; index++) {								

			EnumETH[index] = retData.ethDeviceArray[index];
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

		return EnumETH;
	}

	/****************************************************
	 * @description	Connect to specified IP-printer at default IP port 9100 and get device handle.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) EnumETHDevices
	 *  
	 * @param strPrinterIPAddress of IP-Printer.
	 * 
	 * @return Device handle of allocated IP printer
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndDevice OpenPrinterETH(String strPrinterIPAddress) throws Exception {		

		// This delegates with port 9100, so all checks and the int narrowing of the port apply.
		return OpenPrinterETH(strPrinterIPAddress, /*default port*/9100L);
	}

	/****************************************************
	 * @description	Connect to specified IP-printer at specified IP port and get device handle.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) EnumETHDevices
	 *  
	 * @param strPrinterIPAddress of IP-Printer. 
	 * @param dwPrinterIPPort for TCP connection
	 * 
	 * @return Device handle of allocated IP printer
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndDevice OpenPrinterETH(String strPrinterIPAddress, long dwPrinterIPPort) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Check input parameters
		if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strPrinterIPAddress)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<IPAddress> null or empty");
		}			

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("<IPAddress>:"+ strPrinterIPAddress));			
		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("<IPPort>:"+ dwPrinterIPPort));			

		// Allocate printer
		RetData retData;
		// The port is narrowed to int before it is passed on. The default 9100 fits, but a value
		// such as 4294976396L would wrap to 9100. Only emptiness of the address is checked here;
		// the port range is not.
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.OpenETHPrinter(strPrinterIPAddress, (int)dwPrinterIPPort)).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		int iDeviceID = retData.intData1;			

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("New device ID:"+ com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex((long)iDeviceID, 8)));							

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
		return new CuCustomWndDevice(iDeviceID , wrapper);
	}
	/****************************************************
	 * @description	Connect to specified IP-printer on system and get device handle.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) EnumETHDevices
	 * 
	 * @param ethdevice of allocated IP-Printer.
	 * @return Device handle of IP printer
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndDevice OpenPrinterETH(ETHDevice ethdevice) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Check input parameters		
		if (ethdevice == null) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<ETHDevice> null");
		}

		// The address is checked for emptiness only, and the port for zero only.
		if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(ethdevice.IPAddress)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<IPAddress> null or empty");
		}

		// Only a zero port is rejected here. Any other value goes to the wrapper unchanged.
		if (ethdevice.IPPort == 0) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<IPPort> wrong value");
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("<ETHDevice>:"+ ethdevice));			

		// Allocate printer
		RetData retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.OpenETHPrinter(ethdevice.IPAddress, ethdevice.IPPort)).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		int iDeviceID = retData.intData1;			

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("New device ID:"+ com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex((long)iDeviceID, 8)));							

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");

		return new CuCustomWndDevice(iDeviceID , wrapper);
	}

	// ===========================================================================================================================================================================================	
	// ===========================================================================================================================================================================================	
	// @subsection COM 
	/****************************************************
	 * @description	Get information about available COM-ports
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 * 
	 * @return Array of available COM ports
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public COMPort[] EnumCOMPorts() throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Execute driver
		RetData retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.EnumCOMPorts()).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("Found " + retData.comPortArray.length + " COM Ports"));			

		int						index;		
		// The array is copied the same way. Zero ports give an empty array.
		COMPort					EnumCOM[] = new COMPort[retData.comPortArray.length];

		// Collect information about port
		for (index = 0; index < retData.comPortArray.length; index++) {				

			EnumCOM[index] = retData.comPortArray[index];
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
		return EnumCOM;
	}
	/****************************************************
	 * @description	Connect to specified COM-printer and get device handle.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) EnumCOMPorts
	 * 
	 * @param cport
	 * @return Device handle of allocated COM printer.
	 * 
	 * @throws Exception <CCW Exception>
	 */
	public CuCustomWndDevice	OpenPrinterCOM(COMPort	cport) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Check input parameters		
		if (cport == null) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<COMPort> null");
		}

		// The Port field must be non-empty. Other COMPort fields are not checked here.
		if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(cport.Port)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<Port> null or empty");
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("<COMPort>:"+ cport));			

		// Allocate printer
		RetData retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.OpenCOMPrinter(cport)).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		int iDeviceID = retData.intData1;	

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("New device ID:"+ com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex((long)iDeviceID, 8)));			

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
		return new CuCustomWndDevice(iDeviceID , wrapper);
	}
	/****************************************************
	 * @description	Connect to specified COM-printer and get device handle.
	 *
	 *  @param <Before API calls>
	 *  1) CreateNew CuCustomWndAPIJWrap object
	 *  2) InitLibrary
	 *  3) EnumCOMPorts
	 * 
	 * @param strcport
	 * @return Device handle of allocated COM printer.
	 * 
	 * @throws Exception <CCW Exception>
	 */		
	public CuCustomWndDevice	OpenPrinterCOM(String	strcport) throws Exception {

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "Begin");				

		if (!libraryInitialized) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.ERR_LIBRARY_NOTINIZIALIZED);
		}

		// Check input parameters		
		if (com.custom.wndapijwrap.wndapijwrapp003.Utils.isNullOrEmpty(strcport)) {
			throw new CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError.RESULT_INVALIDPARAMETER, "<String> null or empty");
		}

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("<strcport>:"+ strcport));			

		// Allocate printer
		RetData retData;
		if (!CuCustomWndAPIJWrapException.IsSuccess((retData = wrapper.OpenCOMPrinter(strcport)).iErrorCode)) {
			throw new CuCustomWndAPIJWrapException(retData.iErrorCode);
		}

		int iDeviceID = retData.intData1;	

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelInfo, String.format("New device ID:"+ com.custom.wndapijwrap.wndapijwrapp003.Utils.toHex((long)iDeviceID, 8)));			

		DllLog.log(DllLog.getCallerMethodName(), DllLog.levelFunctions, "End");
		return new CuCustomWndDevice(iDeviceID , wrapper);
	}
	/**
	 * The numeric values run from 0 to 7 and fit within the four-bit mask applied in initLogging.
	 */
	public enum CcwLogVerbosity {
		CCW_LOG_DISABLED(0),
		CCW_LOG_FATAL(1),
		CCW_LOG_ERROR(2),
		CCW_LOG_WARNING(3),
		CCW_LOG_INFO(4),
		CCW_LOG_FUNCTIONS(5),
		CCW_LOG_DEBUG(6),
		CCW_LOG_DEEP_DEBUG(7);

		private int numericType;

		private CcwLogVerbosity(int numericValue) {
			this.numericType = numericValue;
		}

		// @description Get logging verbosity for a numeric value, CCW_LOG_DISABLED if none matches.
		// @param Numeric logging value
		public static CcwLogVerbosity GetValue(int _id) {
			CcwLogVerbosity[] levels=CcwLogVerbosity.values();
			for(int i=0;i<levels.length;i++){
				if(levels[i].getNumericType()==_id) return levels[i];
			}
			return CCW_LOG_DISABLED;
		}

		// @description Returns numeric type associated with logging verbosity level
		public int getNumericType() {
			return numericType;
		}
	}
}
