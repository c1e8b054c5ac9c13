package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The type of an attribute, a parameter or a return value: a model element or a plain type string.
 */
public interface DataType extends ModelElement {

	String getTypeAsString();

	void r_setTypeString(String typeString);

	String getFullPath();

	String getFullPath(String separator);
}
