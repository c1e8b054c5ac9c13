package app2.pane;

import app.modeling.Edit;

/**
 * What a diagram window's selection falls on when it has a pane of its own: the selection
 * mediator applies it through an edit of the window's transaction, and the description pane
 * listener shows it again when the description pane is toggled.
 */
public interface PaneItem {

    /** Whether the item can show its pane now. */
    boolean isAvailable();

    /** Whether the item's pane stands expanded. */
    boolean isExpanded();

    /** Shows the item's pane in the window's saved pane state, at the side area or below. */
    void show(PaneState state, boolean side);

    /** Whether applying the item needs an edit of the window's transaction. */
    boolean needsEdit();

    /** Whether the item can be selected for applying at all. */
    boolean isEnabled();

    /** Whether the item parks a running transaction instead of joining it. */
    boolean isPersistent();

    /** Applies the item through the edit; active tells whether a transaction runs. */
    void apply(Edit edit, boolean active);
}
