/*
 * Callbacks for IconRegistry properties: one with the value set, one with old and new values.
 */
package app.ui.listeners;

import app.dock.IconRegistry;

public interface PropertyListener {
  void onPropertySet(final IconRegistry source, final String property, final Object value);

  void onPropertyUpdated(final IconRegistry source, final String property, final Object oldValue, final Object newValue);
}
