/*
 * Abstract base that implements TreeListener, leaving node insertion and removal callbacks to
 * subclasses.
 */
package app.ui.base;

import app.ui.listeners.TreeListener;

public abstract class TreeHandlerBase implements TreeListener {
}
