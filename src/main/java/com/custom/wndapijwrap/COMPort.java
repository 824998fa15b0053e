/*
 * Holds the settings of a serial port: a port name plus five enums (baud rate, parity, data bits,
 * stop bits, flow control). Each enum pairs its constants with an int code, and its GetValue maps
 * a code back to a constant. The int setters call GetValue and swallow its exception, so an
 * unmatched number leaves the field as it was. The fields are public and start at 115200 baud, no
 * parity, 8 bits, one stop bit and no flow control. toString joins them into one tagged string.
 */
package com.custom.wndapijwrap;

public class COMPort {

  //Serial Port Settings
  public enum Com_Settings_Baudrate{
    /**
     * AUTO carries code 0, so SetBaudrate(0) selects automatic rate rather than failing.
     */
    COM_SETT_BAUDRATE_AUTO(0),
    COM_SETT_BAUDRATE_1200(1200),
    COM_SETT_BAUDRATE_2400(2400),
    COM_SETT_BAUDRATE_4800(4800),
    COM_SETT_BAUDRATE_9600(9600),
    COM_SETT_BAUDRATE_19200(19200),
    COM_SETT_BAUDRATE_38400(38400),
    COM_SETT_BAUDRATE_57600(57600),
    COM_SETT_BAUDRATE_115200(115200);

    private int value;
    Com_Settings_Baudrate (int _value){
      value = _value;
    }
    /**
     * Linear scan over values() comparing exact codes; since the codes are distinct at most one
     * can match, e.g. GetValue(9600) returns COM_SETT_BAUDRATE_9600 while GetValue(9601) throws a
     * plain Exception.
     */
    public static Com_Settings_Baudrate GetValue(int _id) throws Exception{
      for(Com_Settings_Baudrate enemyPart : Com_Settings_Baudrate.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }
  }

  public enum Com_Settings_Parity{
    COM_SETT_PARITY_NONE(0),
    COM_SETT_PARITY_ODD(1),
    COM_SETT_PARITY_EVEN(2);

    private int value;
    Com_Settings_Parity (int _value){
      value = _value;
    }
    public static Com_Settings_Parity GetValue(int _id) throws Exception{
      for(Com_Settings_Parity enemyPart : Com_Settings_Parity.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }
  }

  public enum Com_Settings_NBits{
    COM_SETT_NBITS_8(8),
    COM_SETT_NBITS_7(7);

    private int value;
    Com_Settings_NBits (int _value){
      value = _value;
    }
    public static Com_Settings_NBits GetValue(int _id) throws Exception{
      for(Com_Settings_NBits enemyPart : Com_Settings_NBits.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }
  }

  public enum Com_Settings_StopBits{
    /**
     * One stop bit uses code 0 and two stop bits use code 2, so SetStopBits(1) matches nothing and
     * leaves StopBits unchanged.
     */
    COM_SETT_STOPBITS_1(0),
    COM_SETT_STOPBITS_2(2);

    private int value;
    Com_Settings_StopBits (int _value){
      value = _value;
    }
    public static Com_Settings_StopBits GetValue(int _id) throws Exception{
      for(Com_Settings_StopBits enemyPart : Com_Settings_StopBits.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }
  }  

  public enum Com_Settings_FlowControl{
      COM_SETT_FLOW_CONTROL_NONE(0),
      COM_SETT_FLOW_CONTROL_HW(1),
      COM_SETT_FLOW_CONTROL_XONXOFF(2);
    
    private int value;
    Com_Settings_FlowControl (int _value){
      value = _value;
    }
    public static Com_Settings_FlowControl GetValue(int _id) throws Exception{
      for(Com_Settings_FlowControl enemyPart : Com_Settings_FlowControl.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }
  }  

  /**
   * Empty by default and never checked here; callers must assign the port name themselves.
   */
  public String Port = "";
  public Com_Settings_Baudrate Baudrate = Com_Settings_Baudrate.COM_SETT_BAUDRATE_115200;
  public Com_Settings_Parity Parity = Com_Settings_Parity.COM_SETT_PARITY_NONE;
  public Com_Settings_NBits NBits = Com_Settings_NBits.COM_SETT_NBITS_8;
  public Com_Settings_StopBits StopBits = Com_Settings_StopBits.COM_SETT_STOPBITS_1;
  public Com_Settings_FlowControl FlowControl = Com_Settings_FlowControl.COM_SETT_FLOW_CONTROL_NONE;

  /**
   * A rate not in the list, e.g. 14400, throws inside GetValue; the catch leaves Baudrate at its
   * previous value and the caller gets no error.
   */
  public void SetBaudrate(int iBaudrate) {
    try{
      Baudrate = Com_Settings_Baudrate.GetValue(iBaudrate);
    }catch (Exception e){
      //Invalid value
    }
  }

  public void SetParity(int iParity) {
    try{
      Parity = Com_Settings_Parity.GetValue(iParity);
    }catch (Exception e){
      //Invalid value
    }
  }
      
  public void SetNBits(int iNBits) {
    try{
      NBits = Com_Settings_NBits.GetValue(iNBits);
    }catch (Exception e){
      //Invalid value
    }
  }

  public void SetStopBits(int iStopBits) {
    try{
      StopBits = Com_Settings_StopBits.GetValue(iStopBits);
    }catch (Exception e){
      //Invalid value
    }
  }
  
  public void SetFlowControl(int iFlowControl) {
    try{
      FlowControl = Com_Settings_FlowControl.GetValue(iFlowControl);
    }catch (Exception e){
      //Invalid value
    }
  }
      
  @Override
  public String toString() {
    // Enum values print by constant name, not by code, e.g. "<Baudrate>:COM_SETT_BAUDRATE_115200".
    return "<Port>:" + Port + "<Baudrate>:" + Baudrate + "<Parity>:" + Parity + "<NBits>:" + NBits + "<StopBits>:" + StopBits + "<FlowControl>:" + FlowControl;
  }

}
