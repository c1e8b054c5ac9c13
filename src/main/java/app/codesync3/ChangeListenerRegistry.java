/*
 * Declares the pair of calls that add and remove a DiagramView listener.
 */
package app.codesync3;

import app.view.DiagramView;

public interface ChangeListenerRegistry {
    public void removeListener(DiagramView listener);

    public void addListener(DiagramView listener);
}
