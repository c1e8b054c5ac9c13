package app.font;

import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

/**
 * This implementation of font context is a stub for the API. 
 * 
 */

public class DefaultFontContext implements FontContext {
  
  private Font font; 
  
  /**
   * Lazily created render context.
   */
  private FontRenderContext fontRenderContext = null;
    
  /**
   * Ignores rendering hints, so callers cannot change the fixed render context.
   */
  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
    
  }

  public void setFont(Font font) {
    this.font = font;         
  }
  
  public Font getFont() {
    return this.font;
  }
  
  
      
  public FontRenderContext getFontRenderContext() {
    if (this.fontRenderContext == null) {
      // Built once on first use with a null transform (identity), anti-aliasing and fractional
      // metrics; later font changes do not affect it.
      this.fontRenderContext = new FontRenderContext(null, 
          /* use anti aliased text */ true, 
          /* use fractional font metrics */ true);
    }
    return fontRenderContext;
  }
  
}
