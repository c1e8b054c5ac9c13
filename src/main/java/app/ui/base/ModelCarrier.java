/*
 * Abstract ActionModelProvider holding the CategoryPanel passed at construction; subclasses must
 * still supply actionPerformed.
 */
package app.ui.base;

import app.dock.CategoryPanel;
import app.ui.listeners.ActionModelProvider;

public abstract class ModelCarrier implements ActionModelProvider {
  private CategoryPanel model;

  public ModelCarrier(final CategoryPanel model) {
    this.model = model;
  }

  public CategoryPanel getModel() {
    return model;
  }
}
