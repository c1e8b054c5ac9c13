/*
 * Reads and writes only the "visibility" string selection of an element, the same property the
 * class and feature wrappers use.
 */
package app.model.wrapper;

import app.model.ModelElement3;

public class VisibilityWrapper extends ModelWrapper
{

  public void setVisibility(ModelElement3 element, String value)
  {
    element.setModelPropertyAsStringSelection("visibility", value);
  }

  public String getVisibility(ModelElement3 element)
  {
    return element.getModelPropertyAsStringSelection("visibility");
  }
}
