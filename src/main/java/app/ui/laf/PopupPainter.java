/*
 * Popup menu UI that applies anti-aliasing hints before the basic popup painting. The flag comes
 * from the SmartToolbar.itemTextAntiAliasing UIManager key and is held in a static field, so the
 * constructor or any later updateColors call resets it for every PopupPainter at once.
 */
package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * PopupUI that paints popups with anti-aliasing support.
 */
public class PopupPainter extends BasicPopupMenuUI implements ButtonUI2 {
  private static boolean antiAlias;

  public PopupPainter() {
    super();
    updateColors();
  }

  protected static void setAntiAlias(final boolean antiAlias) {
    PopupPainter.antiAlias = antiAlias;
  }

  protected static boolean isAntiAlias() {
    return antiAlias;
  }

  @Override
  public void paint(final Graphics g, final JComponent c) {
    if (isAntiAlias()) {
      // The cast relies on the Graphics passed in being a Graphics2D.
      final Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
    super.paint(g, c);
  }

  @Override
  public void updateColors() {
    setAntiAlias(UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing"));
  }
}
