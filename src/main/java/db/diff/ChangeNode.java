/*
 * Node of a diff tree: a named, typed element with its action, child nodes and property changes;
 * addProperty folds chained edits of one property into one entry, and prune drops Change nodes
 * left empty.
 */
package db.diff;

import java.util.ArrayList;
import java.util.List;

public class ChangeNode {
  private String name;
  private String type;
  private ChangeAction action;
  private List<ChangeNode> children = new ArrayList<ChangeNode>();
  private List<ChangeProperty> properties = new ArrayList<ChangeProperty>();
  
  public ChangeNode(String name, String type, ChangeAction action) {
    this.name = name;
    this.type = type;
    this.action = action;
  }
  
  public String getName() {
    return name;
  }
  
  public String getType() {
    return type;
  }
  
  public ChangeAction getAction() {
    return action;
  }
  
  /**
   * When a change of the same name ended at prop's old value, the two merge: a to b then b to c
   * leaves one a-to-c entry at the end of the list, and a to b then b to a leaves none.
   */
  public void addProperty(ChangeProperty prop) {
    for (ChangeProperty p : properties) {
      if (p.getName().equals(prop.getName()) && equalsNullSafe(prop.getOldValue(), p.getNewValue())) {
        properties.remove(p);
        // Only keep the merged change if it does not return to p's original value.
        if (!equalsNullSafe(prop.getNewValue(), p.getOldValue())) {
          prop.setOldValue(p.getOldValue());
          properties.add(prop);
        }
        return;
      }
    }
    properties.add(prop);
  }
  
  public void addChild(ChangeNode child) {
    children.add(child);
  }
  
  public ChangeProperty[] getProperties() {
    return properties.toArray(new ChangeProperty[properties.size()]);
  }
    
  public ChangeNode[] getChildren() {
    return children.toArray(new ChangeNode[children.size()]);
  }
  
  private static boolean equalsNullSafe(Object obj1, Object obj2) {
    if (obj1 == null) {
      return obj2 == null;
    }
    return obj1.equals(obj2);
  }
  
  public void prune() {
    // getChildren returns a fresh array, so removing from children does not disturb the loop;
    // pruning the child first lets a Change node emptied by its own pruning be removed too.
    for (ChangeNode change : getChildren()) {
      change.prune();
      if (change.getAction() == ChangeAction.Change
          && change.getChildren().length == 0 && change.getProperties().length == 0) {
        children.remove(change);
      }
    }
  }
}
