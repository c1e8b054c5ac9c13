package app.codewriter;

/**
 *
 * Interface used by Nodes that support Name and Description editing.
 *
 */
public interface NodeTextEditor {
  /**
   * Sets the user value for name.
   * @param name
   *        name to set for the entry
   */
  public void setName(String name);


  /**
   * Sets the user value for description.
   * @param description
   *        description for the node
   */
  public void setDescription(String description);
}
