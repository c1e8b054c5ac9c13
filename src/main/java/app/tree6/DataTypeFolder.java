/*
 * Tree folder node that groups data-type entries under the caption "Data Types". Its checkbox
 * state is not stored but derived from its children: isSelected ORs the children's selection, and
 * setChecked and setSelectedObjects pass the call on to every SelectableNode child.
 * getSelectedObjects and getSelectedPaths gather the children's results only while at least one
 * child is selected. The owning node calls containsModel to avoid adding the same model element to
 * the folder twice.
 */
package app.tree6;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.altalix.IconLoader;

public class DataTypeFolder extends ResourceNode
{
  /**
   * Both icons are loaded once per folder instance; getIcon2 only picks between them by the open
   * state.
   */
  private ImageIcon openIcon = IconLoader.loadIcon("icons/JALTATOR/diagram/DataTypeOpenFolder.png");
  private ImageIcon closeIcon = IconLoader.loadIcon("icons/JALTATOR/diagram/DataTypeCloseFolder.png");

  public DataTypeFolder()
  {
    caption = "Data Types";
    // The user object starts out as the caption string; setResource replaces it with whatever
    // resource it is given.
    setUserObject(caption);
  }

  @Override
  public void setResource(Object resource)
  {
    setUserObject(resource);
  }

  @Override
  public ImageIcon getIcon2(boolean open)
  {
    if (open)
      return openIcon;
    else
      return closeIcon;
  }

  @Override
  public boolean isCheckable()
  {
    return true;
  }

  public boolean containsModel(ModelElement3 model)
  {
    // The comparison uses == so it matches by identity, not equals, and children that are not
    // ResourceNode instances are ignored.
    Enumeration enm = children();

    while (enm.hasMoreElements()) {
      Object obj = enm.nextElement();

      if (obj instanceof ResourceNode)
        if (((ResourceNode)obj).getUserObject() == model)
          return true;
    }

    return false;
  }

  @Override
  public void setSelected(boolean selected) {}

  @Override
  public boolean isSelected()
  {
    // Example: children reporting false and true give true; a folder with no children reports
    // false.
    if (getChildCount() > 0) {
      boolean selected = false;
      Enumeration enm = children();

      while (enm.hasMoreElements()) {
        Object obj = enm.nextElement();

        if (obj instanceof SelectableNode) {
          selected |= ((SelectableNode)obj).isSelected();
        }
      }

      return selected;
    }

    return false;
  }
  @Override
  public void setChecked(boolean selectionFlag)
  {
    // With no children the call reaches the empty setSelected, so checking an empty folder changes
    // nothing.
    if (getChildCount() == 0) {
      setSelected(selectionFlag);

    }
    else {
      Enumeration enm = children();

      while (enm.hasMoreElements()) {
        Object obj = enm.nextElement();

        if (obj instanceof SelectableNode) {
          ((SelectableNode)obj).setChecked(selectionFlag);
        }
      }
    }
  }

  @Override
  public boolean isPartial() {
    // An empty folder reports partial as true.
    if (getChildCount() == 0)
      return true;

    boolean partial = true;
    Enumeration enm = children();

    while (enm.hasMoreElements()) {
      Object obj = enm.nextElement();

      if (obj instanceof SelectableNode) {
        // Partial stays true only while every selectable child is both selected and partial; a
        // single child failing either test turns it false for good.
        partial &= (((ResourceNode)obj).isSelected()) && (((SelectableNode)obj).isPartial());
      }
    }

    return partial;
  }

  @Override
  public void setSelectedObjects(Object[] objs) {
    Enumeration enm = children();

    while (enm.hasMoreElements()) {
      Object obj = enm.nextElement();

      if (obj instanceof SelectableNode)
        ((SelectableNode)obj).setSelectedObjects(objs);
    }
  }

  @Override
  public Object[] getSelectedObjects()
  {
    Vector temp = new Vector();

    // Returns null rather than an empty array when nothing below is selected, so callers must
    // handle null.
    if (isSelected()) {
      Enumeration enm = children();

      while (enm.hasMoreElements()) {
        Object obj = enm.nextElement();

        if (obj instanceof SelectableNode) {
          Object[] ele = ((SelectableNode)obj).getSelectedObjects();

          for (int i = 0; i < ele.length; i++) {
            temp.addElement(ele[i]);
          }
        }
      }

      return temp.toArray();
    }

    return null;
  }

  @Override
  public TreePath[] getSelectedPaths()
  {
    Vector temp = new Vector();

    if (isSelected()) {
      Enumeration enm = children();

      while (enm.hasMoreElements()) {
        Object obj = enm.nextElement();

        if (obj instanceof SelectableNode)
        {
          TreePath[] paths = ((SelectableNode)obj).getSelectedPaths();

          // Null path arrays from children are skipped here, whereas getSelectedObjects iterates
          // child arrays directly.
          if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
              temp.addElement(paths[i]);
            }
          }
        }
      }

      // Vector.toArray() would give Object[], so the paths are copied into a typed TreePath array.
      TreePath[] paths = new TreePath[temp.size()];

      for (int i = 0; i < paths.length; i++) {
        paths[i] = ((TreePath)temp.elementAt(i));
      }

      return paths;
    }

    return null;
  }

  @Override
  public String getTooltip()
  {
    return null;
  }

  @Override
  public void notifyChanged() {
  }
}
