/*
 * Abstract menu item whose UI always comes from the SmartComponent getButtonUi hook. updateUI
 * calls configureUI instead of asking UIManager for a UI, then refreshes the UI's colours; both
 * setUI overloads discard their argument and install getButtonUi instead. paint reads the
 * anti-aliasing flag from UIManager on every call.
 */
package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.MenuItemUI;

/**
 * Menu item that always installs its own UI and optionally paints anti-aliased.
 */
public abstract class SmartMenuItem extends JMenuItem implements SmartComponent {
  public SmartMenuItem() {
    super();
  }

  public SmartMenuItem(final Action action) {
    super(action);
  }

  public SmartMenuItem(final Icon icon) {
    super(icon);
  }

  public SmartMenuItem(final String text, final Icon icon) {
    super(text, icon);
  }

  public SmartMenuItem(final String text, final int mnemonic) {
    super(text, mnemonic);
  }

  public SmartMenuItem(final String text) {
    super(text);
  }

  @Override
  public void updateUI() {
    configureUI();
    // Skips the colour refresh when getButtonUi returns null, for example if a Swing constructor
    // runs updateUI before a subclass has built its UI.
    if (getButtonUi() != null) {
      getButtonUi().updateColors();
    }
  }

  @Override
  protected void setUI(final ComponentUI ui) {
    // The cast throws ClassCastException if getButtonUi does not return a ComponentUI.
    super.setUI((ComponentUI) getButtonUi());
  }

  @Override
  public void setUI(final MenuItemUI ui) {
    super.setUI((MenuItemUI) getButtonUi());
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
