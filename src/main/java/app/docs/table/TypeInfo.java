/*
 * Holds a type's display label and its icon name, which may be null.
 */
package app.docs.table;

class TypeInfo {
    public final String label, umlName;

	public TypeInfo(String label, String umlName) {
		this.label = label;
		this.umlName = umlName;
	}
}
