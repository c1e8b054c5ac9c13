package app.briralia.actions;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.fonts.FontHolder;

/**
 * Decrease the current font.
 */
public class FontDecreaseAction implements ActionListener {
  private FontHolder target;
  
  /**
   * Create a new text decrease action.
   * @param target the font holder component.
   */
  public FontDecreaseAction(FontHolder target) {
    this.target = target;
  }
  
  /**
   * Decrease the font size.
   */
  public void actionPerformed(ActionEvent event) {
    decreaseFont();
  }
  
  /**
   * Decrease the font.
   */
  public void decreaseFont() {
    final Font oldfont = target.getCurrentFont();
    // The size never shrinks below 3 points, for example 4 becomes 3, and at 3 the call does
    // nothing.
    if (oldfont.getSize() > 3) {
      final Font fnt = oldfont.deriveFont((float) oldfont.getSize() -1F);
    	target.applyStyle(fnt, 
    								 	 target.getCurrentForeground(), target.getCurrentBackground());
    }
  }
}
