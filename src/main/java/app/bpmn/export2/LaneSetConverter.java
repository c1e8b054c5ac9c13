/*
 * Exports a lane as a BPMN lane inside a laneSet element shared by the lanes of one parent.
 * createShape finds or creates that laneSet through a handler cached in the export context under a
 * key derived from the parent, then appends the lane with its id, name and documentation.
 * decorateElement lists the nested flow nodes as flowNodeRef entries. createConnector sets the
 * lane shape's orientation flag.
 */
package app.bpmn.export2;

import java.awt.Rectangle;
import java.util.Collection;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnImporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.ProcessDefinition;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.xml.XmlElement;

public class LaneSetConverter extends ShapeConverter {

    @Override
    public XmlElement createShape(XmlElement parent, ModelElement3 metaElement, BpmnExporter ctx, StateRegistry stateRegistry) {
        ProcessDefinition element = (ProcessDefinition) metaElement;
        StringSet strings = stateRegistry.stateFor(element);

        BpmnImporter ctx2 = ctx.getExportContext();

        //
        // Create the laneset container
        //

        String id = "laneset-" + ctx2.generateId(element.getParent());
        // The handler is looked up before anything is created, so the first lane of a parent
        // creates the laneSet and later lanes of that parent reuse it.
        XmlElement laneSetXml = ctx2.getHandler(id);

        if (laneSetXml == null) {
            laneSetXml = parent.addChild(elementNames.laneSet);
            laneSetXml.setAttribute("id", id);

            ctx2.putHandler(id, laneSetXml);
        }

        //
        // Create the lane element
        //

        XmlElement laneXml = laneSetXml.addChild(elementNames.lane);

        writeElementId(laneXml, element, ctx);
        writeName(laneXml, element);
        writeDocumentation(laneXml, element);

        strings.add("name");
        strings.add("documentation");

        return laneXml;
    }

    @Override
    protected void decorateElement(XmlElement xml, DiagramElement element, Rectangle r, BpmnExporter ctx) {
        super.decorateElement(xml, element, r, ctx);

        BpmnImporter ctx2 = ctx.getExportContext();

        //
        // Export all flow element refs that are nested within the lane element in current
        // layer
        //

        DiagramNode[] nested = element.getChildren();
        // A null child array counts as empty. Only children whose element type the export context
        // knows become flowNodeRef entries, written as a reference or a name.
        int count = nested == null ? 0 : nested.length;

        for (int i = 0; i < count; i++) {
            DiagramElement ce = nested[i];

            if (ctx2.hasElementType(ce.getElementType())) {
                writeRefOrName(xml, elementNames.flowNodeRef, ce.getModelElement(), ctx);
            }
        }
    }

    @Override
    protected XmlElement createConnector(XmlElement parent, XmlElement xml, DiagramElement element, BpmnExporter ctx,
            Collection<String> connectionIds) {
        XmlElement child = super.createConnector(parent, xml, element, ctx, connectionIds);

        DiagramNode parent2 = ((LaneElement) element).getParentElement();

        // Walks up the containing elements to the nearest LaneShape. If none is found,
        // isHorizontal is left unset; orientation 0 gives isHorizontal true.
        while (parent2 != null && !((Object) parent2 instanceof LaneShape)) {
            parent2 = parent2.getParentElement();
        }

        if ((Object) parent2 instanceof LaneShape) {
            child.setBooleanAttribute("isHorizontal", ((LaneShape) (Object) parent2).getOrientation() == 0);
        }

        return child;
    }

}
