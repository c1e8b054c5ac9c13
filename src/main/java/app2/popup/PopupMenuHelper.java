package app2.popup;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * Shows a button's popup menu beside or below the button.
 */
public final class PopupMenuHelper {

  private PopupMenuHelper() {
  }

  /** The component whose ancestors a button's popup menu follows: the button itself. */
  public static Component invokerFor(Component button) {
    return button;
  }

  public static void show(Component invoker, JPopupMenu menu, PopupPosition position) {
    if (position == PopupPosition.ALTERNATE) {
      menu.show(invoker, 0, invoker.getHeight());
    } else {
      menu.show(invoker, invoker.getWidth(), 0);
    }
  }
}
