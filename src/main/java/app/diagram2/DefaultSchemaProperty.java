/*
 * Edits the data model's default schema as text, casting the owner's diagram to ClassDiagram2 for
 * both reading and writing.
 */
package app.diagram2;

import app.diagram.ClassDiagram2;
import app.ui.undo.CommandHistory;
import app.property.StringValueProperty;

class DefaultSchemaProperty extends StringValueProperty {
	private final DataModelPropertySource owner;

	DefaultSchemaProperty(DataModelPropertySource dataModelPropertySource) {
		super();
		this.owner = dataModelPropertySource; 
	}
	
	@Override
	protected String getText() {
		return ((ClassDiagram2)owner.diagram).getDefaultSchema();
	}

	@Override
	protected void setText(String text) {
		// Notes the defaultSchema change with the command history before the setter runs.
		CommandHistory.getInstance().recordChange(owner.diagram, "defaultSchema", String.class);
		((ClassDiagram2)owner.diagram).setDefaultSchema(text);
	}

}
