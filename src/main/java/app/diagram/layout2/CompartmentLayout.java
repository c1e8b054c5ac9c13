/*
 * Lays out a classifier's compartment boxes when a scenario layout event arrives. In layout mode 1
 * it runs the auto layouter on the whole diagram. Otherwise it places the boxes for properties,
 * parts, operations and associations in up to four rows, in that order, each row filled left to
 * right. Each row is as tall as its tallest box, and a gap specific to each kind separates the
 * rows. All box moves happen between the diagram's begin and end layout calls.
 */
package app.diagram.layout2;

import java.awt.Rectangle;

import app.diagram.element2.Classifier;
import app.diagram.element2.Property2;
import diagram.layout.DiagramAutoLayout;
import diagram.layout.LayoutListenerAdapter;
import diagram.layout.LayoutRequest;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.node.StyledNode;

/**
 * Arranges the boxes representing the compartments of the classifier in rows, one row for each
 * kind of compartment.
 */
public class CompartmentLayout extends LayoutListenerAdapter {

  @Override
  public void onScenarioLayout(Classifier classifier, Diagram2 diagram) {
    diagram.beginLayout();
    if (null != classifier && null != diagram && classifier instanceof StyledNode) {
      StyledNode container = (StyledNode) classifier;
      if (1 == container.getLayoutMode()) {
        // Lay out the whole diagram instead.
        LayoutRequest request = new LayoutRequest(diagram, null, 'D', 'p');
        DiagramAutoLayout autoLayout = new DiagramAutoLayout();
        autoLayout.layout(request);
      }
      else {
        // Get the compartments.
        Property2[] attributes = container.getProperties();
        Property2[] internals = container.getParts();
        Property2[] operations = container.getOperations();
        Property2[] connections = container.getAssociations();
        // Position the compartments.
        Rectangle bounds = diagram.getDiagramBounds();
        int xbase = 0;
        if (1 != container.getLayoutMode()) {
          // The rows start at the right edge of the current diagram bounds. For example, bounds at
          // x 100 with width 400 give xbase 500, so the first box lands at 500 plus the margin.
          xbase = (int) (bounds.getX() + bounds.getWidth());
        }
        int ybase = 0;
        int rmax = 0; // Height of the tallest box in the current row.
        // cx and cy are the top-left corner of the next box and move through all four rows in
        // turn.
        int cx = xbase + container.getMarginX();
        int cy = ybase + container.getMarginY();
        if (null != attributes) {
          int count = attributes.length;
          for (int i = 0; i < count; i++) {
            Property2 attribute = attributes[i];
            if (null != attribute) {
              Container2 box = diagram.getElement(attribute.getId());
              if (null != box) {
                // The box's layout is refreshed before its bounds are read, so the width and
                // height used below are current.
                box.updateLayout();
                Rectangle b = box.getBounds();
                // Only the location changes; the box keeps its refreshed size.
                b.setLocation(cx, cy);
                box.setBounds(b);
                if (b.height > rmax) {
                  rmax = b.height;
                }
                // The compound assignment narrows the double back to int. A box 80 wide with
                // spacing 10 at cx 20 puts the next box at 110.
                cx += b.getWidth() + container.getAttributeSpacing();
              }
            }
          }
          // Any non-empty array moves cy down, even when every entry is null or has no box. In
          // that case rmax is 0 and only the gap is added.
          if (count > 0) {
            cy = cy + rmax;
            // Give some space.
            cx = xbase + container.getMarginX();
            cy = cy + container.getAttributeGap();
          }
        }
        if (null != internals) {
          int count = internals.length;
          // rmax is cleared for each row so that a taller box in an earlier row does not push this
          // row down.
          rmax = 0;
          for (int i = 0; i < count; i++) {
            Property2 internal = internals[i];
            if (null != internal) {
              Container2 box = diagram.getElement(internal.getId());
              if (null != box) {
                box.updateLayout();
                Rectangle b = box.getBounds();
                b.setLocation(cx, cy);
                box.setBounds(b);
                if (b.height > rmax) {
                  rmax = b.height;
                }
                cx += b.getWidth() + container.getInternalSpacing();
              }
            }
          }
          if (count > 0) {
            cy = cy + rmax;
            // Give some space.
            cx = xbase + container.getMarginX();
            cy = cy + container.getInternalGap();
          }
        }
        if (null != operations) {
          int count = operations.length;
          // Operations go on the third row, below the attributes and parts.
          rmax = 0;
          for (int i = 0; i < count; i++) {
            Property2 operation = operations[i];
            if (null != operation) {
              Container2 box = diagram.getElement(operation.getId());
              if (null != box) {
                box.updateLayout();
                Rectangle b = box.getBounds();
                b.setLocation(cx, cy);
                box.setBounds(b);
                if (b.height > rmax) {
                  rmax = b.height;
                }
                cx += b.getWidth() + container.getOperationSpacing();
              }
            }
          }
          if (count > 0) {
            cy += rmax;
            // Give some space.
            cx = xbase + container.getMarginX();
            cy += container.getOperationGap();
          }
        }
        if (null != connections) {
          int count = connections.length;
          // Associations form the last row, so nothing advances cy or adds a gap after it.
          rmax = 0;
          for (int i = 0; i < count; i++) {
            Property2 connection = connections[i];
            if (null != connection) {
              Container2 box = diagram.getElement(connection.getId());
              if (null != box) {
                box.updateLayout();
                Rectangle b = box.getBounds();
                b.setLocation(cx, cy);
                box.setBounds(b);
                if (b.height > rmax) {
                  rmax = b.height;
                }
                cx += b.getWidth() + container.getConnectionSpacing();
              }
            }
          }
        }
      }
      // This call is reached only when the classifier is a StyledNode and both arguments are
      // non-null.
      diagram.endLayout();
    }
  }
}
