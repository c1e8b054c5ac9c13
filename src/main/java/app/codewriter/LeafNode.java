package app.codewriter;

/**
 *
 * Leaf node whose name and description can be edited.
 *
 */
public class LeafNode extends app2.base.LeafBase
implements NodeTextEditor
{

  /**
   * Sets the name of the entry's model element.
   * @param name
   *        New name to change the entry's name to
   */
  public void setName(String name) {
    // The entry's model element must be non-null, or this throws.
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
