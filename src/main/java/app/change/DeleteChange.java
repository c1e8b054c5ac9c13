/*
 * Marker base type grouping changes that remove model elements.
 */
package app.change;

public abstract class DeleteChange extends ModelChange {}
