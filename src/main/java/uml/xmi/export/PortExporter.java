/*
 * Writes a port as a uml:Port element, with attributes grouped by the UML level they come from. In
 * order, these are the named-element and typed-element data, then the feature and structural
 * flags, then the port's service, behavior and conjugated flags. Last come isID, the default
 * value, the type and an optional redefined port written as an id.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AbstractionInterface;
import app.model.CollaborationOccurrenceProvider;
import app.model.ModelElement3;
import app.model.RealizingClassifier;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public class PortExporter extends ModelElementExporter implements AbstractionInterface, CollaborationOccurrenceProvider {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xml, ExportContext context) {
        // The element must be a RealizingClassifier, or this cast fails with a ClassCastException.
        RealizingClassifier port = (RealizingClassifier) element;
        xml.setAttribute("xmi:type", "uml:Port");
        // export the element ID
        xml.setAttribute("xmi:id", context.getElementId(port));
        // Export below the NameElement attributes
        XmiPropertyIo.exportName(port, xml);
        XmiPropertyIo.exportVisibility(port, xml);
        // export below the TypedElement attributes and relationships
        XmiPropertyIo.exportName(port.getTypedElement(), xml);
        XmiPropertyIo.exportMultiplicity(port, xml, context, false);
        // export below the Feature attributes
        xml.setAttribute("isLeaf", port.isLeaf());
        xml.setAttribute("isStatic", port.isStatic());
        // isOrdered and isUnique come from the multiplicity detail and are left out when the port
        // has none.
        if (port.getMultiplicityDetail() != null) {
            xml.setAttribute("isOrdered", port.getMultiplicityDetail().isOrdered());
            xml.setAttribute("isUnique", port.getMultiplicityDetail().isUnique());
        }
        xml.setAttribute("isReadOnly", port.isReadOnly());
        xml.setAttribute("isDerived", port.isDerived());
        xml.setAttribute("isDerivedUnion", port.isDerivedUnion());
        // export below the Port attributes
        xml.setAttribute("isService", port.isService());
        xml.setAttribute("isBehavior", port.isBehavior());
        xml.setAttribute("isConjugated", port.isConjugated());
        // other attributes 
        xml.setAttribute("isID", port.isID());
        // export the default value and the type
        XmiPropertyWriter.writeDefaultValue(port, xml, "defaultValue", context);
        XmiPropertyWriter.writeType(port, xml, "type", context);
        // The redefined port is optional and written only as its id.
        RealizingClassifier source = port.getRedefinedPort();
        if (source != null) {
            xml.setAttribute("redefinedPort", context.getElementId(source));
        }
    }
}
