/*
 * Writes a swimlane element of type activitySwimlane2 with its id and name, then lists its
 * partitions by reference. The horizontalPartitions collection is written first as
 * horizontalPartition children, and verticalPartitions follows as verticalPartition children. Each
 * child carries only an xmi:idref, in collection order.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import xmi.model2.XmiPropertyIo;

public class SwimlaneHandler2 extends ModelElementExporter implements CallBehaviorProvider {
    public SwimlaneHandler2() {
    }
            
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xelement, ExportContext context) {
        xelement.setAttribute("xmi:type", "activitySwimlane2");
        xelement.setAttribute("xmi:id", context.getElementId(element));
        
        XmiPropertyIo.exportName(element, xelement);
        
        ModelElementCollection horizontals = element.getModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions");
        // A missing or empty collection writes no children, and either side can be absent without
        // affecting the other.
        if (horizontals != null && horizontals.metaModelElementCount() > 0) {
            ModelElement3[] elements = horizontals.toMetaModelElementArray();
            // Two horizontal partitions with ids H1 and H2, for example, produce two
            // horizontalPartition children that refer to H1 and then H2.
            for (int i = 0, count = elements.length; i < count; i++) {
                XmlElement xnode = xelement.addChild("horizontalPartition");
                xnode.setAttribute("xmi:idref", context.getElementId(elements[i]));
            }
        }
        ModelElementCollection verticals = element.getModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions");
        if (verticals != null && verticals.metaModelElementCount() > 0) {
            ModelElement3[] elements = verticals.toMetaModelElementArray();
            for (int i = 0, count = elements.length; i < count; i++) {
                XmlElement xnode = xelement.addChild("verticalPartition");
                xnode.setAttribute("xmi:idref", context.getElementId(elements[i]));
            }
        }
    }
    
}
