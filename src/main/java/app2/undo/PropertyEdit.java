package app2.undo;

import app.undo.CompoundEdit;

/**
 * The undo step of one property of a model element set from a menu: a compound edit that is
 * opened before the property changes and ended after it, so the change is undone as one step.
 */
public class PropertyEdit extends CompoundEdit
{
}
