package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An object of a sequence diagram. Model type 'q'.
 */
public class SequenceObjectImpl extends ModelElementImpl {

	public char getModelType() {
		return 'q';
	}
}
