package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The Java code details of a parameter. Model type 'E'.
 */
public class JavaParameterCodeDetailImpl extends ModelElementImpl {

	public char getModelType() {
		return 'E';
	}
}
