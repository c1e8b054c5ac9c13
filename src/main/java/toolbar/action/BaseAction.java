/*
 * Base class for Swing toolbar actions whose subclasses supply canPerform and performAction.
 * isActionEnabled, computeEnabled and isAvailable all end in canPerform. actionPerformed is final
 * and calls performAction without checking enablement, ignoring its boolean result. A width/height
 * pair is appended to the label through LayoutUtils.formatSize.
 */
package toolbar.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import app.layout.LayoutUtils;

public abstract class BaseAction extends AbstractAction {
  private int width;
  private int height;

  public abstract boolean canPerform();
  public abstract boolean performAction();

  public boolean isActionEnabled() {
    return canPerform();
  }

  public boolean computeEnabled() {
    return isActionEnabled();
  }

  public boolean isAvailable() {
    return isActionEnabled();
  }

  public final void actionPerformed(ActionEvent e) {
    performAction();
  }

  /**
   * Call setSize before setLabel, because buildLabel reads width and height at that moment; a
   * later setSize does not relabel. An action that never calls setSize labels with 0 and 0.
   */
  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public void setLabel(String label) {
    // The same built text serves as both the name and the tooltip.
    putValue(Action.NAME, buildLabel(label));
    putValue(Action.SHORT_DESCRIPTION, buildLabel(label));
  }

  private String buildLabel(String label) {
    return label + LayoutUtils.formatSize(width, height, false);
  }

  public void setIcon(Icon icon) {
    putValue(Action.SMALL_ICON, icon);
  }
}
