package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A class. Model type 'e'.
 */
public class ClassImpl extends ModelElementImpl {

	public char getModelType() {
		return 'e';
	}
}
