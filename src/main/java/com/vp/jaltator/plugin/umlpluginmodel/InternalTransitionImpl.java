package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An internal transition of a state. Model type 'x'.
 */
public class InternalTransitionImpl extends ModelElementImpl implements InternalTransition {

	public char getModelType() {
		return 'x';
	}
}
