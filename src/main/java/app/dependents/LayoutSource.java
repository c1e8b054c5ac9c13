/*
 * Interface that adds no members to Spacing, only a distinct type name.
 */
package app.dependents;

import app.format.panel.Spacing;

public interface LayoutSource extends Spacing {
}
