/*
 * Renders an &[Image{path}] token as an inline image, read from the path inside the braces and
 * scaled by a percentage, and reports the image's pixel height for layout.
 */
package app.report.header;

import com.lowagie.text.Chunk;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.diagram.sort.TextStyle2;
import pdf.export.GenerationContext;
import app.util.Logger;

public class ImageElement extends BaseElement {
  
  /**
   * Unlike HeaderParser.IMAGE_PATTERN, this version captures the path in group 1.
   */
  public static String IMAGE_PATTERN = "&\\[Image\\{(.*?)\\}\\]";
  /**
   * The percentage passed to scalePercent, set through setScale.
   */
  private float       scale;
  
  public ImageElement(String text, int start, int end) {
    super(text, start, end);
  }
  
  public Chunk createChunk(GenerationContext context, TextStyle2 style, PdfWriter writer) {
    String text = getText();
    Pattern p = Pattern.compile(IMAGE_PATTERN);
    Matcher m = p.matcher(text);
    if (m.find()) {
      String group = m.group(1);
      try {
        // Any load failure is caught below and logged, and it becomes a null chunk that
        // ElementList skips.
        Image img = com.lowagie.text.Image.getInstance(group);
        img.scalePercent(scale);
        if (img == null) {
          return null;
        }
        return new Chunk(img, 0, 0);
      }
      catch(Exception ex) {
        Logger.error(ex);
        return null;
      }
    }
    return null;
  }
  
  public float measureHeight(TextStyle2 style) {
    String text = getText();
    Pattern p = Pattern.compile(IMAGE_PATTERN);
    Matcher m = p.matcher(text);
    if (m.find()) {
      String group = m.group(1);
      try {
        // The height is read straight from the file and ignores scale.
        BufferedImage img = ImageIO.read(new File(group));
        // ImageIO returns null when no reader understands the file
        if (img == null) {
          return 0;
        }
        return img.getHeight();
      }
      catch (IOException ex) {
        Logger.error(ex);
        return 0;
      }
    }
    return 0;
  }

  /**
   * Converts a fraction into a percentage capped at 100: 0.5 gives 50, and 1.5 gives 100.
   */
  public void setScale(double scale) {
    if (scale > 1) {
      this.scale = 100;
    }
    else {
      this.scale = (float) scale * 100;
    }
  }
  
}
