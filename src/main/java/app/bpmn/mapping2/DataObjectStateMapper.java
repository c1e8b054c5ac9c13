/*
 * Creates a data state for an imported element and links the element's diagram shape to it.
 * bindElement builds a BPDataObjectState named after the dataState tag, adds it to the element's
 * possible states and keeps it in a field. bindEdge then copies that state's id onto a
 * DataObjectShape, so it must run after the matching bindElement.
 */
package app.bpmn.mapping2;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.IdentifiedElement;
import app.model.DataObjectState;
import app.model.ModelElement3;
import app.shapes.DataObjectShape;
import app.diagram.DiagramElement;

public class DataObjectStateMapper implements PropertyHandler {
	/**
	 * Last state created by bindElement on this instance; null until one is made.
	 */
	private DataObjectState state;
	
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		IdentifiedElement dos = (IdentifiedElement)me;
		String dataState = el.getTaggedValue("dataState");
		// A null or empty dataState creates nothing and leaves the field as it was.
		if (dataState != null && dataState.length() > 0) {
			DataObjectState state = (DataObjectState)context.createElement("BPDataObjectState", el);
			state.setNameForCreate(dataState);
			state.setNickname(dataState);
			this.state = state;

			dos.getPossibleStates().addMetaModelElement(state);
		}
	}

	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
	}

	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
		if (state != null && (Object) me instanceof DataObjectShape) {
			((DataObjectShape) (Object) me).setDataStateId(state.getId());
		}
	}
}
