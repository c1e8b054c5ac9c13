/*
 * Lays out all lanes of one swimlane when the diagram context runs its callbacks. The entries
 * gathered through addEntry are sorted by package order, and each lane is sized from its
 * compartment's children and the dimension read from its XML. All lanes are then placed side by
 * side from x = 50 on a common top line with a common height. handle first removes its own key
 * from SwimlaneFactory.swimlaneCache so that a later import registers a fresh layout for the same
 * package; the swimlane shape is finally sized to the sum of the lane widths and to the tallest
 * lane.
 */
package app.uml.mapping3;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import v.notation.NotationUtils;
import app2.widgets.ActivityElement;
import app2.widgets.ActivityFinalWidget;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.view.DiagramNode;
import app.xml.XmlElement;

class SwimlaneLayout implements ContextCallback {

   private final String swimlaneKey;
   private final ModelRef swimlane;
   private final DiagramContext context;
   /**
    * SwimlaneEntry items in insertion order; handle sorts a copy.
    */
   private final Collection entries;

   public SwimlaneLayout(final String swimName, final ModelRef swimShape, final DiagramContext context) {
      this.swimlaneKey = swimName;
      this.swimlane = swimShape;
      this.context = context;
      entries = new ArrayList();
   }

   public void addEntry(final NamedNode parent, final CompartmentShape shape, final XmlElement xmlElement) {
      entries.add(new SwimlaneEntry(parent, shape, xmlElement));
   }

   public void handle(final DiagramContext context) {
      // unregister
      if (SwimlaneFactory.swimlaneCache != null) {
         SwimlaneFactory.swimlaneCache.remove(swimlaneKey);
         if (SwimlaneFactory.swimlaneCache.size() == 0) SwimlaneFactory.swimlaneCache = null;
      }
      final ModelRef modelRef = swimlane;
      final Collection nodes = entries;
      // With no entries nothing is moved and the swimlane shape keeps its size.
      if (nodes.size() > 0) {
         final SwimlaneEntry[] nodes2 = new SwimlaneEntry[nodes.size()];
         nodes.toArray(nodes2);
         Arrays.sort(nodes2);
         final int entryCnt = nodes2.length;
         // compute the size of each lane
         int
            totalHeight = 0,
            maxTop = Integer.MAX_VALUE,
            previousRight = nodes2[0].element.getX();

         for (int i = 0; i < entryCnt; i++) {
            final SwimlaneEntry swimlaneEntry = nodes2[i];
            final CompartmentShape enclosed = swimlaneEntry.compartment;
            final Dimension xmlSize = NotationUtils.readDimension(swimlaneEntry.xmlElement);
            // Each lane is at least 100 by 100.
            final Dimension factical = new Dimension(100, 100);
            final DiagramNode[] children = enclosed.getChildren();
            for (int i2 = 0, cnt = children == null ? 0 : children.length; i2 < cnt; i2++) {
               final DiagramNode child = children[i2];
               int
                  w = child.getWidth(),
                  h = child.getHeight();
               // Unsized children get a default width of 30 for activity and final widgets and 150
               // otherwise; sized children get 30 added.
               if (w == 0) {
                  if (child instanceof ActivityElement || child instanceof ActivityFinalWidget) {
                     w = 30;
                  } else {
                     w = 150;
                  }
               }else {
                  w += 30;
               }
               if (h == 0) h = 50;
               final int
                  xShift = child.getX() - previousRight;
               factical.width = Math.max(factical.width, w + Math.max(0, xShift));
               // The height covers the child's y plus its height, with 50 used for children of
               // height 0.
               factical.height = Math.max(factical.height, child.getY() + h);
            }
            // The stored XML size can only enlarge the lane, never shrink it below what its
            // content needs.
            final Dimension calculated = xmlSize == null ? factical : new Dimension(
                  Math.max(factical.width, xmlSize.width),
                  Math.max(factical.height, xmlSize.height));
            swimlaneEntry.element.setAutoSize(false);
            swimlaneEntry.compartment.setAutoSize(false);
            swimlaneEntry.element.setWidth(calculated.width);
            swimlaneEntry.compartment.setWidth(calculated.width);
            swimlaneEntry.compartment.setHeight(calculated.height);
            // totalHeight becomes the tallest compartment and maxTop the highest node top; the
            // second pass applies both to every lane.
            totalHeight = Math.max(totalHeight, calculated.height);
            maxTop = Math.min(maxTop, swimlaneEntry.element.getY());
            previousRight += calculated.width;
         }
         modelRef.setX(50);
         modelRef.setY(maxTop);
         int swimWidth = 0;
         for (int i = 0; i < entryCnt; i++) {
            // shift all elements to maxTop line
            final SwimlaneEntry swimlaneEntry = nodes2[i];
            swimlaneEntry.element.setY(maxTop);
            swimlaneEntry.compartment.setY(maxTop + swimlaneEntry.element.getHeight());
            final int
               xShift = 50 + swimWidth - swimlaneEntry.element.getX();
            swimlaneEntry.element.setX(50 + swimWidth);
            swimlaneEntry.compartment.setX(50 + swimWidth);
            NotationUtils.shiftChildren(swimlaneEntry.compartment, xShift);
            // Every compartment gets the common height, so all lanes end on the same bottom line.
            swimlaneEntry.compartment.setHeight(totalHeight);
            swimWidth += swimlaneEntry.element.getWidth();
         }
         modelRef.setWidth(swimWidth);
         // Adds 15 to the common compartment height, matching the 15 px node height
         // SwimlaneFactory sets.
         modelRef.setHeight(totalHeight + 15);
      }
   }
}
