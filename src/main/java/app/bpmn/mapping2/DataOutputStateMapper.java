/*
 * Creates a data state for an imported element and links a data output shape to it. bindElement
 * makes a BPDataObjectState named and nicknamed after the dataState tag, registers it among the
 * element's possible states and stores it in a field. bindEdge reads that field to set the state
 * id on a DataOutputShape, so it depends on bindElement having run first.
 */
package app.bpmn.mapping2;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.IdentifiedElement;
import app.model.DataObjectState;
import app.model.ModelElement3;
import app.shapes.DataOutputShape;
import app.diagram.DiagramElement;

public class DataOutputStateMapper implements PropertyHandler {

	/**
	 * Last state made by bindElement on this instance; stays null until then.
	 */
	private DataObjectState state;

	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		IdentifiedElement dos = (IdentifiedElement)me;
		String dataState = el.getTaggedValue("dataState");
		// A null or empty dataState tag skips creation and keeps the previous field value.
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
		if (state != null && me instanceof DataOutputShape) {
			((DataOutputShape)me).setDataStateId(state.getId());
		}
	}
}
