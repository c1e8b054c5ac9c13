package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A component object. Model type 'n'.
 */
public class ComponentObjectImpl extends ModelElementImpl {

	public char getModelType() {
		return 'n';
	}
}
