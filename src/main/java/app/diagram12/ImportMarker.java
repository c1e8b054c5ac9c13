/*
 * An empty interface that types implement as a plain tag.
 */
package app.diagram12;

public interface ImportMarker {}
