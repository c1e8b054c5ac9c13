/*
 * Abstract base that implements InputListener, leaving every callback to subclasses.
 */
package app.ui.base;

import app.ui.listeners.InputListener;

public abstract class InputHandlerBase implements InputListener {
}
