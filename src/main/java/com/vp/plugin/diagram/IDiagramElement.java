package com.vp.plugin.diagram;

/**
 * A diagram element as the plug-in API shows it; the program that loads plug-ins hands it in.
 */
public interface IDiagramElement {
}
