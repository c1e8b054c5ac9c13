/*
 * Tree node that carries a checked flag alongside its user object. In auto mode, setting the flag
 * cascades to every descendant, and each change then walks up the ancestor chain so that each
 * ancestor ends up selected exactly when at least one of its direct children is selected.
 * findChild looks up a direct child by its user object, which TreeBuilder uses to merge shared
 * path segments.
 */
package app.fileselect;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class CheckNode extends DefaultMutableTreeNode  {
  public final static int MODE_MANUAL = 0;//selection is set per node
  public final static int MODE_AUTO  = 4;//selecting a node also selects its children
  protected int mode;
  protected boolean selected;
  public CheckNode(){this(null);}
  public CheckNode(Object userObject) {
    // Both constructors put new nodes in auto mode; this one also leaves them unselected.
    this(userObject, true, false);
    setMode(MODE_AUTO);
  }
  public CheckNode(Object userObject, boolean allowsChildren, boolean selected){
    super(userObject, allowsChildren);
    this.selected=selected;
    setMode(MODE_AUTO);
  }
  public void setMode(int mode) {
    this.mode = mode;
  }
  public int getMode() {
    return mode;
  }
  public void setSelected(boolean selected) {
    this.selected = selected;
    // children is null until the first child is added, so leaves skip the cascade; each child's
    // own setSelected also runs the upward update, so this node is recomputed from its children
    // after the cascade.
    if (mode == MODE_AUTO && children != null) {
        Enumeration enum1 = children.elements();
        while (enum1.hasMoreElements()) {
        CheckNode node =(CheckNode)enum1.nextElement();
        node.setSelected(selected);
      }
    }
    updateParentSelection(this);
  }
  /**
   * Recomputes each ancestor from its direct children only, writing the field directly so no
   * cascade back down starts; recursion ends at the root, whose parent is null.
   */
  public void updateParentSelection(CheckNode node){
    CheckNode parent = (CheckNode)node.getParent();
    if(parent!=null){
      boolean pselected = parent.isSelected();
      boolean found=false;
      Enumeration enum1 = parent.children.elements();
      while (enum1.hasMoreElements()){
        CheckNode n=(CheckNode)enum1.nextElement();
        if (n.isSelected()){
          found=true;
        }
      }
      if(pselected&&!found){
        parent.selected=false;
      }
      else if(!pselected&&found){
        parent.selected=true;
      }
      updateParentSelection(parent);
    }
  }
  public boolean isSelected() {
    return selected;
  }
  public CheckNode findChild(String name){
    if (children != null) {
        Enumeration enum1 = children.elements();
        while (enum1.hasMoreElements()) {
        CheckNode child = (CheckNode)enum1.nextElement();
        // The first child whose user object equals the name wins, so later duplicates are never
        // returned.
        if (child.userObject.equals(name)){
          return child;
        }
      }
    }
    return null;
  }
}
