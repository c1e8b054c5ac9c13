/*
 * Backs the Data Model selection. getValue builds a fresh DataModelChooser for the owner's diagram
 * on each call, and setValue passes the chosen name to a new chooser together with the root of the
 * property panel host.
 */
package app.diagram2;

import javax.swing.SwingUtilities;

import app.editors.DataModelChooser;
import app.editors.DataModelEditor;
import app.property.PropertyValueHolder;

final class DataModelProperty implements PropertyValueHolder {
   private final DataModelPropertySource owner;
  DataModelEditor editor;
	DataModelProperty(DataModelPropertySource dataModelPropertySource) {
		this.owner = dataModelPropertySource;
		editor = new DataModelEditor();
	}

	public Object getValue() {
		return new DataModelChooser(owner.diagram);
	}

	public void setValue(Object object) {
		new DataModelChooser(owner.diagram).select((String)object, SwingUtilities.getRoot(owner.getHost()));
	}

	public boolean isModifiable() {
		return true;
	}
}
