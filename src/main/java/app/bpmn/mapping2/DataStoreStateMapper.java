/*
 * Creates a data state for an imported element and attaches it to a data store shape. bindElement
 * builds a BPDataObjectState from the dataState tag, adds it to the element's possible states and
 * remembers it in a field. bindEdge then gives a DataStoreShape that state's id, which needs
 * bindElement to have run on the same instance beforehand.
 */
package app.bpmn.mapping2;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.DataObjectState;
import app.model.IdentifiedElement;
import app.model.ModelElement3;
import app.shapes.DataStoreShape;
import app.diagram.DiagramElement;

public class DataStoreStateMapper implements PropertyHandler {

	/**
	 * Holds the state from the latest successful bindElement; null before any.
	 */
	private DataObjectState state;

	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		IdentifiedElement dos = (IdentifiedElement)me;
		String dataState = el.getTaggedValue("dataState");
		// Nothing is created for a null or empty dataState, and the field is left unchanged.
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
		if (state != null && (Object) me instanceof DataStoreShape) {
			((DataStoreShape) (Object) me).setDataStateId(state.getId());
		}
	}
}
