/*
 * Base for the Commit, Update from Server and Conflict tree filters. Subclasses supply only
 * typeName(), and accepts() chooses its test by comparing that name. A node with children always
 * passes, so branches stay visible, and only leaf tree nodes holding an ExplorerNode are tested.
 */
package app.conflict;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import javax.swing.tree.DefaultMutableTreeNode;

abstract class ChangeStateFilter
  extends TreeFilter
{

  final TypeFilterModel parentModel;

  ChangeStateFilter(TypeFilterModel parentModel)
  {
    super(parentModel);

    this.parentModel = parentModel;
  }

  @Override
  public boolean accepts(DefaultMutableTreeNode node)
  {
    boolean accept = true;
    if (node.getChildCount() < 1)
    {
      Object userObject = node.getUserObject();
      if ((userObject instanceof ExplorerNode))
      {
        ExplorerNode en = (ExplorerNode) userObject;
        String tn = typeName();
        if ("Commit" == tn)
          accept = en.hasChildren();
        if ("Update from Server" == tn)
        {
          accept = en.isLeafNode();
          if ((accept) && ((en instanceof ParameterNode)))
          {
            ModelProperty mp =
              ((ParameterNode) en).getParameter();
            ModelElement2 me;
            // walk up the parents until one has a connector element
            do
            {
              me =
                mp.getConnector();
              if (me == null)
              {
                mp = mp.getParent();
              }
              else
              {
                mp = null;
              }
            }
            while (mp != null);
            // A parameter leaf whose nearest connector element is new with group 'D' is hidden
            // from the update view, even though it is a leaf.
            if ((me != null) && (me.isNew()) && (me.getGroup() == 'D'))
            {
              accept = false;
            }
          }
        }
        // The conflict view keeps disabled nodes as well as nodes that report a conflict.
        if ("Conflict" == tn)
          accept = (!en.isEnabled()) || (en.hasConflict());
      }
    }
    return accept;
  }
}
