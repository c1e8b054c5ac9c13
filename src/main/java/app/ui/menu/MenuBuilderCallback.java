package app.ui.menu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.dependents.Markable;
import app.dependents.MenuKit;
import app.undo4.UndoPresentation;

/**
 * What MenuHelper needs of the menu it adds the shared presentation items to: its items by action
 * id, and the change of a display option on the selected elements as one undo step.
 */
interface MenuBuilderCallback {

	void applyToSelection(UndoPresentation undoPresentation, Markable markable, String propertyName, Class valueType);

	JMenuItem createMenuItem(String id, String command, String title, Icon icon);

	MenuKit getAction(String id);
}
