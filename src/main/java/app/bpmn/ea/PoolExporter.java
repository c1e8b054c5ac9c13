/*
 * Exports a pool as a UML ActivityPartition node with a BPMN Pool stereotype linked through
 * base_ActivityPartition. It then writes three reference tags: ParticipantRef, PoolPackageRef and
 * ProcessRef.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class PoolExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        ContainerElement pool = (ContainerElement) element;
        String elementName = "ActivityPartition";
        String umlType = "uml:" + elementName;

        writePoolAttributes(pool, node, umlType, context);

        context.getElementsNode().addChild("BPMN:Pool").setAttribute("base_ActivityPartition", context.getElementId(pool));

        // ParticipantRef takes the id of the pool's participant, and ProcessRef takes the id of
        // whatever getPool returns. PoolPackageRef is passed as null.
        String participantRef = BpmnExportHelper.getElementId(pool.getParticipant(), context);
        String poolPackageRef = null;
        String processRef = BpmnExportHelper.getElementId(pool.getPool(), context);

        elementName = "Pool";
        TaggedValues tags = new TaggedValues(elementName);
        tags.setTagValue("ParticipantRef", participantRef);
        tags.setTagValue("PoolPackageRef", poolPackageRef);
        tags.setTagValue("ProcessRef", processRef);
        // The same ActivityPartition type serves both the node and writeElement, with "Pool"
        // selecting the tag definitions.
        BpmnExportHelper.writeElement(pool, umlType, "ActivityPartition", elementName, tags, context);

    }

    private void writePoolAttributes(ContainerElement pool, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(pool));
        XmiPropertyIo.exportName(pool, node);
    }
}
