/*
 * Abstract popup menu counterpart of SmartMenuItem: updateUI runs configureUI and refreshes the
 * colours of the getButtonUi UI, setUI(ComponentUI) ignores its argument, and paint applies
 * anti-aliasing when the UIManager flag is set.
 */
package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Popup menu that always installs its own UI and optionally paints anti-aliased.
 */
public abstract class SmartPopupMenu extends JPopupMenu implements SmartComponent {
  public SmartPopupMenu() {
    super();
  }

  public SmartPopupMenu(final String label) {
    super(label);
  }

  @Override
  public void updateUI() {
    configureUI();
    if (getButtonUi() != null) {
      getButtonUi().updateColors();
    }
  }

  @Override
  protected void setUI(final ComponentUI ui) {
    super.setUI((ComponentUI) getButtonUi());
  }

  /**
   * Ignores its argument and installs getButtonUi, which must be a PopupPainter or the cast throws
   * ClassCastException.
   */
  public void setMenuUI(final PopupPainter ui) {
    super.setUI((PopupPainter) getButtonUi());
  }

  @Override
  public void paint(final Graphics g) {
    if (UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing")) {
      final Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
    super.paint(g);
  }
}
