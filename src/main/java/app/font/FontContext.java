package app.font;

import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

/**
 * This class provides a font context interface analog to the signatures of the Graphics2D method
 * 
 */

public interface FontContext {
  
  /**
   * Sets the value of a single preference for the rendering algorithms. 
   * @param hintKey the hint key
   * @param hintValue the hint value
   */
  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue);
  
  
  /**
   * Sets the font for the Graphics2D context. 
   * 
   * @param font the font
   */
  public void setFont(Font font); 
  
  /**
   * Returns the current font.
   */
  public Font getFont();
  
  /**
   * Returns the FontRenderContext in a Graphics2D context.
   * 
   * @return the font render context
   */
  public FontRenderContext getFontRenderContext();
}
