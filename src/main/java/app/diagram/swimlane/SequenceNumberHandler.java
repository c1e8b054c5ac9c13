/*
 * Import handler that rebuilds a message's sequence number from the texts of the XML "number"
 * children and stores it as the sequenceNumber property of the linked model element; finishImport
 * does nothing.
 */
package app.diagram.swimlane;

import java.util.Iterator;

import app.model.ModelLink;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.xmi.ModelXmiNames;
import app.diagram.serial.ElementCodec;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.melvobex.XmiFormatUtils;
import app.diagram12.DiagramElementBuilder;

public class SequenceNumberHandler  implements ModelLink, ModelXmiNames, ElementCodec{

    public void importElement(DiagramElement element, XmlElement xmlElement, DiagramContext context, DiagramElementBuilder builder) {
        // If this is linked to a Message instance then this may be a sequence number.
        ModelElement3 me = element.getModelElement();
        // Elements with no model element, with a deleted one or with any model type other than
        // Message are skipped.
        if (me != null && !me.isDeleted() && me.getModelType().equals("Message")) {
            // Join the "number" children with dots, e.g. 1.2.3
            StringBuffer sb = new StringBuffer(6);
            Iterator it = xmlElement.getChildren("number");
            // A null iterator or no number children leaves the buffer empty.
            if (it != null && it.hasNext()) {
                String numText = XmiFormatUtils.textOf((XmlElement) it.next());
                if (numText != null) {
                    sb.append(numText);
                }
                // Each later non-null text is preceded by a dot, so texts 4 and 1 give 4.1; null
                // texts add nothing.
                while (it.hasNext()) {
                    numText = XmiFormatUtils.textOf((XmlElement) it.next());
                    if (numText != null) {
                        sb.append(".");
                        sb.append(numText);
                    }
                 }
            }
            // An empty result leaves any existing sequenceNumber property unchanged.
            if (sb.length() > 0) {
                me.setModelPropertyAsString("sequenceNumber",sb.toString());
            }
        }
    }

    public void finishImport(DiagramElement modelObject, DiagramContext context,
                                  XmlElement node) {
    }
}
