/*
 * Base for tree filters that judge model objects with a subclass test. Object nodes of kind 'a' or
 * 'c' are checked with matchesElement, and parameter nodes always pass. A rejected node may still
 * be kept for its children, so the path to matching descendants stays visible.
 */
package app.conflict;

import app.checkin.ModelElement2;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

abstract class ElementKindFilter
  extends TreeFilter
{

  final TypeFilterModel parentModel;

  ElementKindFilter(TypeFilterModel parentModel)
  {
    super(parentModel);

    this.parentModel = parentModel;
  }

  @Override
  boolean accepts(DefaultMutableTreeNode node)
  {
    boolean accept = false;
    boolean isObjectNode = false;
    Object userObject = node.getUserObject();
    if ((userObject instanceof ExplorerNode))
    {
      ExplorerNode en = (ExplorerNode) userObject;
      if ((en instanceof ObjectNode))
      {
        isObjectNode = true;
        ModelElement2 me =
          ((ObjectNode) en).getObject();
        char ch = me.getKind();
        // Objects of any other kind skip matchesElement and fall through to the child check below.
        if ((ch == 'a') || (ch == 'c'))
        {
          accept = matchesElement(me);
        }
      }
      else if ((en instanceof ParameterNode))
      {
        accept = true;
      }
    }
    if (!accept)
    {
      if (isObjectNode)
      {
        // an object node stays visible if it has any child that is not a parameter
        int cc = node.getChildCount();
        if (cc > 0)
        {
          int start = 0;
          for (int i = start; i < cc; i++)
          {
            TreeNode child = node.getChildAt(i);
            boolean isParam = false;
            if (((child instanceof DefaultMutableTreeNode))
              && ((((DefaultMutableTreeNode) child)
                .getUserObject() instanceof ParameterNode)))
              isParam = true;
            if (!isParam)
              return true;
          }
        }
      }
      else
      {
        // A rejected node that is not an object node survives only if it has children; for
        // example, zero children gives false, while one or more gives true.
        int t = 1;
        accept = node.getChildCount() >= t;
      }
    }
    return accept;
  }

  protected abstract boolean matchesElement(ModelElement2 element);
}
