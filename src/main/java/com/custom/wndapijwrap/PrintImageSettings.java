/*
 * Describes how an image is placed and scaled on the page, and declares the code enums for
 * alignment, scaling, graphic rendering mode and raw bit depth. Each enum maps its constants to
 * int codes and back through GetValue, which throws when no constant matches. The public fields
 * hold alignment, left margin, scale mode and scale width, and toString lists them as tagged
 * pairs.
 */
package com.custom.wndapijwrap;

public class PrintImageSettings {

  public enum ImageAlign{
    IMAGE_ALIGN_TO_LEFT(0x00),
    IMAGE_ALIGN_TO_CENTER(0x01),
    IMAGE_ALIGN_TO_RIGHT(0x02);

    private int value;
    ImageAlign (int _value){
      value = _value;
    }
    /**
     * Linear search by exact code; an unmatched value raises a plain Exception.
     */
    public static ImageAlign GetValue(int _id) throws Exception{
      for(ImageAlign enemyPart : ImageAlign.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  public enum ImageScale{
    IMAGE_SCALE_NONE(0x00),
    IMAGE_SCALE_TO_FIT(0x01),
    IMAGE_SCALE_TO_WIDTH(0x02);

    private int value;
    ImageScale (int _value){
      value = _value;
    }
    public static ImageScale GetValue(int _id) throws Exception{
      for(ImageScale enemyPart : ImageScale.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  public enum ImageGRMode{
    /**
     * Dithering uses code 0 and threshold uses code 1.
     */
    IMAGE_GRMODE_DITHERING(0x00),
    IMAGE_GRMODE_THRESHOLD(0x01);

    private int value;
    ImageGRMode (int _value){
      value = _value;
    }
    public static ImageGRMode GetValue(int _id) throws Exception{
      for(ImageGRMode enemyPart : ImageGRMode.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  public enum RAWBitDepth{
    /**
     * The codes are indexes 0 to 2, not bit counts, so GetValue(8) throws rather than returning
     * GREYSCALE_8BIT.
     */
    MONOCHROMATIC_1BIT(0x00),
    GREYSCALE_8BIT(0x01),
    RGB_24BIT(0x02);
    
    private int value;
    RAWBitDepth (int _value){
      value = _value;
    }
    public static RAWBitDepth GetValue(int _id) throws Exception{
      for(RAWBitDepth enemyPart : RAWBitDepth.values()){
        if(enemyPart.getNumericType()==_id) return enemyPart;
      }
      throw(new Exception());
    }
    public int getNumericType(){
      return value;
    }        
  }

  public ImageAlign ImageAlignMode = ImageAlign.IMAGE_ALIGN_TO_LEFT;
  public int LeftMarginValue = 0;
  /**
   * Stored separately from PrintScaleMode; nothing here ties the two together or checks the value,
   * which defaults to 0.
   */
  public int PrintScaleWidthValue = 0;
  public ImageScale PrintScaleMode = ImageScale.IMAGE_SCALE_NONE;

  @Override
  public String toString() {
    // The output lists the scale mode before the scale width and the margin last, which is not the
    // declaration order.
    return "<ImageAlignMode>:" + ImageAlignMode + "<PrintScaleMode>:" + PrintScaleMode + "<PrintScaleWidthValue>:" + PrintScaleWidthValue + "<LeftMarginValue>:" + LeftMarginValue;
  }

}
