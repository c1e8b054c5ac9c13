/*
 * Creates the shapes for one activity partition node. Each owning package gets one swimlane shape,
 * keyed by the package id plus "_shape", and each node gets its own compartment. The first node of
 * a package registers a SwimlaneLayout callback with the context and stores it in the static
 * swimlaneCache; later nodes of the same package add entries to that same layout. The layout
 * removes its key from the cache when it runs, so the cache holds only packages still waiting for
 * layout. Nodes whose model element's parent is not a package get null and no shapes.
 */
package app.uml.mapping3;

import java.util.HashMap;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelPackage;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.diagram.Diagram2;
import app.xml.XmlElement;

public class SwimlaneFactory {

   /**
    * Shared with SwimlaneLayout: created lazily here and set back to null by SwimlaneLayout once
    * its last key is removed.
    */
   static Map swimlaneCache;

   static SwimlaneRef createSwimlane(final XmlElement xmlElement, final NamedNode node, final DiagramContext context) {
      final Diagram2 diagram    = node.getOwnerDiagram();
      final ModelElement3 elm   = node.getModelElement();
      if (elm.getParent() instanceof ModelPackage) {
         final String swimlanekey = elm.getParent().getId() + "_shape";
         // Every node of the same package passes the same key.
         final ModelRef swimlaneShape = (ModelRef)UmlElementMapper.getOrCreateView(diagram, swimlanekey, "ActivitySwimlane2", elm.getParent(), context, true);
         // appendUnique keeps each node id listed once even if the same node is processed again.
         swimlaneShape.setElementIds(appendUnique(swimlaneShape.getElementIds(), node.getId()));
         if (swimlaneCache == null) swimlaneCache = new HashMap();
         if (! swimlaneCache.containsKey(swimlanekey)) {
            final SwimlaneLayout callback = new SwimlaneLayout(swimlanekey, swimlaneShape, context);
            context.addCallback(callback);
            swimlaneCache.put(swimlanekey, callback);
         }

         final CompartmentShape compartment = (CompartmentShape)UmlElementMapper.getOrCreateView(diagram, node.getId() + "_compartment", "ActivitySwimlane2Compartment", null, context, true);
         // the node keeps the 15 px title, the compartment takes the rest
         final int
            heigth = node.getHeight();
         // Example: a node 200 high ends up 15 high, with a compartment starting 15 below its top
         // and 185 high.
         node.setHeight(15);
         compartment.setX(node.getX());
         compartment.setY(node.getY() + 15);
         compartment.setWidth(node.getWidth());
         compartment.setHeight(heigth - 15);
         compartment.setOwnerId(node.getId());
         // The entry is queued for the package's layout, which later resizes and repositions this
         // node and compartment.
         swimlaneShape.setCompartmentIds(appendUnique(swimlaneShape.getCompartmentIds(), compartment.getId()));
         ((SwimlaneLayout)swimlaneCache.get(swimlanekey)).addEntry(node, compartment, xmlElement);
         return new SwimlaneRef(swimlaneShape, compartment);
      }
      return null;
   }


    // appendUnique implemented for String only.
    private static String[] appendUnique(final String[] set, final String value) {
        // Returns the same array when value is already present, otherwise a new array one longer
        // with value at the end; a null set yields a one-element array.
        if (!containsString(set, value)) {
            if (set == null) {
                return new String[]{value};
            }
            final int length = set.length;
            final String[] res = new String[length + 1];
            System.arraycopy(set, 0, res, 0, length);
            res[length] = value;
            return res;
        }
        return set;
    }

    private static boolean containsString(final String[] set, final String value) {
        // A null set counts as empty.
        for (int i = 0, cnt = set == null ? 0 : set.length; i < cnt; i++) {
            if (value.equals(set[i])) {
                return true;
            }
        }
        return false;
    }
}
