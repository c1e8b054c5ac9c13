package app.classifier.ui;

import app.model.ModelElement3;

/**
 * A source that always returns the element it was built with.
 */
public class FixedModelSource implements ModelSource {
  private final ModelElement3 model;


  /**
   * Initializes the new source.
   * @param model the constant model element held by the new source
   */
  public FixedModelSource(ModelElement3 model) {
    this.model = model;
  }

  /**
   * Obtains this source's model object.
   * @return the model
   */
  public ModelElement3 getModel() {
    return this.model;
  }
}
