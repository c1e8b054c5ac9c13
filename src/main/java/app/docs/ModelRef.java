/*
 * Pairs a model element with the output file name PageRegistry gave it; the registry keys its map
 * by that element.
 */
package app.docs;

import app.model.ModelElement3;

public class ModelRef {
  private ModelElement3 model;
  private String fileName;

  public ModelRef(ModelElement3 element, String fileName)
  {
    this.model = element;
    this.fileName = fileName;
  }

  public ModelElement3 getModel()
  {
    return model;
  }

  public String getFileName()
  {
    return fileName;
  }
}
