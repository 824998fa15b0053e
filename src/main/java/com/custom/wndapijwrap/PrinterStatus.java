/*
 * Holds one printer status reading: a raw status word, a four-element int buffer and one boolean
 * per condition. Nothing in the class derives the flags from the raw values; they are all set from
 * outside. toString prints the raw values through the Utils helpers, then every flag.
 */
package com.custom.wndapijwrap;

import com.custom.wndapijwrap.wndapijwrapp003.Utils;

public class PrinterStatus {
  
  /**
   * Protected and empty, so only same-package code or subclasses can create an instance, which
   * starts with all fields at their defaults.
   */
  protected PrinterStatus()
  {    
  }
  
  public long StatusDWORD = 0x00;

  /**
   * Allocated with four zeroed entries; a caller can replace it with an array of any length.
   */
  public int[] StatusBuffer = new int[4];
  
  public boolean StsNOPAPER = false;
  public boolean StsNEARENDPAP = false;
  public boolean StsTICKETOUT = false;
  public boolean StsNOHEAD = false;
  public boolean StsNOCOVER = false;
  public boolean StsSPOOLING = false;
  public boolean StsPAPERROLLING = false;
  public boolean StsLFPRESSED = false;
  public boolean StsFFPRESSED = false;
  public boolean StsOVERTEMP = false;
  public boolean StsHLVOLT = false;
  public boolean StsPAPERJAM = false;
  public boolean StsCUTERROR = false;
  public boolean StsRAMERROR = false;
  public boolean StsEEPROMERROR = false;

  
  @Override
  public String toString() {
    // The status word is passed to Utils.toHex with width 8, and the buffer is appended through
    // Utils.arrayToHexString before the flags.
    String lstatus = String.format("Full Status:" + Utils.toHex(StatusDWORD, 8) + " ");
    lstatus += Utils.arrayToHexString(StatusBuffer);
    lstatus += "<StsNOPAPER>:" + StsNOPAPER + "<StsNEARENDPAP>:" + StsNEARENDPAP + "<StsTICKETOUT>:" + StsTICKETOUT + "<StsNOHEAD>:" + StsNOHEAD + "<StsNOCOVER>:" + StsNOCOVER + "<StsSPOOLING>:" + StsSPOOLING + "<StsPAPERROLLING>:" + StsPAPERROLLING;
    lstatus += "<StsLFPRESSED>:" + StsLFPRESSED + "<StsFFPRESSED>:" + StsFFPRESSED + "<StsOVERTEMP>:" + StsOVERTEMP + "<StsHLVOLT>:" + StsHLVOLT + "<StsPAPERJAM>:" + StsPAPERJAM + "<StsCUTERROR>:" + StsCUTERROR + "<StsRAMERROR>:" + StsRAMERROR + "<StsEEPROMERROR>:" + StsEEPROMERROR;
    return lstatus;
  }
  
}
