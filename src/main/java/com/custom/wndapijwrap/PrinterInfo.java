/*
 * Plain holder for one printer's name, online flag and default-printer flag, with a tagged
 * toString.
 */
package com.custom.wndapijwrap;

public class PrinterInfo {

  public String  PrinterName = "";
  public boolean PrinterOnline = false;
  public boolean DefaultPrinter = false;

  @Override
  public String toString() {
    return "<PrinterName>:" + PrinterName + "<PrinterOnline>:" + PrinterOnline + "<DefaultPrinter>:" + DefaultPrinter;
  }
}
