/*
 * Describes one attribute of an Entity: its name, table column, types, width and flags. The column
 * name follows the name until it is given its own value, and width and scale start at UNSET.
 */
package app.model17;

public class Attribute2 {
/**
 * Sentinel starting value for width and scale, marking them as not given.
 */
public static final int		UNSET = -9;

private String				name;
private String				columnName;
private boolean				allowsNulls = false;
private int					scale = UNSET;
private Attribute2			parent;
private String				externalType;
private String				valueType;
private Class				valueClass;
private int					width = UNSET;
/**
 * Entity.getClassAttributes selects attributes by this flag.
 */
private boolean				readOnly = false;	// Indicates a class attribute.
private boolean				indexed = false;
private boolean				derived;
private Entity				entity;

	public Attribute2(Entity entity, boolean derived) {
		this.entity = entity;
		this.derived = derived;
	}
	public Entity getEntity() {
		return entity;
	}
	public boolean isDerived() {
		return derived;
	}
	public void setName(String value) {
		this.name = value;
		
		// The name is copied into the column only while the column is null or empty, so
		// setName("id") then setName("key") leaves the column name "id".
		if (columnName == null || columnName.length() == 0) setColumnName(value);
	}
	public String getName() {
		return name;
	}
	public void setColumnName(String value) {
		// A null or empty column falls back to the current name, which is still null if setName
		// has not run yet.
		if (value == null || value.length() == 0) value = name;
		this.columnName = value;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setParent(Attribute2 value) {
		this.parent = value;
	}
	public Attribute2 getParent() {
		return parent;
	}
	public void setTypes(String externalType, String valueType, Class valueClass) {
		this.externalType = externalType;
		this.valueType = valueType;
		this.valueClass = valueClass;
	}
	public String getExternalType() {
		return externalType;
	}
	public String getValueType() {
		return valueType;
	}
	public Class getValueClass() {
		return valueClass;
	}
	public void setReadOnly(boolean value) {
		this.readOnly = value;
	}
	public boolean isReadOnly() {
		return readOnly;
	}
	public void setAllowsNulls(boolean value) {
		this.allowsNulls = value;
		scale = 0;
	}
	public boolean getAllowsNulls() {
		return allowsNulls;
	}
	public int getScale() {
		return scale;
	}
	public void setIndexed(boolean value) {
		this.indexed = value;
	}
	public boolean isIndexed() {
		return indexed;
	}
	public void setWidth(int value) {
		this.width = value;
	}
	public int getWidth() {
		return width;
	}
}
