/*
 * Concrete TreeListener that ignores CategoryPanel insertions into and removals from a
 * CategoryPane, for use as a no-op listener or selective base.
 */
package app.ui.handlers;

import app.dock.CategoryPane;
import app.dock.CategoryPanel;
import app.ui.base.TreeHandlerBase;

public class DefaultTreeListener extends TreeHandlerBase {
  @Override
  public void onNodeInserted(final CategoryPane source, final CategoryPanel insertedPanel, final int index) {
    /* intentionally blank */
  }

  @Override
  public void onNodeRemoved(final CategoryPane source, final CategoryPanel removedPanel, final int index) {
    /* intentionally blank */
  }
}
