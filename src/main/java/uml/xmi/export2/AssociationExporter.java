/*
 * Writes an association through ConnectorExporter, then sets memberEnd to the ids of its from and
 * to ends joined by a space. writeMemberEnd handles one end at a time. It skips documented
 * non-aggregate ends attached to a Class and writes ends with an exported participant as ownedEnd
 * children. Under a UmlProfileExporter writer, it drops the whole association and reports which
 * side was missing.
 */
package uml.xmi.export2;

import app.convert2.UmlProfileExporter;
import app.xmi.XmiUmlTags;
import app.xmi.export.ExportContext;
import app.xmi.export2.RelationshipExporter;
import app.comment.CommentHelper;
import app.report.ImportError;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import uml.xmi.export.ConnectorExporter;

public class AssociationExporter extends ConnectorExporter implements XmiUmlTags {
    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        super.exportProperties(modelElement2, xmlElement, exportContext);
        Association2 a = (Association2) modelElement2;

        xmlElement.setAttribute("memberEnd", exportContext.getElementId(a.getFrom()) + " " +
                exportContext.getElementId(a.getTo()));
    }

    @Override
    protected void writeMemberEnd(XmlElement xmlElement, RelationshipEnd2 end, ExportContext exportContext) {
        // This is the condition AssociationClassExporter uses for ownedAttribute output, narrowed
        // to participants of model type Class; such an end gets no ownedEnd here.
        if ((end instanceof AssociationEnd2) && ((AssociationEnd2) end).getAggregationKind() == 0
                && CommentHelper.getDocumentation(end) != null && CommentHelper.getDocumentation(end).length() > 0
                && end.getParticipant().getModelType().equals("Class")) {
            return;
        }
        if (RelationshipExporter.isExported(end.getParticipant(), exportContext)) {
            super.exportOwnedElement(end, xmlElement.addChild("ownedEnd"), exportContext);
        } else {
            // With any other writer, an end whose participant is not exported is left out
            // silently; only under UmlProfileExporter is the node removed and an error recorded.
            if (exportContext.getExporter().getWriter() instanceof UmlProfileExporter) {
                xmlElement.getParent().removeChild(xmlElement);
                Association2 a = (Association2) getElement();
                // The comparison is by identity against the association's from end, so any other
                // end is reported as the to side.
                if (a.getFrom() == end) {
                    exportContext.addImportError(new ImportError(a, exportContext.getModel().getModelRoot(), 2, "'s from model is not exported. It is invalid in UML2. It won't be exported into XMI file.", xmlElement));
                } else {
                    exportContext.addImportError(new ImportError(a, exportContext.getModel().getModelRoot(), 2, "'s to model is not exported. It is invalid in UML2. It won't be exported into XMI file.", xmlElement));
                }
                setEnabled(false);
            }
        }
    }
}
