package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A parameter of an operation and its type.
 */
public interface Parameter extends ModelElement {

	DataType getDataType();

	void r_setDataType(DataType dataType);
}
