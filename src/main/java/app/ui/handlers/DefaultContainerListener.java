/*
 * Concrete ContainerListener with empty bodies for all four CategoryPanel events, usable as a
 * do-nothing listener or as a base that overrides only selected events.
 */
package app.ui.handlers;

import app.dock.CategoryPanel;
import app.dock.ToolbarButton;
import app.ui.base.ContainerHandlerBase;

/**
 * Because the bodies are blank, a subclass needs no super calls when it overrides one of them.
 */
public class DefaultContainerListener extends ContainerHandlerBase {
  @Override
  public void onPropertyChanged(final CategoryPanel source, final String oldProperty, final String newProperty) {
    /* intentionally blank */
  }

  @Override
  public void onChildInserted(final CategoryPanel source, final ToolbarButton insertedChild, final int index) {
    /* intentionally blank */
  }

  @Override
  public void onChildRemoved(final CategoryPanel source, final ToolbarButton removedChild, final int index) {
    /* intentionally blank */
  }

  @Override
  public void onFlagChanged(final CategoryPanel source, final boolean oldFlag, final boolean newFlag) {
    /* intentionally blank */
  }
}
