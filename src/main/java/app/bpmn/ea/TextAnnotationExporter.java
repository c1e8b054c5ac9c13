package app.bpmn.ea;

import java.awt.Point;
import java.util.Iterator;

import app.xmi.export2.ModelElementExporter;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.shapes.AssociationShape;
import app.xmi.export.ExportContext;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

/**
 * {@link IdentifiedData} exporter.  Exports TextAnnotation model object.
 * Corresponds to BPTextAnnotation diagram shape in BPMN profile diagram.
 */
public class TextAnnotationExporter extends ModelElementExporter {
    /**
     * Writes the annotation as a uml:Artifact with a BPMN:TextAnnotation stereotype, and derives
     * RightFacing from the shape on its diagram.
     */
    @Override
    protected void exportProperties(ModelElement3 object, XmlElement e, ExportContext context) {

    	IdentifiedData textAnnotation = (IdentifiedData) object;

        // Write UML Artifact part.
        String umlType = "uml:Artifact";
        writeTextAnnotationHeader(textAnnotation, e, umlType, context);

        // Write BPMN TextAnnotation stereotype part.
        XmlElement bpmnArtifactType = context.getExtraNode().addElement("BPMN:TextAnnotation");
        bpmnArtifactType.setAttribute("base_Artifact", context.getElementId(textAnnotation));

        String rightFacing = null;        
        // If no diagram shape is found, tas is null and RightFacing is left unset.
        AssociationShape tas = (AssociationShape) 
        BpmnExportHelper.findDiagramElement(textAnnotation, "BPTextAnnotation", context.getModel().getDiagrams());              
        
        Diagram2 diagram = tas != null ? tas.getDiagram() : null;

        if ( diagram instanceof BusinessProcessDiagramUI)
        {
            boolean structuralConstraints = ((BusinessProcessDiagramUI)diagram).isStructuralConstraintsEnabled();
            // Without structural constraints the value is always "false"; with them it is "true"
            // or left null, never "false".
            if ( structuralConstraints == false)
            {
                // Always export the value as false when "structuralConstraints" is not enabled on a diagram.
                rightFacing = String.valueOf(false);
            }
            else
            {
                // If "structuralConstraints" is enabled on a diagram, only export the value as true when the
                // annotation is connected to a right facing connector, otherwise leave the value unset.
                for ( Iterator it = tas.connectorIterator(); it.hasNext();)
                {
                    Connector l = (Connector)it.next();             
                    // Connectors with no points are skipped, since they have no end to compare.
                    if ( l.getPointCount() > 0)
                    {
                        Point startPoint;
                        // Since a flow can point in either direction with respect to an annotation, 
                        // determine which end a flow is connected to and accordingly obtain the 
                        // start or end point of the flow for decision making later.
                        if ( l.getSourceShape() == tas)
                        {
                            startPoint = l.getPoint(0);
                        }
                        else
                        {
                            // When the annotation is the target, the last point is the connector's
                            // end at the annotation.
                            startPoint = l.getPoint(l.getPointCount()-1);
                        }
                        // Only a left-to-right flow will have a start point of the flow located 
                        // to the right of the annotation, below statement checks for that condition.
                        if ( startPoint.x >= tas.getX() + tas.getWidth())
                        {
                            rightFacing = String.valueOf(true);
                        }                                
                    }                            
                }
            }
        }

		String baseClassName = "TextAnnotation";
		TaggedValues tv = new TaggedValues(baseClassName);

		tv.setTagValue("RightFacing", rightFacing);

        BpmnExportHelper.writeElement(textAnnotation, umlType, "Artifact", baseClassName, tv, context);
    }


    /**
     * The id written here must match the base_Artifact reference on the stereotype.
     */
    private void writeTextAnnotationHeader(IdentifiedData textAnnotation, XmlElement e, String umlType, ExportContext context)
    {
        e.setAttribute("xmi:type", umlType);
        e.setAttribute("xmi:id", context.getElementId(textAnnotation));
        XmiPropertyIo.exportName(textAnnotation, e);
    }

}
