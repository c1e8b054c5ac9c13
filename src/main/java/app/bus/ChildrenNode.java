/*
 * Collects the children of one element id from two models of a ModelProvider into a tree node. The
 * result model supplies the primary side and the working model supplies the secondary side. The
 * node has no payload, kind NONE and a fixed label, and it cannot be expanded.
 */
package app.bus;

import app.model.ModelElement3;
import app.sync2.ModelProvider;

public class ChildrenNode implements TreeNode2
{

  private ModelElement3[] primaryChildren, secondaryChildren;

  public ChildrenNode(ModelProvider context, String id)
  {
    ModelElement3 parent;

    parent = context.getResultModel().getElementIndex().findChildren(id);
    // Either array stays null when its model has no element for the id.
    if (parent != null)
    {
      primaryChildren = parent.toChildrenArray();
    }

    parent = context.getModel().getElementIndex().findChildren(id);
    if (parent != null)
    {
      secondaryChildren = parent.toChildrenArray();
    }
  }

  public Object getSecondaryChildren()
  {
    return secondaryChildren;
  }

  public Object getPrimaryChildren()
  {
    return primaryChildren;
  }

  public boolean isExpandable()
  {
    return false;
  }

  public Object getPayload()
  {
    return null;
  }

  public int getKind()
  {
    return KIND_NONE;
  }

  public void refresh()
  {
  }

  public void close()
  {
  }

  public String getLabel()
  {
    return "Children";
  }
}
