package com.custom.wndapijwrap;

public class CuCustomWndAPIJWrapException extends Exception
{    

  /**
   * Result codes 0x00 to 0x12 sit in the low range, and wrapper codes sit in the 0xFFFF00 range.
   */
  public static enum CuCustomWndAPIWrapError {
    RESULT_OK(0x00),
    RESULT_OPENDEVICEERROR(0x01),
    RESULT_UNSUPPORTEDFUNCTION(0x02),
    RESULT_INVALIDPARAMETER(0x03),
    RESULT_SMALLBUFFER(0x04),
    RESULT_NULLPOINTER(0x05),
    RESULT_NOTINIZIALIZED(0x06),
    RESULT_INVALIDDEVICEID(0x07),
    RESULT_READERROR(0x08),
    RESULT_WRITEERROR(0x09),
    RESULT_UNSUPPORTEDDEVICE(0x0A),
    RESULT_COMMUNICATIONERROR(0x0B),
    RESULT_BARCODEUNSUPPORTEDERROR(0x0C),
    RESULT_BARCODEWIDTHERROR(0x0D),
    RESULT_DEVICEALREADYOPENERROR(0x0E),
    RESULT_PRINTERNOTEXISTERROR(0x0F),
    RESULT_UNKNOWPRINTERERROR(0x10),
    RESULT_OPENFILEERROR(0x11),
    RESULT_COMMUNICATIONBUSY(0x12),
    ERR_LIBRARY_ALREADY_INITIALIZED(0xFFFF01),
    ERR_LIBRARY_MISALIGNMENT(0xFFFF02),
    ERR_LIBRARY_NOT_LOADED(0xFFFF03),
    ERR_LIBRARY_UNSUPPORTED_RETURN(0xFFFF05),
    ERR_LIBRARY_INCOMPATIBLE_DLL(0xFFFF06), 
    ERR_LIBRARY_NOTINIZIALIZED(0xFFFF07),
    /**
     * 0xffffffff does not fit a positive int, so the stored value is -1. GetValue therefore
     * matches -1, not 4294967295.
     */
    RESULT_UNKNOWERROR(0xffffffff);

    private int value;
    CuCustomWndAPIWrapError (int _value){
      value = _value;
    }
    /**
     * Takes a long so that result codes can be passed without a cast, and each int value widens
     * for the comparison. An unknown code throws.
     */
    public static CuCustomWndAPIWrapError GetValue(long _id) throws Exception{
      for(CuCustomWndAPIWrapError enemyPart : CuCustomWndAPIWrapError.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }
  }       
      
  private String description = "";
  private CuCustomWndAPIWrapError  resultCode = CuCustomWndAPIWrapError.RESULT_OK;
  private Exception origException = null;        

       
  /**
  * Create the standard error
  * @param ierr result code
  */
  public CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError ierr) {
    this(ierr, "Exception=" + ierr);
  }

  /**
   * An unknown code makes this constructor throw a plain Exception, so no wrapper exception is
   * built.
   */
  public CuCustomWndAPIJWrapException(long ierr) throws Exception {
    this(CuCustomWndAPIWrapError.GetValue(ierr), "Exception=" + CuCustomWndAPIWrapError.GetValue(ierr));
  }

  /**
  * Create an exception with result code and message
  * @param ierr result code
  * @param errorMessage the error message
  */
  public CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError ierr, String errorMessage)
  {
    this(ierr, errorMessage, null);
  }   
       
  /**
  * Create an exception with result code and message and base exception
  * @param ierr result code
  * @param errorMessage the error message
  * @param origException base exception if any
  */
  public CuCustomWndAPIJWrapException(CuCustomWndAPIWrapError ierr, String errorMessage, Exception origException)
  {
    // The message becomes the Exception message. origException is stored separately and is not set
    // as the cause.
    super(errorMessage);
    this.resultCode = ierr;
    this.origException = origException;
  }
       
  /**
  * @return Return result Code
  */
  public CuCustomWndAPIWrapError getResultCode()
  {
    return resultCode;
  }
       
  /**
  * @return The original exception represented by this one.
  */
  public Exception getOrigException()
  {
    return origException;
  }        
       
  /**
  * Check if the result is success
  * @param errorCode result code
  */
  static public Boolean IsSuccess(long errorCode)
  {
    // Only code 0 counts as success.
    if (errorCode != CuCustomWndAPIWrapError.RESULT_OK.getNumericType())
    {
      return false;
    } 
    return true;
  }
       
  /**
  * Generate a readable string
  */
  public String toString()
  {
    String result = "";
           
    result += "CuCustomWndAPIWrapException";
    result += " Error:" + resultCode;
    // A constructor may pass a null message, so the arrow part is added only when a message is
    // present.
    if (getMessage() != null)
    {
      result += " -> " + getMessage() + " ";
    }
    return result;
  }
       
}
