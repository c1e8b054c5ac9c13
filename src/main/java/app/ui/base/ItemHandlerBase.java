/*
 * Abstract base joining the InputListener base with ItemListener2; it adds no members.
 */
package app.ui.base;

import app.ui.listeners.ItemListener2;

public abstract class ItemHandlerBase extends InputHandlerBase implements ItemListener2 {
}
