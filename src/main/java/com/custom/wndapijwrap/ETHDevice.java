/*
 * Plain holder for a network device's IP address, port (9100 by default), MAC address and name.
 */
package com.custom.wndapijwrap;

public class ETHDevice {

  public String IPAddress = "";
  public int    IPPort = 9100;
  public String MACAddress = "";
  public String DeviceName = "";
  
  @Override
  public String toString() {
    return "<IPAddress>:" + IPAddress + "<IPPort>:" + IPPort + "<MACAddress>:" + MACAddress + "<DeviceName>:" + DeviceName;
  }
}
