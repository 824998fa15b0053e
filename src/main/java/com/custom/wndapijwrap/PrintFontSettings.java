/*
 * Gathers text-printing options: font type, character width and height, justification, character
 * set, line spacing, style flags, print width, left margin and code page. Each option enum maps
 * its constants to int codes, with GetValue doing the reverse lookup and throwing on an unknown
 * code. The public fields hold the defaults listed below, and toString reports all of them as
 * tagged pairs.
 */
package com.custom.wndapijwrap;

public class PrintFontSettings {

  //Printer Font Definitions
  public enum FontType{
    /**
     * The codes run 0x00 to 0x03, so FONT_TYPE_1 is code 0, not 1.
     */
    FONT_TYPE_1(0x00),
    FONT_TYPE_2(0x01),
    FONT_TYPE_3(0x02),
    FONT_TYPE_4(0x03);

    private int value;
    FontType (int _value){
      value = _value;
    }
    /**
     * Exact-code search over values(); GetValue(4) throws because the highest code is 3.
     */
    public static FontType GetValue(int _id) throws Exception{
      for(FontType enemyPart : FontType.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }
  
  public enum FontSize{
    /**
     * Each code is the multiplier minus one: FONT_SIZE_X1 is 0x00 and FONT_SIZE_X8 is 0x07, so
     * GetValue(3) returns FONT_SIZE_X4.
     */
    FONT_SIZE_X1(0x00),
    FONT_SIZE_X2(0x01),
    FONT_SIZE_X3(0x02),
    FONT_SIZE_X4(0x03),
    FONT_SIZE_X5(0x04),
    FONT_SIZE_X6(0x05),
    FONT_SIZE_X7(0x06),
    FONT_SIZE_X8(0x07);

    private int value;
    FontSize (int _value){
      value = _value;
    }
    public static FontSize GetValue(int _id) throws Exception{
      for(FontSize enemyPart : FontSize.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  public enum FontJustification{
    FONT_JUSTIFICATION_LEFT(0x00),
    FONT_JUSTIFICATION_CENTER(0x01),
    FONT_JUSTIFICATION_RIGHT(0x02);

    private int value;
    FontJustification (int _value){
      value = _value;
    }
    public static FontJustification GetValue(int _id) throws Exception{
      for(FontJustification enemyPart : FontJustification.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  public enum FontInternationalCharset{
    /**
     * Only one constant exists, so GetValue succeeds only for code 0.
     */
    FONT_CS_DEFAULT(0x00);
    //TODO:... other charset if defined

    private int value;
    FontInternationalCharset (int _value){
      value = _value;
    }
    public static FontInternationalCharset GetValue(int _id) throws Exception{
      for(FontInternationalCharset enemyPart : FontInternationalCharset.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  /**
   * Width and height are separate FontSize values, so a character can be scaled in one direction
   * only, e.g. width X2 with height X1.
   */
  public FontSize CharWidth = FontSize.FONT_SIZE_X1;
  public FontSize CharHeight = FontSize.FONT_SIZE_X1;
  
  public FontJustification Justification = FontJustification.FONT_JUSTIFICATION_LEFT;

  public FontType CharFontType = FontType.FONT_TYPE_1;

  public FontInternationalCharset InterCharSet = FontInternationalCharset.FONT_CS_DEFAULT;

  /**
   * Defaults to 0x40, which is 64.
   */
  public int LineSpacing = 0x40;
  public boolean Italic = false; 
  public boolean Emphasized = false;
  public boolean Underline = false;
  /**
   * PrintWidth and LeftMarginValue are shorts, unlike the int margins of the barcode and image
   * settings, so values above 32767 cannot be stored.
   */
  public short PrintWidth = 0;
  public short LeftMarginValue = 0; 
  public int Codepage = 0;

  @Override
  public String toString() {
    // Enum fields appear by constant name and the numeric fields in decimal, so LineSpacing shows
    // as 64.
    return "<CharWidth>:" + CharWidth + "<CharHeight>:" + CharHeight + "<Justification>:" + Justification + "<CharFontType>:" + CharFontType + "<InterCharSet>:" + InterCharSet 
        + "<LineSpacing>:" + LineSpacing + "<Italic>:" + Italic + "<Emphasized>:" + Emphasized + "<Underline>:" + Underline  
        + "<PrintWidth>:" + PrintWidth + "<LeftMarginValue>:" + LeftMarginValue + "<Codepage>:" + Codepage;
  }
  
}
