package app.codewriter;

import app.model.ModelElement3;

/**
 *
 * Interface which provides methods to set the type of a node.
 */
public interface TypedNode {
  /**
   * Set the typename for a typed node. A "[]" suffix in name is split off and used as the array part.
   * @param name
   *        string representing the type
   * @param array
   *        array part of the type, used when name has no "[]" suffix
   */
  public void setType(String name, String array);

  /**
   * Sets the model element which describes the type of a node.
   * @param element
   *        ModelElement specifying the type of a node
   * @param array
   *        array part of the type
   */
  public void setTypeRef(ModelElement3 element, String array);
}
