/*
 * Tree model rooted at a JavaResourcesTreeNode. setResource builds the root from a ResourceRoot
 * and must run before the selection methods, which pass straight to the root. valueForPathChanged
 * applies a checkbox edit to the node and refreshes the node, its ancestors and its direct
 * children.
 */
package app.tree6;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.ObservableTreeModel;
import app.javaresource.ResourceRoot;

public class ReverseViewTreeModel extends ObservableTreeModel
{

  protected JavaResourcesTreeNode rootNode;



  public void setResource(ResourceRoot resourceRoot)
    {
    rootNode = new JavaResourcesTreeNode();
    rootNode.setResource(resourceRoot);


    setRoot(rootNode);
    }

  public void setSelectedObjects(Object[] objects)
    {
    rootNode.setSelectedObjects(objects);
    }

  public Object[] getSelectedObjects()
    {
    return rootNode.getSelectedObjects();
    }

  public TreePath[] getSelectedPaths()
    {
    return rootNode.getSelectedPaths();
    }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue)
    {
    Object obj = path.getLastPathComponent();
    if(obj instanceof ResourceNode)
      {
      if(newValue instanceof Boolean)
        {
        ResourceNode node = (ResourceNode)obj;
        if(node.isCheckable())
          {
          boolean selected = ((Boolean)newValue).booleanValue();
          node.setChecked(selected);
          nodeChanged(node);
          // Ancestors are refreshed too, since checking a child can change how they draw, e.g. as
          // partially checked.
          Object[] pathComponents = path.getPath();
          for(int i = 0; i < pathComponents.length; i++)
            {
            if(pathComponents[i] instanceof TreeNode)
              {
              nodeChanged((TreeNode)pathComponents[i]);
              }
            }
          // Direct children are refreshed because checking may change their state; deeper
          // descendants are not notified here.
          int count = node.getChildCount();
          if(count > 0)
            {
            int[] indices = new int[count];
            for(int i = 0; i < count; i++)
              {
              indices[i] = i;
              }
            nodesChanged(node, indices);
            }
          }
        }
      }
    }

  /**
   * The diagram type serves as the root's sort mode and is reapplied only when it differs.
   */
  @Override
  public void setDiagramType(byte diagramType)
    {
    // Configure sorting in view
    byte mode = rootNode.getSortMode();
    if(diagramType != mode)
      {
      rootNode.apply(diagramType);
      }
    }

  @Override
  public byte getDiagramType()
    {
    return rootNode.getSortMode();
    }
}
