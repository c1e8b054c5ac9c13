/*
 * Vector-backed NodeCollection that holds child nodes in insertion order.
 */
package app.layout7;

import java.util.Iterator;
import java.util.Vector;

public class NodeList2 implements NodeCollection {

 private Vector children;

 public NodeList2() {
  children = new Vector();
 }

 public void insertChild(int index, Node2 child) {
  children.add(index, child);
 }

 public void addChild(Node2 child) {
  insertChild(childCount(), child);
 }

 public Node2 getChild(int index) {
  // Unlike CellList.getCell, an index out of range throws instead of returning null.
  return (Node2) children.get(index);
 }

 /**
  * Matches the full name name + "_" + index, so ("addr", 1) finds "addr_1". Scanning from the end
  * returns the most recently added match.
  */
 public Node2 findChild(String name, int index) {
  for (int i = (childCount() - 1); i >= 0; i--) {
   Node2 child = getChild(i);
   if (child.getFullName().equals(name + "_" + index))
    return child;
  }

  return null;
 }

 public void removeChild(Node2 child) {
  children.remove(child);
 }

 public void removeChildAt(int index) {
  removeChild(getChild(index));
 }

 public int indexOfChild(Node2 child) {
  return children.indexOf(child);
 }

 public Iterator childIterator() {
  return children.iterator();
 }

 public Node2[] getChildren() {
  return (Node2[]) children.toArray(new Node2[childCount()]);
 }

 public void clearChildren() {
  children.clear();
 }

 public int childCount() {
  return children.size();
 }

}
