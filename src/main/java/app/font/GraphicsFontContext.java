/*
 * Adapts a Graphics2D to FontContext by forwarding each call unchanged, so fonts and hints set
 * here alter that graphics object's state for all later drawing with it.
 */
package app.font;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

/**
 * This is a wrapper for a Graphics2D object and delegates its functionality. 
 *  
 */

public class GraphicsFontContext implements FontContext {
  private Graphics2D graphics;
  
  /**
   * The reference is stored as given; a null argument makes every later call throw
   * NullPointerException.
   */
  public GraphicsFontContext(Graphics2D graphics) {
    this.graphics = graphics;
  }
  
  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
    this.graphics.setRenderingHint(hintKey, hintValue);
  }
  
  public void setFont(Font font) {
    this.graphics.setFont(font);      
  }
  
  public Font getFont() {
    return this.graphics.getFont();
  }
  
  public FontRenderContext getFontRenderContext() {
    return this.graphics.getFontRenderContext();
  }
}
