/*
 * createDescriptor chooses the type mapping from the diagram type, and applyExtras then sets the
 * node style after the base mapping. Diagram types other than the AlvoTor one use the inherited
 * descriptor.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.figure.NodeFigure;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

/**
 * Maps a node; on AlvoTor diagrams it becomes an AlvoTorNode.
 */
public class NodeMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "Node";
    }

    @Override
    protected TypeMapping createDescriptor(Widget source, String diagramType) {
        // The diagram type is compared exactly with AlvoTorDiagram, so any other value, null
        // included, falls back to the parent descriptor.
        if ("AlvoTorDiagram".equals(diagramType)) {
            return new TypeMapping("AlvoTorNode", "AlvoTorNode");
        }
        return super.createDescriptor(source, diagramType);
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        // Naming, stereotype and font handling all run before the style number is chosen.
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        // Only NodeFigure elements get a node style: 3 for a "Node (3d)" key and 2 otherwise.
        if (element instanceof NodeFigure) {
            NodeFigure node = (NodeFigure) element;
            if (source.matchesKey("Node (3d)")) {
                node.setNodeStyle(3);
            } else {
                node.setNodeStyle(2);
            }
        }
    }

}
