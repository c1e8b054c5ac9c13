/*
 * Abstract base that declares ButtonListener but supplies none of its callbacks itself.
 */
package app.ui.base;

import app.ui.listeners.ButtonListener;

public abstract class ButtonHandlerBase implements ButtonListener {
}
