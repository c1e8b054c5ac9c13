package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The helpers the program hands to plug-ins for its model elements; the program supplies the class
 * that extends this one.
 */
public abstract class ModelElementUtil {
}
