package app.diagram.layout3;

import java.util.Vector;

import app.model.ModelElement3;
import app.model.RelationshipEnd2;

/**
 * Tree node for layout. addChild sets the back link to the parent, and the children are kept in
 * insertion order.
 */
public class DiagramNode {
    private RelationshipEnd2 connection;
    private Vector children = new Vector(10);
    private ModelElement3 owner;
    private DiagramNode parent;
    private ModelElement3 element;

    public DiagramNode(ModelElement3 owner) {
      this.owner = owner;
    }

    public DiagramNode getParent()
    {
        return parent;
    }

    public DiagramNode getParentNode() {
        return getParent();
    }

    public ModelElement3 getElement() {
      return element;
    }

    public void setElement(ModelElement3 element) {
      this.element = element;
    }

    public RelationshipEnd2 getConnection() {
        return connection;
  }

  public void setConnection(RelationshipEnd2 connection) {
    this.connection = connection;
  }

  public void addChild(DiagramNode child) {
        child.parent = this;
        children.add(child);
  }


  /**
   * Returns a new array, so callers cannot change the child list through it.
   */
  public DiagramNode[] getChildren() {
    return (DiagramNode[]) children.toArray(new DiagramNode[children.size()]);
  }


  public ModelElement3 getOwner() {
    return owner;
  }

  /** The element at the root of the tree, that each node of the tree is made for. */
  public ModelElement3 getRoot() {
    return owner;
  }

  /** The association end that leads from the parent node to this one. */
  public void setLink(RelationshipEnd2 link) {
    setConnection(link);
  }

    /**
     * Depth-first search of this node and all its descendants, comparing by identity rather than
     * equals.
     */
    public boolean containsElement(ModelElement3 element)
    {
        if(this.element == element)
        {
            return true;
        }
        DiagramNode[] nodes = getChildren();
        for(int i = 0; i < nodes.length; i++)
        {
            if(nodes[i].containsElement(element))
            {
                return true;
        }
            }
        return false;
    }

  /** The association end that leads from the parent node to this one (getConnection). */
  public RelationshipEnd2 getRelationshipEnd() {
    return getConnection();
  }
}
