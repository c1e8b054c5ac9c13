/*
 * Declares what a diagram layout must do: place nodes, route transitions, report its name, and
 * manage the settings and selected diagram types that LayoutBase stores.
 */
package app.diagram.layout;

import app.diagram.Diagram2;

public interface LayoutOptions {
   public String[] getDiagramTypes();

   /**
    * Receives the graph whose nodes are to be placed. LinearLayout does nothing when the graph is
    * null.
    */
   public void layoutNodes(Diagram2 graph);

   public void routeTransitions(Diagram2 graph);

   public String getLayoutName();

   public String getResourceLabel();

   public void setResourceLabel(String label);

   public String getTypeAt(int index);

   public void addType(String type);

   public void removeType(String type);

   public String removeTypeAt(int index);

   public boolean hasType(String type);

   public void setAutoRoute(boolean autoRoute);

   public boolean isAutoRoute();

   public void setShowNames(boolean showNames);

   public boolean isShowNames();

   public void setColumnSpacing(int spacing);

   public int getColumnSpacing();

   public void setRowSpacing(int spacing);

   public int getRowSpacing();
}
