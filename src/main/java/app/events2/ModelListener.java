/*
 * Receives the two change notifications that EventDispatcher copies to every registered listener.
 */
package app.events2;

import app.config.ViewMode;

public interface ModelListener {

    void notifyChanged(ViewMode mode, Object controller);

    void notifyChangedWithFlag(ViewMode mode, Object controller, boolean flag);
}
