/*
 * Adds no members of its own and takes on everything XmiUmlTags declares.
 */
package app.xmi;

public interface DiagramMarker extends XmiUmlTags {
}
