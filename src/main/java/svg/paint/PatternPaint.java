package svg.paint;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/** PatternPaint fills a Shape with 1 of many predefined Patterns
 * This class implements the java.awt.Paint interface and wraps the java.awt.TexturePaint class
 * PatternPaint holds foreground && background colors to fill / compose the pattern
 *
 */
public class PatternPaint implements Paint{
  /* The pattern array determines
   *  the columns , rows & inverted flag [first , second & third integers]
   *  plus the list of pixel indexes which need to be filled with background color [fg is default]
   * Assume : top left pixel index = 0.       top right pixel index = 7
   *          bottom left pixel index = 56          (for 8x8 patterns)
   */

  private TexturePaint paint = null;
  private Color foreground = null;
  private Color background = null;
  private int variant = 0;
  //indicating variable
  private final static int INVERTED = -1;
  private final static int NORMAL = 1;
  //the patterns data lists
  private static final  int[] PATTERN_0 = new int[]{8,8,NORMAL,5,12,19,26,33,40,55,62};
  private static final  int[] PATTERN_1 = new int[]{8,8,NORMAL,0,8,16,24,32,40,48,49,50,51,52,53,54,55,56};
  private static final  int[] PATTERN_2 = new int[]{8,8,NORMAL,2,4,11,18,20,25,29,32,38,47,48,54,57,61};
  private static final  int[] PATTERN_3 = new int[]{8,8,NORMAL,2,11,20,29,38,47,48,57};
  private static final  int[] PATTERN_4 = new int[]{1,8,NORMAL,6};
  private static final  int[] PATTERN_5 = new int[]{8,1,NORMAL,0};
  private static final  int[] PATTERN_6 = new int[]{4,2,INVERTED,0,6};
  private static final  int[] PATTERN_7 = new int[]{2,2,NORMAL,1,2};
  private static final  int[] PATTERN_8 = new int[]{4,2,NORMAL,0,6};
  private static final  int[] PATTERN_9 = new int[]{4,4,NORMAL,2,8};
  private static final  int[] PATTERN_10=new int[]{8,4,NORMAL,7,19};
  private static final  int[] PATTERN_11=new int[]{1,4,NORMAL,2,3};
  private static final  int[] PATTERN_12=new int[]{4,1,NORMAL,0,1};
  private static final  int[] PATTERN_13 =new int[]{4,4,NORMAL,2,3,4,7,8,9,13,14};
  private static final  int[] PATTERN_14=new int[]{4,4,NORMAL,0,1,4,7,10,11,13,14};
  private static final  int[] PATTERN_15=new int[]{4,4,NORMAL,1,2,4,7,8,11,13,14};
  private static final  int[] PATTERN_16=new int[]{4,4,INVERTED,5,6,12,15};
  private static final  int[] PATTERN_17=new int[]{1,4,NORMAL,2};
  private static final  int[] PATTERN_18=new int[]{4,1,NORMAL,0};
  private static final  int[] PATTERN_19=new int[]{4,4,NORMAL,2 ,7,8,13};
  private static final  int[] PATTERN_20=new int[]{4,4,NORMAL,1 ,4,11,14};
  private static final  int[] PATTERN_21=new int[]{4,4,NORMAL,0 ,4,8,9,10,11,12};
  private static final  int[] PATTERN_22=new int[]{4,4,INVERTED,1 ,4,6,11,12,14};

  private static final int[][] PATTERNS = new int[][]{
                                                PATTERN_0,PATTERN_1,PATTERN_2,PATTERN_3,
                                                PATTERN_4,PATTERN_5,PATTERN_6,PATTERN_7,
                                                PATTERN_8,PATTERN_9,PATTERN_10,PATTERN_11,
                                                PATTERN_12,PATTERN_13,PATTERN_14,PATTERN_15,
                                                PATTERN_16,PATTERN_17,PATTERN_18,PATTERN_19,
                                                PATTERN_20,PATTERN_21,PATTERN_22
  };

  //constructing the paint object ::::::
  //patternIndex 2 refers to the first entry of PATTERNS
  public PatternPaint(int patternIndex,Color foreground,Color background){

      this.variant = patternIndex;
      this.foreground = foreground;
      this.background = background;
      // Index 2 maps to PATTERNS[0]; values below 2 or above 24 throw
      // ArrayIndexOutOfBoundsException.
      int[] pattern = PATTERNS[variant - 2];
      int wid = pattern[0];
      int hig = pattern[1];
      int inverted = pattern[2];
      BufferedImage img = new BufferedImage(wid,hig,BufferedImage.TYPE_INT_ARGB);
      //evaluate required color manipulation
      int fgValue = foreground.getRGB();
      int bgValue = background.getRGB();
      // An inverted pattern swaps the colors, so the listed pixels get the foreground and the rest
      // the background.
      if(inverted == INVERTED){
        int temp = fgValue;
        fgValue = bgValue;
        bgValue = temp;
      }//end if

      // Fills every pixel with the base color before marking the listed ones.
      for(int i=0 ; i < wid ; i++){
        for(int j=0 ; j < hig ; j++){
          img.setRGB(i , j , fgValue);
        }
      }//end loop for pattern pixel creation

      for(int i=3;i<pattern.length;i++){
          // Index to pixel: in an 8-wide pattern, index 19 lands at column 19 % 8 = 3, row 19 / 8
          // = 2.
          img.setRGB(pattern[i] % wid, pattern[i] / wid, bgValue);
        }
      //pattern constructed

      this.paint = new TexturePaint(img, new Rectangle2D.Double(0,0,
                                                                     wid,hig));
  }//end constructing


  //Paint implementation ::::::
  public PaintContext  createContext(ColorModel cm,
      Rectangle deviceBounds,
      Rectangle2D userBounds,
      AffineTransform xform,
      RenderingHints hints){
        // paint is always set by the constructor, so null is returned only if that changes.
        if(paint == null)
          return null;

        return this.paint.createContext(cm,deviceBounds,userBounds,xform,hints);
  }//end implementation paint

  //redraws the pattern image with the current colors
  public void refreshImage(){
      int[] pattern = PATTERNS[variant - 2];
      int wid = pattern[0];
      int hig = pattern[1];
      int inverted = pattern[2];
      // Draws into the image held by the existing TexturePaint, so new colors show without
      // building a new paint.
      BufferedImage img = paint.getImage();
      //evaluate required color manipulation
      int fgValue = foreground.getRGB();
      int bgValue = background.getRGB();
      if(inverted == INVERTED){
        int temp = fgValue;
        fgValue = bgValue;
        bgValue = temp;
      }//end if

      for(int i=0 ; i < wid ; i++){
        for(int j=0 ; j < hig ; j++){
          img.setRGB(i , j , fgValue);
        }
      }//end loop for pattern pixel creation

      for(int i=3;i<pattern.length;i++){
          img.setRGB(pattern[i] % wid, pattern[i] / wid, bgValue);
        }
  }//end image changing
  public int getTransparency(){
    return paint.getTransparency();
  }

  //the foreground && background properties
  public Color getForeground(){
    return this.foreground;
  }
  public Color getBackground(){
    return this.background;
  }
  public int getVariant(){
    return this.variant;
  }
}//end PatternPaint class
