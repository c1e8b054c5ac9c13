package app.editor.ui;

/**
 * Whether the actions of a rich text toolbar may run now; each button and menu item of the toolbar
 * asks it before it acts.
 */
public interface ActionCondition {

	boolean isAllowed();
}
