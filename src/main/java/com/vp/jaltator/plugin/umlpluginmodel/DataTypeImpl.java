package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A data type; without a model element its name is its type string. Model type 'z'.
 */
public class DataTypeImpl extends ModelElementImpl implements DataType {
	private String typeString;

	public String getName() {
		return super.getName() != null ? super.getName() : getTypeAsString();
	}

	public String getTypeAsString() {
		return typeString;
	}

	public void r_setTypeString(String typeString) {
		this.typeString = typeString;
	}

	public String getFullPath() {
		return getFullPath(":");
	}

	/** The names of the parents, the outermost first, then the name, joined by the separator. */
	public String getFullPath(String separator) {
		StringBuffer path = new StringBuffer(String.valueOf(getName()));
		for (ModelElement parent = getParent(); parent != null; parent = parent.getParent()) {
			path.insert(0, parent.getName() + separator);
		}
		return path.toString();
	}

	public char getModelType() {
		return 'z';
	}
}
