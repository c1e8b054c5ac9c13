package app.briralia.actions;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.fonts.FontHolder;

/**
 * Increase the current font.
 */
public class FontIncreaseAction implements ActionListener {
  private FontHolder target;
  
  /**
   * Create a new text increase action.
   * @param target the font holder component.
   */
  public FontIncreaseAction(FontHolder target) {
    this.target = target;
  }
  
  /**
   * Increase the font size.
   */
  public void actionPerformed(ActionEvent event) {
    increaseFont();
  }
  
  /**
   * Increase the font.
   */
  public void increaseFont() {
    final Font oldfont = target.getCurrentFont();
    // The size grows by exactly one point, with no upper limit, for example 12 becomes 13.
    final Font fnt = oldfont.deriveFont((float) oldfont.getSize() +1F);
    target.applyStyle(fnt, 
           target.getCurrentForeground(), target.getCurrentBackground());
  }
}
