/*
 * Writes a lifeline occurrence as an XMI node. It is typed uml:Gate when the covered element is a
 * gate and uml:EventOccurrence otherwise. exportProperties sets the type, id, message reference
 * and the covered or gate link, and exports a not-yet-exported gate inline. onFinish then runs
 * after the base finish step and adds a coveredBy back-reference to the covered element's node
 * among its sibling nodes.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export.ExportEntry;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app2.model.GateElement;
import app.model.LifelineElement;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class EventOccurrenceWriter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
       String xmiType = "uml:EventOccurrence";
       boolean isGate = false;
       // The cast expects every element given to this writer to be a LifelineElement; getCovered
       // decides both the xmi:type and the kind of link written below.
       LifelineElement ll = (LifelineElement) e;

       ModelElement3 covered = ll.getCovered();
       if (covered instanceof GateElement) {
          xmiType = "uml:Gate";
          isGate = true;
       }

       node.setAttribute("xmi:type", xmiType);
       node.setAttribute("xmi:id", context.getElementId(ll));

       ModelElement3 message = ll.getMessage();
       node.setAttribute("message", context.getElementId(message));

       if (covered != null) {
          String attribute = isGate ? "gate" : "covered";
          if (isGate) {
             XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
                    XmlElement gateElement = extension.addChild(attribute);
                    // A gate whose export entry already reports it exported is referenced by
                    // idref. Otherwise it is exported in full, nested inside the gate child of the
                    // extension element.
                    ExportEntry exporter = context.getExporter().getModelHandler(covered.getId());
                    boolean exported = exporter != null && exporter.isExported();
                    if (exported) {
                       gateElement.setAttribute("idref", context.getElementId(covered));
                    } else { // Not exported yet, export now.
                       exportNestedElement(covered, gateElement, context);
                    }
          } else {
             // A plain covered element is linked through a covered attribute on the node itself,
             // not through the extension element.
             node.setAttribute("covered", context.getElementId(covered));
          }
       }
    }

    /**
     * Complete the export.
     */
    @Override
    protected void onFinish(ExportContext context) {
       super.onFinish(context);

           // The element and node are taken from the base class after its finish step; the element
           // is read through RelationshipEnd2 here to get its covered classifier.
           ModelElement3 e = super.getElement();
           Classifier covered = ((RelationshipEnd2)e).getCovered();
       if (covered != null) {

              String coveredId = context.getElementId(covered);

              // Only the direct children of this node's parent are searched. The loop stops at the
              // first node whose xmi:id equals the covered element's id, so a covered element
              // whose node lies elsewhere in the tree gets no coveredBy entry.
              XmlElement root = super.getNode().getParent();
              Iterator iter = root.childIterator();
              while (iter.hasNext()) {
                 XmlElement node = (XmlElement) iter.next();
                 if (node.hasAttribute("xmi:id")) {
                    if (node.getAttribute("xmi:id").equals(coveredId)) {
                       XmlElement coveredBy = node.addChild("coveredBy");
                          coveredBy.setAttribute("xmi:idref", context.getElementId(e));
                       break;
                    }
                 }
              }
       }
    }
}
