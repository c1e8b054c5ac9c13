/*
 * Builds an association-class view out of two named children of a curve widget. The child named
 * Class is built into a node, and the child named Association is built into a connector. Each is
 * built by the builder that ConverterRegistry returns for it. Both results are then stored on the
 * view and registered as events on the curve. This override does not call the superclass extras.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram6.ShapeList;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.connectors.AssociationClassView;
import v.form.CurveWidget;
import v.form.DualLabel;
import v.form.Widget;

public class AssociationClassFigure extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "AssociationClass";
	}
	
	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// These casts throw ClassCastException if the widget is not a CurveWidget or the element
		// is not an AssociationClassView.
		CurveWidget curve = (CurveWidget) widget;
		AssociationClassView ass = (AssociationClassView) element;
		ShapeList list = widget.copyChildren();
		// When the widget has no children, nothing below runs and the view is not touched.
		if (list != null) {
			DiagramNode node = null;
			// Each build stores its result on the child, and getData reads it back straight after.
			// The node is built before the connector.
			Widget secondChild = list.findByName("Class");
			if (secondChild != null) {
				ElementBuilder childBuilder = ConverterRegistry.getInstance().getBuilder(
					secondChild, 
					getShapes(),
					getContext());
				childBuilder.build(secondChild, repository, diagram, plan);
				node = (DiagramNode) secondChild.getData();					
			}
			Connector firstEdge = null;
			DualLabel firstChild = (DualLabel) list.findByName("Association");
			if (firstChild != null) {
				ElementBuilder childBuilder = ConverterRegistry.getInstance().getBuilder(
					firstChild, 
					getShapes(),
					getContext());
				childBuilder.build(firstChild, repository, diagram, plan);	
				firstEdge = (Connector) firstChild.getData();
			}
			// Either value is null when its child is missing. Both are still set on the view and
			// passed to addEvents as they are.
			ass.setConnector(firstEdge);
			ass.setNode(node);
			// The curve's own data becomes the connector, not the node.
			curve.setData(firstEdge);
			curve.addEvents(new DiagramElement[] {
				firstEdge,
				node
			});
		}		
	}	
}
