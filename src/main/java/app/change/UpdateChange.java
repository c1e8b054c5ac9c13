/*
 * Marker base type grouping changes that alter existing model elements.
 */
package app.change;

public abstract class UpdateChange extends ModelChange {}
