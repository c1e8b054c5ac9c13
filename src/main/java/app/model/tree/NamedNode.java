/*
 * Holds four strings fixed at construction and an append-only list of ItemData children.
 * getChildren returns a fresh array in insertion order on each call, so altering it does not alter
 * the node. addChild keeps duplicates and null.
 */
package app.model.tree;

import java.util.ArrayList;

public class NamedNode implements ChildContainer {

   private String name;
   private String label;
   private String description;
   private String path;
   private ArrayList<ItemData> children;

   public NamedNode(String name, String label,
      String description, String path) {

      this.name = name;
      this.label = label;
      this.description = description;
      this.path = path;
      children = new ArrayList<ItemData>();
   }

   public String getName() {
      return name;
   }

   public String getLabel() {
      return label;
   }

   public String getDescription() {
      return description;
   }

   public String getPath() {
      return path;
   }

   public ItemData[] getChildren() {
      return children.toArray(new ItemData[children.size()]);
   }

   public void addChild(ItemData child) {
      children.add(child);
   }

}
