/*
 * Callbacks for a CategoryPanel: a string property change, a ToolbarButton child inserted or
 * removed at an index, and a boolean flag change with old and new values.
 */
package app.ui.listeners;

import app.dock.CategoryPanel;
import app.dock.ToolbarButton;

public interface ContainerListener {
  void onPropertyChanged(final CategoryPanel source, final String oldProperty, final String newProperty);

  void onChildInserted(final CategoryPanel source, final ToolbarButton insertedChild, final int index);

  void onChildRemoved(final CategoryPanel source, final ToolbarButton removedChild, final int index);

  void onFlagChanged(final CategoryPanel source, final boolean oldFlag, final boolean newFlag);
}
