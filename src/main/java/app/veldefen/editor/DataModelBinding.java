/*
 * Binds an editor's text to a named diagram property read and written through getProperty and
 * setProperty, while getRawValue returns a new CommitEntry for the diagram, the name and the
 * String type.
 */
package app.veldefen.editor;

import app.commit.CommitEntry;
import app.diagram.Diagram2;

public class DataModelBinding implements ValueBinding {
	private final Diagram2 model;
	private final String name;
	
	public DataModelBinding(Diagram2 _model, final String _name) {
		model = _model;
		name = _name;
	}

	public void setValue(String newValue) {
		model.setProperty(name, newValue);
	}

	public String getValue() {
		return model.getProperty(name);
	}

	public Object getRawValue() {
		return new CommitEntry(model, name, String.class);
	}
}
