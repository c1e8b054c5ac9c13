package app.briralia.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.fonts.FontHolder;

/**
 * Reset font size to default.
 */
public class DefaultsAction implements ActionListener {
  private FontHolder target;
  
  /**
   * Create a new reset action.
   * @param target the font holder component.
   */
  public DefaultsAction(FontHolder target) {
    this.target = target;
  }
  
  /**
   * Reset the font settings to their defaults.
   */
  public void actionPerformed(ActionEvent event) {
    apply();
  }
  
  /**
   * Reset the font settings to their defaults.
   */
  public void apply() {
    // The default font and both default colours are applied together, so one reset restores all
    // three.
    target.applyStyle(target.getDefaultFont(), 
         target.getDefaultForeground(), target.getDefaultBackground());
  }
}
