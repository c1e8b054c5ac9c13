/*
 * Relays each property callback from a child IconRegistry to the owning CategoryPane's
 * applyThemeProperty, so the pane can react to changes in its children.
 */
package app.dock;

import app.ui.listeners.PropertyListener;

/**  Propagate property change events up in the hierarchy.
 */
class ChildEventForwarder implements PropertyListener {
  final CategoryPane owner;

  ChildEventForwarder(CategoryPane categoryPane) {
    owner = categoryPane;
  }

  public void onPropertyUpdated(IconRegistry aSender,
                                String aKey,
                                Object aOldValue,
                                Object aNewValue) {
    owner.applyThemeProperty(aSender, aKey, aOldValue, aNewValue);
  }

  public void onPropertySet(IconRegistry aSender, String aKey, Object aValue) {
    // The set value goes into the old-value slot and null into the new-value slot.
    owner.applyThemeProperty(aSender, aKey, aValue, null);
  }
}
