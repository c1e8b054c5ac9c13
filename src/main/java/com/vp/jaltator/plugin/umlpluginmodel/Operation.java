package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An operation of a class; its parameters are its children.
 */
public interface Operation extends ModelElement {

	DataType getReturnType();

	void r_setReturnType(DataType returnType);
}
