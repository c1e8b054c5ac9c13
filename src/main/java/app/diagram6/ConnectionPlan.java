/*
 * Collects diagram elements and pending widget-to-widget links while a sheet is being built, then
 * resolves them all in one call to apply(). Builders call add, addShape, addConnection or
 * assignOwner in any order; apply must run after every widget has been given its diagram element,
 * because a link is only resolved through the widgets' current data. apply also gives z-orders to
 * the collected shapes that still have none.
 */
package app.diagram6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import v.form.Widget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ConnectionPlan {
  private ArrayList<DiagramElement> shapes = new ArrayList<DiagramElement>();
  /**
   * Each source widget maps to its targets in the order they were added; duplicates are kept, so a
   * pair added twice is attached twice.
   */
  private Map<Widget, Collection<Widget>> connections = new HashMap<Widget, Collection<Widget>>();

  public void addShape(DiagramElement diagramElement) {
    shapes.add(diagramElement);
  }

  public void add(DiagramElement diagramElement) {
    addShape(diagramElement);
  }

  /** The member is attached to its owner (a bag's item to the bag) when the plan is applied. */
  public void assignOwner(Widget member, Widget owner) {
    addConnection(member, owner);
  }

  public void addConnection(Widget sourceWidget, Widget targetWidget) {
    Collection<Widget> targetWidgets = connections.get(sourceWidget);
    
    if(targetWidgets == null) {
      targetWidgets = new ArrayList<Widget>();
      connections.put(sourceWidget, targetWidgets);
    }
    
    targetWidgets.add(targetWidget);
  }

  public void apply() {
    for(Widget sourceWidget: connections.keySet()) {
      // A source without a diagram element cannot take nodes, so its whole target list is dropped;
      // targets whose data is not a DiagramNode are skipped one by one.
      if(sourceWidget.getData() == null) {
        continue;
      }
      
      Collection<Widget> targetWidgets = connections.get(sourceWidget);
      
      for(Widget targetWidget: targetWidgets) {
        if((targetWidget.getData() instanceof DiagramNode) == false) {
          continue;
        }
        
        sourceWidget.getData().attachNode((DiagramNode)targetWidget.getData());
      }
    }
    
    // Shapes without a z-order get descending ones.
    int index = shapes.size() * 2;
    
    // Only shapes still at -1 take a value. Example with three shapes: index starts at 6, so the
    // unset shapes get 4, 2 and 0 in list order; if only the second is unset it gets 4.
    for(DiagramElement diagramElement : shapes) {
      if(diagramElement.getZOrder() == -1) {
        index -= 2;
        diagramElement.setZOrder(index);
      }
    }
  }
}
