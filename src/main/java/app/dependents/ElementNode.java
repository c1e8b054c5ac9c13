/*
 * Lazy tree node for one diagram under a GroupNode, whose user object is a TreeItem wrapping a
 * Diagram2. The first getChildCount call loads the children and later calls only count them. It
 * reaches the panel through its GroupNode parent and hands the gathered elements to the panel's
 * sortAndAddItems.
 */
package app.dependents;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.layout.ElementPair;
import app.tree.TreeItem;

class ElementNode extends DefaultMutableTreeNode {
  @Override
  public boolean isLeaf() {
    return false;
  }

  // Children are built on first request.
  @Override
  public int getChildCount() {
    if (!this.loaded) {
      // Set before loading, so any re-entry into getChildCount while children are being added
      // skips the load.
      this.loaded = true;
      Diagram2 content = (Diagram2)((TreeItem)this.getUserObject()).getData();
      ElementPair linkerpair = null;
      if (!this.parent.owner.hideUnmatched||!(content instanceof ContainerGraphic)) {
        int count = content.getElementCount();
        if (count>0) {
	  ArrayList tmp = new ArrayList(count*2);
	  final Iterator iter = content.elements();
	  DiagramElement de = null;
	  DiagramNode child = null;
	  for (;iter.hasNext();) {
	    de = (DiagramElement)iter.next();
	    // An element stays if either the filter or the visible-name check accepts it.
	    if (!this.parent.owner.matchesFilter(de)&&!this.parent.owner.isVisibleName(de)) {
	      continue;
	    }
	    if (!(de instanceof DiagramNode)) {
	      continue;
	    }
	    child = (DiagramNode)de;
	    // Nodes inside a container are skipped, so only top-level nodes are listed here.
	    if (child.getContainer()!=null) {
	      continue;
	    }
	    tmp.add(de);
	  }
	  this.parent.owner.sortAndAddItems(tmp, this);
	}
      } else {
        // When unmatched entries are hidden, a container shows only its element pair, and only if
        // that pair has a matching descendant.
        linkerpair = ((ContainerGraphic)content).getElementPair(false);
        if (linkerpair!=null&&this.parent.owner.hasMatchingDescendant(linkerpair)) {
          this.parent.owner.addItemNode(linkerpair, this);
        }
      }
    }
    return super.getChildCount();
  }

  private boolean loaded = false;

  final GroupNode parent;

  ElementNode(GroupNode parent) {
    super();
    this.parent = parent;
  }

}
