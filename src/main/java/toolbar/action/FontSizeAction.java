/*
 * Template for font actions. canPerform requires UseCasePanel.isEditable() and the subclass's
 * isAllowed on the current size. performAction sets nextSize of the current size and returns true.
 */
package toolbar.action;

import app.awt.FontSizeController;
import app.awt.UseCasePanel;

public abstract class FontSizeAction extends BaseAction {
  protected final FontSizeController fontSize;

  public FontSizeAction(FontSizeController fontSize) {
    this.fontSize = fontSize;
  }

  protected abstract boolean isAllowed(int currentFontSize);
  protected abstract int nextSize(int currentFontSize);

  @Override
  public boolean canPerform() {
    return UseCasePanel.isEditable() && isAllowed(fontSize.getFontSize());
  }

  /**
   * Being final, this method leaves subclasses to vary only isAllowed and nextSize; it does not
   * recheck isAllowed itself.
   */
  @Override
  public final boolean performAction() {
    fontSize.setFontSize(nextSize(fontSize.getFontSize()));
    return true;
  }
}
