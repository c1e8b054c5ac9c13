/*
 * Maps an n-ary association drawn as a polyline, then maps its nested Class shape and a new
 * Association Class curve through the converter registry and links the two. The curve's resulting
 * view is tied to both this association node and the class node, and is attached to the source
 * widget as an extra element.
 */
package app.diagram.archimatebpmn;

import app.connectors.AssociationClassView;
import app.view.DiagramNode;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.element.AssociationClassNode;
import app.nodes.ClassNode;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.CurveWidget;
import v.form.Names;
import v.form.Polyline;
import v.form.Widget;
import app.diagram6.ConnectionPlan;
import app.diagram6.ShapeList;

public class NaryAssociationMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "NARY";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        // Both casts fail at once if the source is not a Polyline or the element is not an
        // AssociationClassNode.
        Polyline connector = (Polyline) source;
        AssociationClassNode arrowNode = (AssociationClassNode) element;
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        ShapeList shapes = source.copyChildren();
        if (shapes != null) {

            ClassNode classNode = null;

            // The nested Class shape is mapped first, with the same repository, diagram and plan,
            // and its data is read back as the class node.
            Widget shape = shapes.findByName("Class");
            if (shape != null) {
                ConverterRegistry.getInstance().getMapper(shape, getShapes(), getContext()).mapShape(shape, repository, diagram, plan);
                classNode = (ClassNode) shape.getData();
            }

            // The association class link is mapped as a separate curve
            CurveWidget curve = new CurveWidget(new Names("Association Class"));
            // The curve reuses the polyline's vertices, so the link follows the same path.
            curve.setPoints(connector.getVertices());

            ConverterRegistry.getInstance().getMapper(curve, getShapes(), getContext()).mapShape(curve, repository, diagram, plan);

            AssociationClassView association = (AssociationClassView) curve.getData();

            // The link is recorded only when both the class node and the curve's view exist;
            // otherwise the curve is still mapped but left unconnected.
            if (classNode != null && association != null) {
                association.setAssociationClassNode(arrowNode);
                association.setClassNode((DiagramNode) classNode);
                source.addEvents(new DiagramElement[]{association});
            }
        }
    }

}
