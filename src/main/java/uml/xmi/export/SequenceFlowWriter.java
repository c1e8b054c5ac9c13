/*
 * Exports a SequenceConnection as a "BPSequenceFlow" element. After the id and name, it reuses
 * ActivityWriter.writeIdentity for the bpmnId and categories and links the source and target
 * elements by idref. It then writes the optional condition expression, the condition type enum and
 * the quantity, and finally hands the rest to PropertyExporter.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.SequenceConnection;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class SequenceFlowWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        SequenceConnection connection = (SequenceConnection)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(connection));
        element.setAttribute("xmi:type", "BPSequenceFlow");
        XmiPropertyIo.exportName(connection, element);
        unused.add("name");
        final XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        ActivityWriter.writeIdentity(connection, element, context, this, unused);
        // The endpoints are read through Relationship2, so the connection object must also be a
        // Relationship2 or this cast throws.
        Classifier source = ((Relationship2) connection).getFromModelElement();
        if (source != null) extensionElement.addChild("from").setAttribute("idref", context.getElementId(source));
        unused.add("from");
        Classifier target = ((Relationship2) connection).getToModelElement();
        if (target != null) extensionElement.addChild("to").setAttribute("idref", context.getElementId(target));
        unused.add("to");
        String conditionExpression = connection.getConditionExpression();
        // A null expression writes no node but is still recorded as handled.
        if (conditionExpression != null)
            extensionElement.addChild("conditionExpression").setAttribute("value", conditionExpression);
        unused.add("conditionExpression");
        // Values and labels pair by position, so a stored 2 is labelled "Default" and a stored 3
        // "Timeout".
        ActivityWriter.writeEnumProperty(connection, "conditionType", extensionElement, "conditionType",
                new int[] { 0, 1, 2, 3 }, new String[] { "None", "Expression", "Default", "Timeout"});
        unused.add("conditionType");
        int quantity = connection.getQuantity();
        // Quantity is always written, including zero.
        extensionElement.addChild("quantity").setIntAttribute("value", quantity);
        unused.add("quantity");
        PropertyExporter.exportProperties(extensionElement, connection, context, unused);
    }
}
