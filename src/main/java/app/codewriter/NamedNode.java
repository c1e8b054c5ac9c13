package app.codewriter;

/**
 *
 * Node whose name and description can be edited.
 *
 */
public class NamedNode extends app2.base.NamedBase
implements NodeTextEditor

{
  
  /**
   * Sets the name of the entry's model element.
   * @param name
   *        New name to change the entry's name to
   */
  public void setName(String name) {
    // The name goes to the entry's model element, which must be non-null.
    NodeValueEditor.setNodeName(getEntry(), name);
  }
    
  /**
   * Sets the description for an Entry.
   * @param description
   *        New description to change the existing description of entry to
   */
  public void setDescription(String description) {
    NodeValueEditor.setNodeDescription(getEntry(), description);
  }  
}
