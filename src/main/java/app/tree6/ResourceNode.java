/*
 * Base for every node in the resource tree: it holds the caption, icon, visibility flag and
 * optional ElementFilter, and leaves check state, selection and change notification to subclasses.
 * Two nodes are equal when their user objects are equal, so a node can be matched by the resource
 * it wraps. getLabel returns the caption for the Labeled interface.
 */
package app.tree6;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.diagram.types.ElementFilter;
import app.core.Labeled;

public abstract class ResourceNode extends DefaultMutableTreeNode implements Labeled, IconConstants
{
  protected String caption = "caption";
  protected ImageIcon icon = IconConstants.EMPTY_ICON;
  private boolean visible = true;
  protected ElementFilter filter;

  public ImageIcon getIcon2(boolean _expanded)
  {
    return icon;
  }

  public String getCaption()
  {
  return caption;
  }

  public String getLabel()
  {
  return getCaption();
  }

  @Override
  public boolean equals(Object o)
  {
    boolean equals = false;
    if(o instanceof ResourceNode)
    {
      Object obj = ((ResourceNode)o).getUserObject();
      // getUserObject must not be null, or equals throws. hashCode is overridden to match.
      equals = getUserObject().equals(obj);
    }

    return equals;
  }

  @Override
  public int hashCode()
  {
    Object obj = getUserObject();
    // A node without a user object hashes to 0; otherwise the hash follows the user object, as
    // equals does.
    return obj == null ? 0 : obj.hashCode();
  }

  public abstract boolean isCheckable();
  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean _flag)
  {
    visible = _flag;
    // What a change notifies is left to the subclass; ResourceTreeNode's version does nothing.
    notifyChanged();
  }

  public abstract void setSelected(boolean flag);
  public abstract boolean isSelected();
  public abstract void setChecked(boolean flag);
  public abstract boolean isPartial();
  public boolean isCheckEnabled()
  {
    return true;
  }

  public abstract void setResource(Object resource);
  public abstract void setSelectedObjects(Object objects[]);
  public abstract Object[] getSelectedObjects();
  public abstract TreePath[] getSelectedPaths();
  public abstract String getTooltip();
  public abstract void notifyChanged();
  public void setFilter(ElementFilter _filter)
  {
    filter = _filter;
  }
  public ElementFilter getFilter()
  {
    return filter;
  }
  public boolean accepts(Object _userElement)
  {
    // With no filter every element is accepted; otherwise the filter decides, e.g. DiagramFilter
    // rejects a MatrixDiagram.
    return filter == null? true:filter.accepts(_userElement);
  }
}
