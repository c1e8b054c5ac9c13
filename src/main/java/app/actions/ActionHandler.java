package app.actions;

/**
 * What an editor's named actions (fontBold, moveUpPoint, ...) are handed to: invoke runs the
 * action on the editor; update and query pass a value of the action to and from the editor.
 */
public interface ActionHandler {

	Object invoke(String actionId, Object argument);

	void update(String actionId, Object value);

	Object query(String actionId);
}
