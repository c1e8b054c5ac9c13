/*
 * Contract for an ordered list of Node2 children addressed by index and found by name plus numeric
 * suffix. NodeList2 implements it directly, and GroupNode by delegation.
 */
package app.layout7;

import java.util.Iterator;

public interface NodeCollection {

 public void insertChild(int index, Node2 child);

 public void addChild(Node2 child);

 public Node2 getChild(int index);

 public Node2 findChild(String fullName, int index);

 public void removeChild(Node2 child);

 public void removeChildAt(int index);

 public int indexOfChild(Node2 child);

 public int childCount();

 public Iterator childIterator();

 public Node2[] getChildren();

 public void clearChildren();

}
