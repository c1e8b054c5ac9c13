package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A stereotype, known by its name.
 */
public interface Stereotype extends ModelElement {
}
