package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A state and its internal transitions.
 */
public interface State extends ModelElement {

	InternalTransition[] getInternalTransitions();

	void r_addInternalTransition(InternalTransition internalTransition);
}
