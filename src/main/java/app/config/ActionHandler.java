package app.config;

/**
 * What a menu or tool bar item built from a plug-in command calls: invoke runs the command, update
 * and refresh bring the item's state up to date, selectionChanged follows a check item's toggle.
 */
public interface ActionHandler {

	void invoke();

	void update();

	void refresh();

	void selectionChanged();
}
