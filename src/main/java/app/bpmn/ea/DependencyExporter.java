/*
 * Exports a directed connection as a UML Dependency whose client and supplier are the ids of its
 * source and target. It adds a BPMN Association stereotype entry linked through base_ControlFlow.
 * The connection is then written as a connector with the Association tag definitions, and no tag
 * values are set.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class DependencyExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        DirectedConnection connection = (DirectedConnection) element;
        String elementName = "Dependency";
        String umlType = "uml:" + elementName;

        writeDependencyAttributes(connection, node, umlType, context);

        String referenceType = "Association";
        context.getElementsNode().addChild("BPMN:" + referenceType).setAttribute("base_ControlFlow", context.getElementId(connection));

        BpmnExportHelper.writeConnector(connection, "Dependency", "Association", new TaggedValues(referenceType), context);
    }

    private void writeDependencyAttributes(DirectedConnection connection, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(connection));
        XmiPropertyIo.exportName(connection, node);

        Classifier source = connection.getSource();
        // A null end is skipped rather than written, so the node can lack the client or supplier
        // attribute.
        if (source != null) {
            node.setAttribute("client", context.getElementId(source));
        }
        Classifier target = connection.getTarget();
        if (target != null) {
            node.setAttribute("supplier", context.getElementId(target));
        }
    }
}
