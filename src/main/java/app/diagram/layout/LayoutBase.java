/*
 * Holds the settings shared by layouts: spacings, auto-route and show-names flags, a label, a list
 * of selected diagram type names and a fixed list of supported diagram types. It also provides
 * compareVersions, which compares dotted numeric strings, and computeBounds, which measures the
 * area a graph's elements cover. Subclasses supply layoutNodes, routeTransitions and getLayoutName
 * from LayoutOptions.
 */
package app.diagram.layout;

import java.awt.Rectangle;
import java.util.Vector;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.IdGenerator;

public abstract class LayoutBase implements LayoutOptions {
   /**
    * Returns the array field itself, so any change a caller makes to it shows in later calls.
    */
   public String[] getDiagramTypes() {
      return diagramTypes;
   }

   public String getResourceLabel() {
      return resourceLabel;
   }

   public void setResourceLabel(String resourceLabel) {
      this.resourceLabel = resourceLabel;
   }

   public String getTypeAt(int index) {
      return (String) selectedTypes.get(index);
   }

   /**
    * Keeps selectedTypes free of duplicates: adding a name that is already present does nothing.
    */
   public void addType(String type) {
      if (!hasType(type)) {
         selectedTypes.add(type);
      }
   }

   /**
    * Removes the first equal entry, if there is one. removeTypeAt removes by position instead and
    * returns the removed name.
    */
   public void removeType(String type) {
      selectedTypes.remove(type);
   }

   public String removeTypeAt(int index) {
      return (String) selectedTypes.remove(index);
   }

   public boolean hasType(String type) {
      return selectedTypes.contains(type);
   }

   /**
    * Returns 1, -1 or 0. A string without a dot is parsed whole. Otherwise the part before the
    * first dot is parsed as the major number, and the rest is compared by recursion. A null or
    * non-numeric part counts as 0, and a string that starts with a dot counts as 0 with no
    * remainder. Example: "1.10" against "1.9" ties at 1, then compares "10" with "9" and returns
    * 1. "2" against "2.0" ties, then compares null with "0", which both count as 0, and returns 0.
    */
   public int compareVersions(String version1, String version2) {
      String major1 = null;
      String minor1 = null;
      int value1 = 0;
      int index1 = -1;
      String major2 = null;
      String minor2 = null;
      int value2 = 0;
      int index2 = -1;

      if (version1 != null) {
         index1 = version1.indexOf(".");
         if (index1 == -1) {
            try {
               value1 = Integer.parseInt(version1);
            } catch (NumberFormatException ex) {
            }
         }
      }
      if (version2 != null) {
         index2 = version2.indexOf(".");
         if (index2 == -1) {
            try {
               value2 = Integer.parseInt(version2);
            } catch (NumberFormatException ex) {
            }
         }
      }
      if (index1 > 0) {
         major1 = version1.substring(0, index1);
         minor1 = version1.substring(index1 + 1);
         try {
            value1 = Integer.parseInt(major1);
         } catch (NumberFormatException ex) {
         }
      }
      if (index2 > 0) {
         major2 = version2.substring(0, index2);
         minor2 = version2.substring(index2 + 1);
         try {
            value2 = Integer.parseInt(major2);
         } catch (NumberFormatException ex) {
         }
      }
      if (value1 > value2) {
         return 1;
      }
      if (value1 < value2) {
         return -1;
      }
      if ((minor1 == null) && (minor2 == null)) {
         return 0;
      } else {
         return compareVersions(minor1, minor2);
      }
   }

   /**
    * Validates the graph first, then unions each element's rectangle into one that starts empty at
    * the origin. The result therefore always contains the point (0,0), and a graph with no
    * elements gives (0,0,0,0).
    */
   protected Rectangle computeBounds(Diagram2 graph) {
      Rectangle bounds = new Rectangle();
      Rectangle rc = null;
      DiagramElement node = null;
      int x = 0;
      int y = 0;
      int width = 0;
      int height = 0;
      graph.validate();
      for (int i = 0; i < graph.getElementCount(); i++) {
         node = graph.getElement(i);
         x = node.getX();
         y = node.getY();
         width = node.getWidth();
         height = node.getHeight();
         rc = new Rectangle(x, y, width, height);
         bounds.add(rc);
      }
      return bounds;
   }

   public void setAutoRoute(boolean autoRoute) {
      this.autoRoute = autoRoute;
   }

   public boolean isAutoRoute() {
      return autoRoute;
   }

   public void setShowNames(boolean showNames) {
      this.showNames = showNames;
   }

   public boolean isShowNames() {
      return showNames;
   }

   public void setColumnSpacing(int columnSpacing) {
      this.columnSpacing = columnSpacing;
   }

   public int getColumnSpacing() {
      return columnSpacing;
   }

   public void setRowSpacing(int rowSpacing) {
      this.rowSpacing = rowSpacing;
   }

   public int getRowSpacing() {
      return rowSpacing;
   }

   private int columnSpacing = 0;
   private int rowSpacing = 0;
   private boolean autoRoute = true;
   private boolean showNames = true;
   private Diagram2 currentGraph = null;
   private Vector selectedTypes = new Vector();
   private String[] diagramTypes = {"UseCaseDiagram",
                                    "ClassDiagram",
                                    "InteractionDiagram",
                                    "CollaborationDiagram",
                                    "StateDiagram",
                                    "ActivityDiagram",
                                    "ComponentDiagram",
                                    "CollaborationDiagram"};
   /**
    * Each instance takes a fresh value from IdGenerator when it is created.
    */
   public String resourceLabel = IdGenerator.nextId();
}
