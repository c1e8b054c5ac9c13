/*
 * Writes an activity partition as a uml:ActivityPartition XMI element with its id, its name and an
 * optional represents reference, then adds one reference child for each element it contains.
 * Contained elements are not nested. Each one becomes a containedEdge or containedNode child that
 * holds only the xmi:idref the ExportContext gives for it.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import app.model.ActivityPartition;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import xmi.model2.XmiPropertyIo;

public class ActivityPartitionHandler extends ModelElementExporter implements CallBehaviorProvider {
    public ActivityPartitionHandler() {
    }
    
    @Override
    protected void exportProperties(ModelElement3 oelement, XmlElement xelement, ExportContext context) {
        // Any element that is not an ActivityPartition makes this cast throw ClassCastException.
        ActivityPartition element = (ActivityPartition) oelement;
        
        xelement.setAttribute("xmi:type", "uml:ActivityPartition");
        xelement.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, xelement);
        
        final ModelElement3 represents = element.getRepresents();
        if (represents != null) {
            xelement.setAttribute("represents", context.getElementId(represents));
        }
        
        ModelElementCollection contents = element.getContents();
        if (contents.metaModelElementCount() > 0) {
            ModelElement3[] elements = contents.toMetaModelElementArray();
            // A null array counts as empty here, even after the count check above was positive.
            final int count = elements == null ? 0 : elements.length;
            
            for (int i = 0; i < count; i++) {
                final String type = elements[i].getModelType();
                // Only these three model types count as edges. Every other type, including unknown
                // ones, is written as a containedNode.
                if (type.equals("ActivityObjectFlow") || type.equals("ControlFlow") || type.equals("ObjectFlow")) {
                    XmlElement xnode = xelement.addChild("containedEdge");
                    xnode.setAttribute("xmi:idref", context.getElementId(elements[i]));
                }
                else {
                    XmlElement xnode = xelement.addChild("containedNode");
                    xnode.setAttribute("xmi:idref", context.getElementId(elements[i]));
                }
            }
        }
    }
    
}
