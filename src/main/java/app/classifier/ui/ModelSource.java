/*
 * Supplies the model element that the record menu and its listeners act on.
 */
package app.classifier.ui;

import app.model.ModelElement3;

public interface ModelSource {
  public ModelElement3 getModel();
}
