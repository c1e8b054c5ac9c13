/*
 * Callbacks for a CategoryPanel inserted into or removed from a CategoryPane, each with its index.
 */
package app.ui.listeners;

import app.dock.CategoryPane;
import app.dock.CategoryPanel;

public interface TreeListener {
  void onNodeInserted(final CategoryPane source, final CategoryPanel insertedPanel, final int index);

  void onNodeRemoved(final CategoryPane source, final CategoryPanel removedPanel, final int index);
}
