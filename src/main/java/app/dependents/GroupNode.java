/*
 * Lazy tree node for a Diagram3 group whose children are built on the first getChildCount call. It
 * walks the group's diagrams, keeps those that pass the filter rules, sorts their TreeItems with
 * NodeOrder and wraps each in an ElementNode. Each ElementNode points back here to reach the
 * owning panel.
 */
package app.dependents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.layout.ElementPair;
import app.project.IconProvider;
import app.tree.NodeOrder;
import app.tree.TreeItem;

class GroupNode extends DefaultMutableTreeNode {
  @Override
  public boolean isLeaf() {
    return false;
  }

  // Children are built on first request.
  @Override
  public int getChildCount() {
    if (!this.loaded) {
      // Must be set before the adds below, because DefaultMutableTreeNode.add calls getChildCount,
      // which would otherwise run this loader again.
      this.loaded = true;
      Diagram3 group = (Diagram3)((TreeItem)this.getUserObject()).getData();
      TreeItem node;
      DefaultMutableTreeNode childNode;
      DiagramElement de;
      boolean load;
      Diagram2 content;
      boolean lookOk;
      Iterator elements;
      ElementPair linkerpair = null;
      // Every child item shares this one icon, taken from the group's icon key.
      ImageIcon icon = IconProvider.getInstance().getIcon(group.getIconKey());
      int grsize = group.size();
      ArrayList childNodes = new ArrayList(grsize);
      Iterator iter = group.diagrams();
      while (iter.hasNext()) {
	content = (Diagram2)iter.next();
	// Diagrams are tested element by element unless unmatched entries are hidden and the diagram
	// is a container; that case is decided by its element pair.
	if ((!this.owner.hideUnmatched || !(content instanceof ContainerGraphic))) {
	  load = true;
	  // Excluded diagrams are never listed.
	  if (!content.isExcluded()) {
	    lookOk = false;
	    elements = content.elements();
	    // The scan stops at the first element that passes the filter or visible-name test; a
	    // diagram with no elements is left out.
	    for (;(!lookOk&&elements.hasNext());) {
	      de = (DiagramElement)elements.next();
	      lookOk = this.owner.matchesFilter(de)||this.owner.isVisibleName(de);
	    }
	    load = lookOk;
	  } else {
	    load = false;
	  }
	  if (load) {
	    node = new TreeItem(content.getName(), icon, content);
	    childNodes.add(node);
	  }
	} else {
	  linkerpair = ((ContainerGraphic)content).getElementPair(false);
	  if (linkerpair!=null&&this.owner.hasMatchingDescendant(linkerpair)) {
	    node = new TreeItem(content.getName(), icon, content);
	    childNodes.add(node);
	  }
	}
      }
      int size = childNodes.size();
      if (size>1) {
        Collections.sort(childNodes, new NodeOrder());
      }
      for (int idx = 0; idx<size; idx++) {
	childNode = new ElementNode(this);
	childNode.setUserObject(childNodes.get(idx));
	this.add(childNode);
      }
    }
    return super.getChildCount();
  }

  private boolean loaded = false;

  final LayoutTreePanel owner;

  GroupNode(LayoutTreePanel owner) {
    super();
    this.owner = owner;
  }

}
