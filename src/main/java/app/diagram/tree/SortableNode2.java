/*
 * Get and set the custom sort ids of a node's element.
 */
package app.diagram.tree;

public interface SortableNode2 {
   void setSortIds(String[] ids);

   String[] getSortIds();
}
