package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An object. Model type 'm'.
 */
public class ObjectImpl extends ModelElementImpl {

	public char getModelType() {
		return 'm';
	}
}
