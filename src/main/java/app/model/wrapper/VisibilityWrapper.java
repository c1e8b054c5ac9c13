package app.model.wrapper;

import app.model.ModelElement;

/**
 * Reads and writes only the "visibility" selection property.
 */
public class VisibilityWrapper extends ModelWrapper
{

  public void setVisibility(ModelElement element, String value)
  {
    element.setModelPropertyAsStringSelection("visibility", value);
  }

  public String getVisibility(ModelElement element)
  {
    return element.getModelPropertyAsStringSelection("visibility");
  }
}
