package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An actor taking part in a collaboration as an object. Model type 'y'.
 */
public class ObjectActorImpl extends ModelElementImpl {

	public char getModelType() {
		return 'y';
	}
}
