package app.diagram2;

import app.property.PropertyValueHolder;

/**
 * One row that the property pane shows for an element beside its model properties: its name, the
 * kind of editor it takes ("Group", "pmModelProperty", "CompartmentColorModel", ...), and the
 * holder of its value or, for a group, the rows in it.
 */
public class ColumnExportStyle {

	private final String name;

	private final String type;

	private final PropertyValueHolder valueHolder;

	private final ColumnExportStyle[] children;

	public ColumnExportStyle(String name, String type) {
		this(name, type, null, null);
	}

	public ColumnExportStyle(String name, String type, PropertyValueHolder valueHolder) {
		this(name, type, valueHolder, null);
	}

	public ColumnExportStyle(String name, String type, ColumnExportStyle[] children) {
		this(name, type, null, children);
	}

	private ColumnExportStyle(String name, String type, PropertyValueHolder valueHolder, ColumnExportStyle[] children) {
		this.name = name;
		this.type = type;
		this.valueHolder = valueHolder;
		this.children = children;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public PropertyValueHolder getValueHolder() {
		return valueHolder;
	}

	/** The rows of a group; none for a single row. */
	public ColumnExportStyle[] getChildren() {
		return children == null ? new ColumnExportStyle[0] : children;
	}
}
