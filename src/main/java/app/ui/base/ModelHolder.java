/*
 * Abstract ActionModelSource returning the CategoryPanel given at construction from getModel;
 * actionPerformed stays with subclasses.
 */
package app.ui.base;

import app.dock.CategoryPanel;
import app.ui.listeners.ActionModelSource;

public abstract class ModelHolder implements ActionModelSource {
  private CategoryPanel model;

  public ModelHolder(final CategoryPanel model) {
    this.model = model;
  }

  @Override
  public CategoryPanel getModel() {
    return model;
  }
}
