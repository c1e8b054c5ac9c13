/*
 * Marker interface with no members, implemented by UseCaseFolderNode.
 */
package app.tree6;

public interface Selectable {
}
