/*
 * Fallback ShortcutProvider for a CategoryPane: it maps no command to a key stroke and accepts
 * every component.
 */
package app.dock;

import java.awt.Component;

import javax.swing.KeyStroke;

class ShortcutDefaults implements ShortcutProvider {
  final CategoryPane owner;

  ShortcutDefaults(CategoryPane categoryPane) {
    owner = categoryPane;
  }

  public KeyStroke getKeyStroke(int aCommand) {
    return null;
  }

  public boolean isApplicable(Component aComponent) {
    return true;
  }
}
