/*
 * Abstract base for property rows that act on an ElementNameEditor row; each subclass says in
 * applyTo how its setting is applied to that row.
 */
package app.property;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

import java.util.List;

import app.diagram2.PropertySource;

public abstract class ElementEditor extends ParentProperty {

	public ElementEditor(PropertySource node, ElementProperty parent, String name, String description, Class type, ConverterContext context, EditorContext editorContext, List items) {
		super(node, parent, name, description, type, context, editorContext, items);
	}

	/**
	 * The default accepts every name row, so subclasses override this only to refuse some.
	 */
	public boolean canEdit(ElementNameEditor nameEditor) {
		return true;
	}

	public abstract void applyTo(ElementNameEditor nameEditor);

}
