/*
 * Exports an artifact model element as a UML Artifact node with a BPMN DataObject stereotype
 * entry, then writes its tagged values through BpmnExportHelper. The State tag comes from the
 * diagram. The shape found for the element carries a state id, which is looked up in the model
 * repository, and that state's comment text becomes the tag.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.IdentifiedElement;
import app.model.ModelElement3;
import app.comment.CommentHelper;
import app.shapes.DataObjectShape;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ArtifactExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        IdentifiedElement artifact = (IdentifiedElement) element;
        String elementName = "Artifact";
        String umlType = "uml:" + elementName;

        writeArtifactAttributes(artifact, node, umlType, context);

        // The stereotype entry links back to the node through the same context id for this
        // artifact, so both calls must resolve the id from the same element.
        context.getElementsNode().addChild("BPMN:DataObject").setAttribute("base_Artifact", context.getElementId(artifact));

        String produceAtCompletion = String.valueOf(artifact.isProduceAtCompletion());
        String requiredForStart = String.valueOf(artifact.isRequiredForStart());

        String dataState = null;

        DataObjectShape dataObjectShape = (DataObjectShape) BpmnExportHelper.findDiagramElement(element, "BPDataObject", context.getModel().getDiagrams());
        // If any step fails, the State tag stays null. A step fails when no shape is found, when
        // the shape has no state id, or when the id is missing from the repository.
        String stateId = dataObjectShape == null ? null : dataObjectShape.getDataStateId();
        if (stateId != null) {
            ModelElement3 state = element.getModelRepository().getModelElementById(stateId);
            if (state != null) {
                dataState = CommentHelper.getComment(state);
            }
        }

        // elementName is reused. "Artifact" built the UML type above, and "DataObject" now selects
        // the tag definitions and the stereotype name for writeElement.
        elementName = "DataObject";
        TaggedValues tags = new TaggedValues(elementName);
        tags.setTagValue("ProduceAtCompletion", produceAtCompletion);
        tags.setTagValue("RequiredForStart", requiredForStart);
        tags.setTagValue("State", dataState);
        BpmnExportHelper.writeElement(artifact, umlType, "Artifact", elementName, tags, context);
    }

    private void writeArtifactAttributes(IdentifiedElement artifact, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(artifact));
        XmiPropertyIo.exportName(artifact, node);
    }
}
