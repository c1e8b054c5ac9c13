package app.diagram2;

import app.property.PropertyValueHolder;

/**
 * One row that the property pane shows for an element beside its model properties: its name, the
 * kind of editor it takes ("Group", "pmModelProperty", "CompartmentColorModel", ...), and the
 * holder of its value or, for a group, the rows in it. It is a property entry under the name the
 * element's descriptors are made with, so they go in the element's property table.
 */
public class ColumnExportStyle extends PropertyEntry {

	public ColumnExportStyle(String name, String type) {
		super(name, type);
	}

	public ColumnExportStyle(String name, String type, PropertyValueHolder valueHolder) {
		super(name, type, valueHolder);
	}

	public ColumnExportStyle(String name, String type, ColumnExportStyle[] children) {
		super(name, type, children);
	}

	public PropertyValueHolder getValueHolder() {
		return getDescriptor();
	}
}
