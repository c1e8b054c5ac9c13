/*
 * SplitButton adds this when it is built from a menu entry. When the button's menu is selected,
 * each child that is an ActionItem runs executeModel, so bindings refresh before display.
 */
package app.menu6;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class SplitButtonMenuListener implements MenuListener {
  final SplitButton owner;

  SplitButtonMenuListener(SplitButton owner) {
    this.owner = owner;
  }

  public void menuSelected(MenuEvent e) {
    // Execute le binding
    Component[] children = owner.getMenuComponents();
    for (int i = 0; i < children.length; i++) {
      // Other components are skipped; a SeparatorItem passes this check, but its executeModel does
      // nothing.
      if (children[i] instanceof ActionItem) {
        ActionItem child = (ActionItem) children[i];
        child.executeModel();
      }
    }
  }

  public void menuDeselected(MenuEvent e) {
  }

  public void menuCanceled(MenuEvent e) {
  }
}
