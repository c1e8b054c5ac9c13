/*
 * Holds a name, label, description and path fixed at construction, plus a list of ItemData
 * children that only grows. getChildren copies the list into a new array on each call, so changes
 * to that array leave the node untouched. addChild appends in call order and keeps duplicates and
 * null.
 */
package app.model.tree;

import java.util.ArrayList;
import java.util.List;

public class ConnectorNode implements ChildContainer {

   private String name;
   private String label;
   private String description;
   private String path;
   private List<ItemData> children;

   public ConnectorNode(String name, String label,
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
