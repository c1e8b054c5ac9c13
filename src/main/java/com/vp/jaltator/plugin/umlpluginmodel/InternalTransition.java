package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A transition inside a state.
 */
public interface InternalTransition extends ModelElement {
}
