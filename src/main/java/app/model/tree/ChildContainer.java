/*
 * Lets callers read a node's ItemData children and append new ones.
 */
package app.model.tree;

public interface ChildContainer {

   public ItemData[] getChildren();
   public void addChild(ItemData child);

}
