/*
 * Shows an element selection as a stereotypes property row with no text value. Edits made through
 * the table are ignored, and the value comes only from the constructor.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import model.property.ElementSelection;
import app.table.cell.StereotypeCellEditor;
import app.table.cell.StereotypeCellRenderer;

public class ElementStereotypesEditor extends ElementProperty {

	/**
	 * One editor instance, shared with the renderer built on the next line.
	 */
	static final StereotypeCellEditor stereotypesModel = new StereotypeCellEditor();
	public static final StereotypeCellRenderer stereotypesRenderer = new StereotypeCellRenderer(stereotypesModel);
	public static final EditorContext elementStereotypesContext = new EditorContext("ElementStereotypes");
	/**
	 * The factory hands out the shared stereotypesModel editor.
	 */
	public static final CellEditorFactory elementStereotypesFactory = new TransparencyEditorFactory();

	public ElementStereotypesEditor(PropertySource parent, ParentProperty propertyNode, String name, String description, ElementSelection selection) {
		super(parent, propertyNode, name, description, ElementSelection.class, null, elementStereotypesContext, null);
		onValueSet(selection);
	}

	/**
	 * Returns null, so the row shows no text value of its own.
	 */
	@Override
	public String getDisplayValue() {
		return null;
	}

	@Override
	public void setValue(Object value) {
	}

}
