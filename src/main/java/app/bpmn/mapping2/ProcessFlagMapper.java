/*
 * Only bindEdge acts: a LaneShape gets a visible border and orientation code 2, while element
 * binding and unbinding do nothing and shapes of any other type are ignored.
 */
package app.bpmn.mapping2;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.ModelElement3;
import app.shapes.LaneShape;
import app.diagram.DiagramElement;

public class ProcessFlagMapper implements PropertyHandler {
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
	}

	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
	}

	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
		if (me instanceof LaneShape) {
			((LaneShape)me).setBorderVisible(true);
			((LaneShape)me).setOrientation(2);
		}
	}
}
