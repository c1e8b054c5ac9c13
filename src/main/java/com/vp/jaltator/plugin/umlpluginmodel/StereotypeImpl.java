package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A stereotype. Model type 'A'.
 */
public class StereotypeImpl extends ModelElementImpl implements Stereotype {

	public char getModelType() {
		return 'A';
	}
}
