/*
 * Marker base type grouping changes that create model elements.
 */
package app.change;

public abstract class CreateChange extends ModelChange {}
