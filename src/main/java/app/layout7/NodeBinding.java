/*
 * Holds a node, a parent group and a key in public final fields set once by the constructor.
 */
package app.layout7;

public class NodeBinding {

 public final Node2 node;
 public final GroupNode parentGroup;
 public final String key;

 public NodeBinding(Node2 node, GroupNode parentGroup, String key) {
  this.node = node;
  this.parentGroup = parentGroup;
  this.key = key;
 }

}
