/*
 * Abstract base that implements LabelListener, leaving all three callbacks to subclasses.
 */
package app.ui.base;

import app.ui.listeners.LabelListener;

public abstract class LabelHandlerBase implements LabelListener {
}
