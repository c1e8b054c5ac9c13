package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An attribute of a class and its type.
 */
public interface Attribute extends ModelElement {

	DataType getDataType();

	void r_setDataType(DataType dataType);
}
