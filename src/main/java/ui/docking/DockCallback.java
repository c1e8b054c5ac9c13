/*
 * Notified with the window once an editor view has been docked or reopened.
 */
package ui.docking;

import org.openide.windows.TopComponent;

public interface DockCallback {

    void onDocked(TopComponent tc);
}
