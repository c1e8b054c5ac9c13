/*
 * Immutable pair of an XMI SQL type name and the primitive id it points to, read by
 * TableXmiWriter.
 */
package app.xmi3;

public class SqlTypeInfo {
	private String typeName;
	private String typeId;

	public SqlTypeInfo(String typeName, String typeId) {
		super();
		this.typeName = typeName;
		this.typeId = typeId;
	}

	public String getTypeId() {
		return typeId;
	}
	public String getTypeName() {
		return typeName;
	}
}
