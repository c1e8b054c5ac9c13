/*
 * Wraps one name alignment editor, built for whatever diagram the owner holds when this is
 * constructed. getValue hands out that editor, and setValue passes the chosen string to it.
 */
package app.diagram2;

import app.ui.property.NameAlignmentProperty;
import app.property.PropertyValueHolder;

final class ModelElementAlignmentProperty implements PropertyValueHolder {
  private final DiagramPropertySource owner;
  NameAlignmentProperty alignmentEditor;

	ModelElementAlignmentProperty(DiagramPropertySource diagramPropertySource) {
		this.owner = diagramPropertySource;
		alignmentEditor = new NameAlignmentProperty(owner.getDiagram());
	}

	public void setValue(Object value) {
		String option = (String)value;

		alignmentEditor.setValue(option);
	}

	public Object getValue() {
		return alignmentEditor;
	}

	public boolean isModifiable() {
		return true;
	}
}
