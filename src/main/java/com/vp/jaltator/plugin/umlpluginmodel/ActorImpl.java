package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An actor. Model type 'i'.
 */
public class ActorImpl extends ModelElementImpl {

	public char getModelType() {
		return 'i';
	}
}
