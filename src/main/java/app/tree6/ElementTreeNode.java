/*
 * Builds a tree node for one diagram node: setResource stores the node, derives its caption and
 * icon, and adds a child for each element that has a model element. Visibility drives the caption,
 * and notifyChanged passes it on to the children; the selection and checking methods do nothing.
 */
package app.tree6;

import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.tree.TreePath;

import app.project.IconProvider;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

public class ElementTreeNode extends ResourceNode {

  protected DiagramNode element;

  public ElementTreeNode() {
  }

  @Override
  public void setResource(Object o) {
    // Any other object is ignored, leaving the node empty.
    if (o instanceof DiagramNode) {
      super.setUserObject(o);
      element = (DiagramNode) o;
      caption = getLabel(element);
      updateIcon();
      addChildren();
    }
  }

  protected void addChildren() {
    // If an element throws, the error is logged and the rest of the elements are skipped.
    try {
      Iterator iter = element.getElements();
      while (iter.hasNext()) {
        Object o = iter.next();
        if (o instanceof DiagramElement) {
          DiagramElement de = (DiagramElement) o;
          // Elements without a model element get no child node; the factory may also return null.
          if (de.getModelElement() != null) {
            ResourceNode node = TreeNodeFactory.getInstance().createDefaultNode(o);
            if (node != null) {
              add(node);
            }
          } // model element
        }
      } // while
    } catch (Exception ex) {
      Logger.error(ex);
    }
  }

  @Override
  public void notifyChanged() {
    // The caption is recomputed because it depends on visibility, which may have changed.
    caption = getLabel(element);

    Enumeration en = children();
    while (en.hasMoreElements()) {
      Object o = en.nextElement();
      if (o instanceof ResourceNode) {
        ResourceNode node = (ResourceNode) o;
        node.setVisible(isVisible());
      }
    }
  }

  protected String getLabel(DiagramNode element) {
    // The placeholder is kept when there is no model element; otherwise a visible node shows the
    // nickname and a hidden one shows the name.
    String s = "No Model Element";
    if (element.getModelElement() != null) {
      if (isVisible()) {
        s = element.getModelElement().getNickname();
      } 
      else {
        s = element.getModelElement().getName();
      }
    }
    return s;
  }

  public void updateIcon() {
    IconProvider ip = IconProvider.getInstance();
    this.icon = ip.getIcon(element);
  }

  @Override
  public boolean isCheckable() {
    return false;
  }

  @Override
  public boolean isPartial() {
    return false;
  }

  @Override
  public boolean isSelected() {
    return false;
  }

  @Override
  public void setSelected(boolean b) {
  }

  @Override
  public void setChecked(boolean b) {
  }

  @Override
  public TreePath[] getSelectedPaths() {
    return null;
  }

  @Override
  public void setSelectedObjects(Object[] objects) {
  }

  @Override
  public Object[] getSelectedObjects() {
    return null;
  }

  @Override
  public boolean accepts(Object o) {
    return true;
  }

  @Override
  public String getTooltip() {
    return caption;
  }

}
