/*
 * Collects the options for printing a barcode: symbology, alignment, human-readable text position,
 * width, height and left margin. Each option enum pairs its constants with an int code and offers
 * GetValue to turn a code back into a constant. The public fields start at no barcode type, left
 * alignment, no readable text and zero sizes, and toString lists them as tagged pairs.
 */
package com.custom.wndapijwrap;

public class PrintBarcodeSettings {
  
  //Barcode Definitions
  public enum BarcodeType{
    BARCODE_TYPE_NONE(0x00),
    BARCODE_TYPE_CODABAR(0x01),
    BARCODE_TYPE_UPCA(0x02),
    BARCODE_TYPE_UPCE(0x03),
    BARCODE_TYPE_EAN13(0x04),
    BARCODE_TYPE_EAN8(0x05),
    BARCODE_TYPE_CODE39(0x06),
    BARCODE_TYPE_ITF(0x07),
    BARCODE_TYPE_CODE93(0x08),
    BARCODE_TYPE_CODE128(0x09),
    BARCODE_TYPE_CODE32(0x0A),
    BARCODE_TYPE_EAN128(0x0B),
    /**
     * The last four constants jump to 0x3E9 to 0x3EC (1001 to 1004), leaving 0x0C to 0x3E8
     * unmapped, so GetValue(0x0C) throws while GetValue(1001) returns BARCODE_TYPE_QRCODE.
     */
    BARCODE_TYPE_QRCODE(0x3E9),
    BARCODE_TYPE_PDF417(0x3EA),
    BARCODE_TYPE_DATAMATRIX(0x3EB),
    BARCODE_TYPE_AZTEC(0x3EC);

    private int value;
    BarcodeType (int _value){
      value = _value;
    }
    /**
     * Exact-code linear search over values(); any code without a constant throws a plain Exception
     * that the caller must handle.
     */
    public static BarcodeType GetValue(int _id) throws Exception{
      for(BarcodeType enemyPart : BarcodeType.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }
  
  public enum BarcodeAlign{
    BARCODE_ALIGN_TO_LEFT(0x00),
    BARCODE_ALIGN_TO_CENTER(0x01),
    BARCODE_ALIGN_TO_RIGHT(0x02);

    private int value;
    BarcodeAlign (int _value){
      value = _value;
    }
    public static BarcodeAlign GetValue(int _id) throws Exception{
      for(BarcodeAlign enemyPart : BarcodeAlign.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  public enum BarcodeHRIPosition{
    /**
     * TOPBOTTOM has code 3, the other codes are 0 to 2.
     */
    BARCODE_HRI_NONE(0x00),
    BARCODE_HRI_TOP(0x01),
    BARCODE_HRI_BOTTOM(0x02),
    BARCODE_HRI_TOPBOTTOM(0x03);

    private int value;
    BarcodeHRIPosition (int _value){
      value = _value;
    }
    public static BarcodeHRIPosition GetValue(int _id) throws Exception{
      for(BarcodeHRIPosition enemyPart : BarcodeHRIPosition.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  /**
   * Margin, width and height are plain ints defaulting to 0; no range check is made here.
   */
  public int LeftMarginValue = 0;
  public int BarcodeWidth = 0; 
  public int BarcodeHeight = 0; 
  public BarcodeAlign AlignMode = BarcodeAlign.BARCODE_ALIGN_TO_LEFT;
  public BarcodeHRIPosition HRIPosition = BarcodeHRIPosition.BARCODE_HRI_NONE;
  public BarcodeType BType = BarcodeType.BARCODE_TYPE_NONE;  

  @Override
  public String toString() {
    // The output order (type first, margin last) differs from the field declaration order.
    return "<BType>:" + BType + "<BarcodeWidth>:" + BarcodeWidth + "<BarcodeHeight>:" + BarcodeHeight + "<AlignMode>:" + AlignMode + "<HRIPosition>:" + HRIPosition + "<LeftMarginValue>:" + LeftMarginValue;
  }
  
}
