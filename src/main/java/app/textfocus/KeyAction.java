package app.textfocus;

import java.awt.Component;

/**
 * One action bound to a keystroke, run by KeyBindingDispatcher.
 */
public interface KeyAction {
	/**
	 * Performs corresponding action when user pressed corresponding key bindings.
	 * 
	 * @param focusedComp - the source component of the [focused] event.
	 * @return true for consuming the source event.
	 */
	boolean perform(Component focusedComp);
}
