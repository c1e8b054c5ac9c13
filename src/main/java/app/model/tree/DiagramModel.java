/*
 * Holds a name and title fixed at construction, plus two growing lists: one of NamedNode elements
 * and one of ConnectorNode connectors. Each getter copies its list into a new array in insertion
 * order, so editing the returned array leaves the model unchanged. The add methods append and keep
 * duplicates.
 */
package app.model.tree;

import java.util.ArrayList;
import java.util.List;

public class DiagramModel {

   private String name;
   private String title;
   private List<NamedNode> elements;
   private List<ConnectorNode> connectors;

   public DiagramModel(String name, String title) {
      this.name = name;
      this.title = title;
      this.elements = new ArrayList<NamedNode>();
      this.connectors = new ArrayList<ConnectorNode>();
   }

   public String getName() {
      return name;
   }

   public String getTitle() {
      return title;
   }

   public NamedNode[] getElements() {
      return elements.toArray(new NamedNode[elements.size()]);
   }

   public ConnectorNode[] getConnectors() {
      return connectors.toArray(new ConnectorNode[connectors.size()]);
   }

   public void addElement(NamedNode child) {
      elements.add(child);
   }

   public void addConnector(ConnectorNode child) {
      connectors.add(child);
   }

}
