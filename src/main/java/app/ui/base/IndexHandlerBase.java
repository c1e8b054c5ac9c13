/*
 * Abstract base that implements IndexListener, leaving onIndexChanged to subclasses.
 */
package app.ui.base;

import app.ui.listeners.IndexListener;

public abstract class IndexHandlerBase implements IndexListener {
}
