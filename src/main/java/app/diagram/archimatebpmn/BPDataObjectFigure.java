package app.diagram.archimatebpmn;

import v.form.Widget;

/**
 * Maps data objects. On an AlvoTor diagram they become AlvoTor data objects, whatever the
 * widget key.
 */
public class BPDataObjectFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "BPDataObject";
	}
	
	@Override
	protected TypeMapping createDescriptor(
		Widget widget,
		String diagramType) {		
		if ("AlvoTorDiagram".equals(diagramType)) {
			return new TypeMapping(
				"AlvoTorDataObject", 
				"AlvoTorDataObject");
		}
		// For any other diagram type, the mapping is left to the superclass.
		return super.createDescriptor(widget, diagramType);
	}
}
