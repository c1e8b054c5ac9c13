package com.vp.plugin.diagram;

/**
 * A diagram as the plug-in API shows it; the program that loads plug-ins hands it in.
 */
public interface IDiagramUIModel {
}
